// Stand-in for com.tencent.imsdk.v2.V2TIMManager of Tencent's IM SDK (served here only as a native
// SDK that needs Tencent's servers). Holds only the members the app and the TUIKit stand-ins call.
// It keeps everything in memory for the life of the process and answers at once through the given
// callbacks: login keeps the user it is given; createGroup makes a group owned by that user and
// answers its generated id ("@TGS#2" + a 7-digit sequence) unless an id is given; joinGroup adds the
// user to the group (a group id it has not seen counts as an existing group with no members yet), or
// answers error 10013 when the user is already a member.
package com.tencent.imsdk.v2;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class V2TIMManager {

    /** Error code of joining a group one is already a member of. */
    private static final int ERR_ALREADY_MEMBER = 10013;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();

    /** Groups by id, with their members' user ids. */
    final Map<String, Group> mGroups = new LinkedHashMap<>();
    private String mLoginUser;
    private String mLoginUserSig;
    private int mGroupSeq;

    static class Group {
        final String id;
        final String name;
        final String type;
        final Set<String> members = new LinkedHashSet<>();

        Group(String id, String name, String type) {
            this.id = id;
            this.name = name;
            this.type = type;
        }

        V2TIMGroupInfo info() {
            V2TIMGroupInfo info = new V2TIMGroupInfo();
            info.groupID = id;
            info.groupName = name;
            info.memberCount = members.size();
            return info;
        }
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        mLoginUser = userID;
        mLoginUserSig = userSig;
        callback.onSuccess();
    }

    public void logout(V2TIMCallback callback) {
        mLoginUser = null;
        mLoginUserSig = null;
        callback.onSuccess();
    }

    public String getLoginUser() {
        return mLoginUser;
    }

    public void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        String id = groupID != null ? groupID : String.format(Locale.ROOT, "@TGS#2%07d", ++mGroupSeq);
        Group group = new Group(id, groupName, groupType);
        if (mLoginUser != null) {
            group.members.add(mLoginUser);
        }
        mGroups.put(id, group);
        callback.onSuccess(id);
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        Group group = group(groupID);
        if (mLoginUser != null && group.members.contains(mLoginUser)) {
            callback.onError(ERR_ALREADY_MEMBER, "already group member");
            return;
        }
        if (mLoginUser != null) {
            group.members.add(mLoginUser);
        }
        callback.onSuccess();
    }

    Group group(String groupID) {
        Group group = mGroups.get(groupID);
        if (group == null) {
            group = new Group(groupID, null, null);
            mGroups.put(groupID, group);
        }
        return group;
    }
}
