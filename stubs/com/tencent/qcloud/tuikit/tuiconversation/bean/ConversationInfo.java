// Stand-in for com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo of Tencent's
// TUIConversation (not served by any registry here): one conversation as the app's chat-opening
// code reads it. Holds only the members the app calls.
package com.tencent.qcloud.tuikit.tuiconversation.bean;

import java.util.List;

public class ConversationInfo {

    private String id;
    private String title;
    private String iconPath;
    private boolean group;
    private boolean top;
    private String groupType;
    private DraftInfo draft;
    private List<Object> groupAtInfoList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIconPath() {
        return iconPath;
    }

    public boolean isGroup() {
        return group;
    }

    public boolean isTop() {
        return top;
    }

    public String getGroupType() {
        return groupType;
    }

    public DraftInfo getDraft() {
        return draft;
    }

    public List<Object> getGroupAtInfoList() {
        return groupAtInfoList;
    }
}
