// Stand-in for com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils of Tencent's TUIContact (not
// served by any registry here): asks TUICore for the one-to-one (chatType 1) or group (chatType 2)
// chat screen with the library's parameter names.
package com.tencent.qcloud.tuikit.tuicontact.util;

import android.os.Bundle;

import com.tencent.qcloud.tuicore.TUICore;

public class ContactUtils {

    public static void startChatActivity(String chatId, int chatType, String chatName, String groupType) {
        Bundle bundle = new Bundle();
        bundle.putString("chatId", chatId);
        bundle.putInt("chatType", chatType);
        bundle.putString("chatName", chatName);
        bundle.putString("groupType", groupType);
        TUICore.startActivity(chatType == 2 ? "TUIGroupChatActivity" : "TUIC2CChatActivity", bundle);
    }
}
