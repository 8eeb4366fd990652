/*
 * Reports whether a package is installed by asking PackageManager for its application info, and
 * treats a blank name or any failure as not installed.
 */
package com.talsatra.app.locker.applock.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AndroidUtils {

    public static boolean isAppInstalled(Context context, String packageName) {
        boolean installed;
        try {
            if (MyTextUtils.isEmpty(packageName)) {
                installed = false;
            } else {
                PackageManager pm = context.getPackageManager();
                // The return value is unused; the call matters only because it throws
                // NameNotFoundException for a package that is not present.
                pm.getApplicationInfo(packageName, 0);
                installed = true;
            }
        } catch (Exception e) {
            installed = false;
        }

        return installed;
    }
}
