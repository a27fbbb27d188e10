// Stand-in for com.tencent.imsdk.v2.V2TIMCallback of Tencent's IM SDK (served here only as a native
// SDK that needs Tencent's servers): the app's success / error callback of an IM call.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {

    void onSuccess();

    void onError(int code, String desc);
}
