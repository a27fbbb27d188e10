package com.dorrivik.jtk.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts without a Context: the Application hands its context over at start.
 */
public class ToastUtil {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void show(String text) {
        Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show();
    }
}
