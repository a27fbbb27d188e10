/*
 * Sets up the TUIKit chat UI and wraps its login and logout. init fills TUIKit's shared config
 * with a fresh SDK config, a custom-face config and a general config with setShowRead(true), then
 * passes that config to TUIKit.init along with SDKAPPID. login forwards its arguments unchanged to
 * TUIKit.
 */
package com.dorrivik.jtk;

import android.app.Application;

import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.qcloud.tuikit.uikit.TUIKit;
import com.tencent.qcloud.tuikit.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tuikit.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tuikit.uikit.config.GeneralConfig;
import com.tencent.qcloud.tuikit.uikit.config.TUIKitConfigs;

public class TUIManage {
  public static final int SDKAPPID = 0; // YOUR_SDK_APP_ID

  public static void init(Application application) {
    // The config object fetched here is changed in place and then passed back to TUIKit.init, so
    // every setter call has to come before init.
    TUIKitConfigs configs = TUIKit.getConfigs();
    configs.setSdkConfig(new V2TIMSDKConfig());
    configs.setCustomFaceConfig(new CustomFaceConfig());
    GeneralConfig generalConfig = new GeneralConfig();
    generalConfig.setShowRead(true);
    configs.setGeneralConfig(generalConfig);
    TUIKit.init(application, SDKAPPID, configs);
  }

  /**
   * 登陆到 TUIKit
   */
  public static void login(final String userId, String userSig, IUIKitCallBack callBack) {
    TUIKit.login(userId, userSig, callBack);
  }

  public static void logout() {
    // Both callback bodies are empty, so the caller never learns whether logout succeeded or
    // failed.
    TUIKit.logout(new IUIKitCallBack() {
      @Override
      public void onSuccess(Object data) {
        //登出成功
      }

      @Override
      public void onError(String module, int errCode, String errMsg) {
        //登出失败
      }

    });
  }
}
