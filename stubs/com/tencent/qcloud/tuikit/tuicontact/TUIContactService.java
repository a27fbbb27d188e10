// Stand-in for com.tencent.qcloud.tuikit.tuicontact.TUIContactService of Tencent's TUIContact (not
// served by any registry here): gives the application context handed over at TUIKit.init /
// TUILogin.login.
package com.tencent.qcloud.tuikit.tuicontact;

import android.content.Context;

import com.tencent.qcloud.tuicore.TUIConfig;

public class TUIContactService {

    public static Context getAppContext() {
        return TUIConfig.getAppContext();
    }
}
