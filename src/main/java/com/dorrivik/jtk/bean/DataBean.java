/*
 * Record of sender and receiver ids, content, message and chat type, and times, plus page counts
 * and a nested DataListBean list. SocketBean carries one of these under a command.
 */
package com.dorrivik.jtk.bean;

import java.util.List;

public class DataBean {

    public String extras;
    public String msgType;
    public String chatType;
    public String toId;
    public String to;
    public String createTime;
    public String fromId;
    public String selfAvatar;
    public String id;
    public String from;
    public String totalCount;
    public String totalPage;
    public String content;
    public List<DataListBean> dataList;
    public String chatDate;
    public String unreadCount;
}
