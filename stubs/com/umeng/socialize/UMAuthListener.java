// Stand-in for com.umeng.socialize.UMAuthListener of the Umeng share SDK (not served by any registry
// here): the app's callbacks for a third-party authorisation or profile request. The action passed
// to onComplete is UMShareAPI.ACTION_AUTHORIZE or UMShareAPI.ACTION_GET_PROFILE.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {

    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
