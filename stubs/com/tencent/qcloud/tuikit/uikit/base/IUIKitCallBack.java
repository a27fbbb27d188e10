// Stand-in for com.tencent.qcloud.tuikit.uikit.base.IUIKitCallBack of Tencent's TUIKit (not served
// by any registry here): the app's success / error callback of a TUIKit call.
package com.tencent.qcloud.tuikit.uikit.base;

public interface IUIKitCallBack {

    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
