// Stand-in for com.tencent.qcloud.tuikit.tuicontact.util.TUIContactLog of Tencent's TUIContact (not
// served by any registry here): writes to the Android log.
package com.tencent.qcloud.tuikit.tuicontact.util;

import android.util.Log;

public class TUIContactLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
