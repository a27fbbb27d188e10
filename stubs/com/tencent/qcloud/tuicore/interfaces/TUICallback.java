// Stand-in for com.tencent.qcloud.tuicore.interfaces.TUICallback of Tencent's TUICore (not served by
// any registry here): the app's success / error callback of a TUILogin call.
package com.tencent.qcloud.tuicore.interfaces;

public abstract class TUICallback {

    public abstract void onSuccess();

    public abstract void onError(int errorCode, String errorMessage);
}
