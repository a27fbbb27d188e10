// Stand-in for com.tencent.qcloud.tuikit.tuicontact.ui.pages.BlackListActivity of Tencent's
// TUIContact (not served by any registry here): the block-list page; the in-memory IM blocks no one.
// Needs an <activity> entry in the app's manifest.
package com.tencent.qcloud.tuikit.tuicontact.ui.pages;

import android.os.Bundle;

import java.util.ArrayList;

public class BlackListActivity extends ContactPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showRows(new ArrayList<String>(), "暂无黑名单");
    }

    @Override
    String getPageTitle() {
        return "黑名单";
    }
}
