/*
 * Starts screens from an Activity. start opens a given activity directly, while the startFragment
 * and startFrgForResult overloads all build one intent to TitleActivity that names the fragment
 * class to show. The variants without args pass null, which sends no ARGS extra.
 */
package com.dorrivik.jtk.biz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrivik.jtk.ui.activity.TitleActivity;
import com.dorrivik.jtk.ui.fragment.TitleFragment;

/**
 * Navigation: start an activity, or open a TitleFragment screen in a TitleActivity.
 */
public class ActivitySwitcher {

    public static void start(Activity activity, Class<? extends Activity> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void startFragment(Activity activity, Class<? extends TitleFragment> cls) {
        startFragment(activity, cls, null);
    }

    public static void startFragment(Activity activity, Class<? extends TitleFragment> cls, Bundle args) {
        activity.startActivity(intent(activity, cls, args));
    }

    public static void startFrgForResult(Activity activity, Class<? extends TitleFragment> cls, int requestCode) {
        startFrgForResult(activity, cls, null, requestCode);
    }

    /**
     * requestCode comes back with the result in the calling activity's onActivityResult.
     */
    public static void startFrgForResult(Activity activity, Class<? extends TitleFragment> cls, Bundle args, int requestCode) {
        activity.startActivityForResult(intent(activity, cls, args), requestCode);
    }

    private static Intent intent(Activity activity, Class<? extends TitleFragment> cls, Bundle args) {
        Intent intent = new Intent(activity, TitleActivity.class);
        // A Class object is Serializable, so it can travel as an extra under FRAGMENT.
        intent.putExtra(TitleActivity.FRAGMENT, cls);
        if (args != null) {
            intent.putExtra(TitleActivity.ARGS, args);
        }
        return intent;
    }
}
