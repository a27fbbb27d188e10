/*
 * Outgoing message fields. lng and lat are boxed Doubles that may be left null; every other field
 * is a String.
 */
package com.dorrivik.jtk.bean;

public class SendmessageBean {

    public Double lng;
    public String pageNo;
    public String content;
    public Double lat;
    public String msgType;
    public String to;
    public String fromUserId;
    public String from;
    public String userId;
    public String type;
    public String extras;
}
