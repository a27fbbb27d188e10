// Stand-in for com.tencent.qcloud.tuikit.uikit.TUIKit of Tencent's TUIKit (not served by any
// registry here; the IM needs Tencent's servers). init keeps the application context and app id;
// login keeps the user it is given (in the in-memory V2TIMManager) and logout drops it, each
// answering onSuccess through the app's IUIKitCallBack.
package com.tencent.qcloud.tuikit.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuikit.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tuikit.uikit.config.TUIKitConfigs;

public class TUIKit {

    private static final TUIKitConfigs CONFIGS = new TUIKitConfigs();
    private static int sSdkAppId;

    public static TUIKitConfigs getConfigs() {
        return CONFIGS;
    }

    public static void init(Context context, int sdkAppId, TUIKitConfigs configs) {
        TUIConfig.setAppContext(context.getApplicationContext());
        sSdkAppId = sdkAppId;
    }

    public static void login(String userId, String userSig, final IUIKitCallBack callBack) {
        V2TIMManager.getInstance().login(userId, userSig, answer(callBack));
    }

    public static void logout(final IUIKitCallBack callBack) {
        V2TIMManager.getInstance().logout(answer(callBack));
    }

    private static V2TIMCallback answer(final IUIKitCallBack callBack) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callBack.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                callBack.onError("TUIKit", code, desc);
            }
        };
    }
}
