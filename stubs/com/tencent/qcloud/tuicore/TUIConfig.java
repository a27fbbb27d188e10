// Stand-in for com.tencent.qcloud.tuicore.TUIConfig of Tencent's TUICore (not served by any registry
// here). Keeps in memory the application context handed over at init/login and the click listener
// the app registers (in the full kit it was called from chat avatars, which this stand-in has none of).
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.view.View;

public class TUIConfig {

    private static Context sAppContext;
    private static View.OnClickListener sOnClickListener;

    public static Context getAppContext() {
        return sAppContext;
    }

    public static void setAppContext(Context appContext) {
        sAppContext = appContext;
    }

    public static void setOnClickListener(View.OnClickListener onClickListener) {
        sOnClickListener = onClickListener;
    }
}
