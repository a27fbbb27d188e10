// Stand-in for com.tencent.qcloud.tuikit.uikit.config.CustomFaceConfig of Tencent's TUIKit (not
// served by any registry here): custom emoji settings; the app adds none.
package com.tencent.qcloud.tuikit.uikit.config;

public class CustomFaceConfig {
}
