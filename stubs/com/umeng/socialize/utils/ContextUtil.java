// Stand-in for com.umeng.socialize.utils.ContextUtil of the Umeng share SDK (not served by any
// registry here). Holds only the member the app calls: the package name of the running application
// (taken from the process's Application, which the SDK's own init would have handed over).
package com.umeng.socialize.utils;

import android.app.Application;

public class ContextUtil {

    public static String getPackageName() {
        try {
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return application.getPackageName();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
