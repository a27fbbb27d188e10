// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA of the Umeng share SDK (not served by any
// registry here): the platforms the app names (WeChat chat, WeChat Moments, QQ).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ
}
