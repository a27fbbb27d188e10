// Stand-in for com.tencent.qcloud.tuikit.uikit.config.GeneralConfig of Tencent's TUIKit (not served
// by any registry here): general chat settings, kept as given.
package com.tencent.qcloud.tuikit.uikit.config;

public class GeneralConfig {

    private boolean showRead;

    public void setShowRead(boolean showRead) {
        this.showRead = showRead;
    }
}
