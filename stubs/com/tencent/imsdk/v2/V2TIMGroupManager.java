// Stand-in for com.tencent.imsdk.v2.V2TIMGroupManager of Tencent's IM SDK (served here only as a
// native SDK that needs Tencent's servers). Answers from the groups V2TIMManager keeps in memory:
// getGroupsInfo gives one result per id, in the order asked (a group not seen yet has no members);
// getJoinedGroupList the groups the logged-in user is a member of.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {

    V2TIMGroupManager() {
    }

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        List<V2TIMGroupInfoResult> results = new ArrayList<>();
        for (String groupID : groupIDList) {
            results.add(new V2TIMGroupInfoResult(V2TIMManager.getInstance().group(groupID).info()));
        }
        callback.onSuccess(results);
    }

    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        V2TIMManager manager = V2TIMManager.getInstance();
        List<V2TIMGroupInfo> groups = new ArrayList<>();
        for (V2TIMManager.Group group : manager.mGroups.values()) {
            if (group.members.contains(manager.getLoginUser())) {
                groups.add(group.info());
            }
        }
        callback.onSuccess(groups);
    }
}
