// Stand-in for com.tencent.imsdk.v2.V2TIMGroupInfoResult of Tencent's IM SDK (served here only as a
// native SDK that needs Tencent's servers): one entry of a getGroupsInfo answer.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfoResult {

    private final V2TIMGroupInfo mGroupInfo;

    V2TIMGroupInfoResult(V2TIMGroupInfo groupInfo) {
        mGroupInfo = groupInfo;
    }

    public V2TIMGroupInfo getGroupInfo() {
        return mGroupInfo;
    }
}
