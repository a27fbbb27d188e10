// Stand-in for com.umeng.socialize.UMShareAPI of the Umeng share SDK (not served by any registry
// here; WeChat/QQ authorisation needs their apps and servers). Holds only the members the app calls.
// Each platform has one local account, kept in memory for the life of the process; authorising
// answers onStart then onComplete with that account's openid/uid/accessToken, and the profile
// request answers with the same openid/uid plus name and iconurl, through the app's UMAuthListener.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {

    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;

    private final Map<SHARE_MEDIA, Map<String, String>> mAccounts = new HashMap<>();

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    private Map<String, String> account(SHARE_MEDIA platform) {
        Map<String, String> account = mAccounts.get(platform);
        if (account == null) {
            String id = "openid_" + platform.name().toLowerCase(Locale.ROOT);
            account = new HashMap<>();
            account.put("openid", id);
            account.put("uid", id);
            account.put("accessToken", "token_" + id);
            account.put("name", platform == SHARE_MEDIA.QQ ? "QQ用户" : "微信用户");
            account.put("iconurl", "");
            mAccounts.put(platform, account);
        }
        return account;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> account = account(platform);
        Map<String, String> data = new HashMap<>();
        data.put("openid", account.get("openid"));
        data.put("uid", account.get("uid"));
        data.put("accessToken", account.get("accessToken"));
        listener.onStart(platform);
        listener.onComplete(platform, ACTION_AUTHORIZE, data);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onComplete(platform, ACTION_GET_PROFILE, new HashMap<>(account(platform)));
    }

    /** The answers above are given at once, so no result comes back through the activity. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
