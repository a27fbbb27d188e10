// Stand-in for com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean of Tencent's TUIContact
// (not served by any registry here): one row of the contact list.
package com.tencent.qcloud.tuikit.tuicontact.bean;

public class ContactItemBean {

    private final String id;
    private String remark;
    private String nickName;

    public ContactItemBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public String getNickName() {
        return nickName;
    }
}
