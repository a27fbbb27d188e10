/*
 * Paged result extending BaseBean, with totalPage, totalCount and pageSize as Strings. Its
 * dataList holds QunliaoBean entries with group ids, owner, name, number, face image URL and group
 * type. The nested type's name differs from the outer class only in letter case.
 */
package com.dorrivik.jtk.bean;

import java.io.Serializable;
import java.util.List;

public class QunLiaoBean extends BaseBean implements Serializable {

    public String totalPage;
    public String totalCount;
    public String pageSize;
    public List<QunliaoBean> dataList;

    public static class QunliaoBean implements Serializable {

        public String groupId;
        public String groupOwn;
        public String number;
        public String name;
        public String faceUrl;
        public String id;

        public String groupType;
    }
}
