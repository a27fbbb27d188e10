// Stand-in for com.tencent.qcloud.tuikit.tuiconversation.bean.DraftInfo of Tencent's
// TUIConversation (not served by any registry here): a conversation's unsent draft.
package com.tencent.qcloud.tuikit.tuiconversation.bean;

public class DraftInfo {

    private String draftText;
    private long draftTime;

    public String getDraftText() {
        return draftText;
    }

    public long getDraftTime() {
        return draftTime;
    }
}
