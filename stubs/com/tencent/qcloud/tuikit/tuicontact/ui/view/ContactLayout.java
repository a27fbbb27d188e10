// Stand-in for com.tencent.qcloud.tuikit.tuicontact.ui.view.ContactLayout of Tencent's TUIContact
// (not served by any registry here): a plain scrolling view around a ContactListView. initDefault()
// fills it with the kit's three fixed rows (新的联系人, 群聊, 黑名单, positions 0-2) and then the
// presenter's friends.
package com.tencent.qcloud.tuikit.tuicontact.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter;

import java.util.ArrayList;
import java.util.List;

public class ContactLayout extends LinearLayout {

    private final ContactListView mContactListView;
    private ContactPresenter mPresenter;

    public ContactLayout(Context context) {
        this(context, null);
    }

    public ContactLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ScrollView scrollView = new ScrollView(context);
        mContactListView = new ContactListView(context);
        scrollView.addView(mContactListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPresenter(ContactPresenter presenter) {
        mPresenter = presenter;
    }

    public void initDefault() {
        List<ContactItemBean> data = new ArrayList<>();
        data.add(new ContactItemBean("新的联系人"));
        data.add(new ContactItemBean("群聊"));
        data.add(new ContactItemBean("黑名单"));
        if (mPresenter != null) {
            data.addAll(mPresenter.getFriendList());
        }
        mContactListView.setDataSource(data);
    }

    public ContactListView getContactListView() {
        return mContactListView;
    }
}
