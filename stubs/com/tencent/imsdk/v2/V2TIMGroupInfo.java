// Stand-in for com.tencent.imsdk.v2.V2TIMGroupInfo of Tencent's IM SDK (served here only as a native
// SDK that needs Tencent's servers): what the in-memory IM knows of a group. Holds only the members
// the app and the TUIKit stand-ins call.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {

    String groupID;
    String groupName;
    int memberCount;
    String faceUrl;

    public String getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
