// Stand-in for com.tencent.imsdk.v2.V2TIMSDKConfig of Tencent's IM SDK (served here only as a native
// SDK that needs Tencent's servers): the SDK settings the app hands to TUIKit; it sets none.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
