/*
 * Starts a phone call to a number, choosing between a direct call and the dialer by runtime
 * permission.
 */
package com.dorrivik.jtk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;

public class TellUtil {

    /**
     * Calls the number directly when CALL_PHONE is granted, otherwise opens the dialer with it.
     */
    public static void tell(Context context, String phone) {
        Intent intent;
        // ACTION_CALL requires the CALL_PHONE permission, so without it the dialer is opened and
        // the user has to press call.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        } else {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        }
        // A Context that is not an Activity, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
