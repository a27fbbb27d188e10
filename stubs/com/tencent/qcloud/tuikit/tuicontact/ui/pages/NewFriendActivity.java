// Stand-in for com.tencent.qcloud.tuikit.tuicontact.ui.pages.NewFriendActivity of Tencent's
// TUIContact (not served by any registry here): the friend-request page; the in-memory IM has no
// friend requests. Needs an <activity> entry in the app's manifest.
package com.tencent.qcloud.tuikit.tuicontact.ui.pages;

import android.os.Bundle;

import java.util.ArrayList;

public class NewFriendActivity extends ContactPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showRows(new ArrayList<String>(), "暂无新的联系人");
    }

    @Override
    String getPageTitle() {
        return "新的联系人";
    }
}
