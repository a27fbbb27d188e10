// Stand-in for com.tencent.qcloud.tuikit.tuicontact.ui.pages.GroupListActivity of Tencent's
// TUIContact (not served by any registry here): lists the names of the groups the logged-in user
// has created or joined in the in-memory IM. Needs an <activity> entry in the app's manifest.
package com.tencent.qcloud.tuikit.tuicontact.ui.pages;

import android.os.Bundle;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class GroupListActivity extends ContactPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> groups) {
                List<String> names = new ArrayList<>();
                for (V2TIMGroupInfo group : groups) {
                    names.add(group.getGroupName() != null ? group.getGroupName() : group.getGroupID());
                }
                showRows(names, "暂无群聊");
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    @Override
    String getPageTitle() {
        return "群聊";
    }
}
