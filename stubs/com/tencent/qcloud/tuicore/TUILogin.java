// Stand-in for com.tencent.qcloud.tuicore.TUILogin of Tencent's TUICore (not served by any registry
// here; the IM needs Tencent's servers). login keeps the application context and the user it is
// given (in the in-memory V2TIMManager) and answers onSuccess through the app's TUICallback.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class TUILogin {

    public static void login(Context context, int sdkAppId, String userId, String userSig, final TUICallback callback) {
        TUIConfig.setAppContext(context.getApplicationContext());
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }
}
