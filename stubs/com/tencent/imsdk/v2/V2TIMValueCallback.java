// Stand-in for com.tencent.imsdk.v2.V2TIMValueCallback of Tencent's IM SDK (served here only as a
// native SDK that needs Tencent's servers): the app's callback of an IM call that answers a value.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {

    void onSuccess(T t);

    void onError(int code, String desc);
}
