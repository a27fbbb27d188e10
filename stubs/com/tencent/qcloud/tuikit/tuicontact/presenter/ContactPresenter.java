// Stand-in for com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter of Tencent's
// TUIContact (not served by any registry here). Holds the friend list the contact layout shows; the
// in-memory IM has no friend relations, so it stays empty and there are no friend changes to listen to.
package com.tencent.qcloud.tuikit.tuicontact.presenter;

import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;

import java.util.ArrayList;
import java.util.List;

public class ContactPresenter {

    private final List<ContactItemBean> mFriends = new ArrayList<>();

    public void setFriendListListener() {
    }

    public List<ContactItemBean> getFriendList() {
        return mFriends;
    }
}
