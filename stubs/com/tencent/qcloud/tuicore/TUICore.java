// Stand-in for com.tencent.qcloud.tuicore.TUICore of Tencent's TUICore (not served by any registry
// here; the chat screens need Tencent's IM). startActivity keeps the requested screen name and its
// parameters in memory (the last request) instead of opening a chat screen.
package com.tencent.qcloud.tuicore;

import android.os.Bundle;

public class TUICore {

    private static String sActivityName;
    private static Bundle sParam;

    public static void startActivity(String activityName, Bundle param) {
        sActivityName = activityName;
        sParam = param;
    }
}
