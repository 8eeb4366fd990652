/*
 * Finds which installed package handles a gallery view, SMS or dial intent, so those apps can be
 * referred to by package name. Each lookup goes through BaseApplication.getInstance and needs the
 * application's onCreate to have run.
 */
package com.talsatra.app.locker.applock.data;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.talsatra.app.locker.applock.BaseApplication;

import java.util.Iterator;

public class PriorityAppsHelper {

    private static final String EXCEPTION_PACKAGE = "android";

    public static String getDefaultGalleryPackage() {
        return getDefaultPackage(getGalleryIntent());
    }

    /**
     * Returns the first resolver whose package is not "android", in the order
     * queryIntentActivities lists them; if none remains, it returns "no_package_found". For
     * example, with resolvers "android" then a gallery package, the gallery package is returned.
     */
    private static String getDefaultPackage(Intent forIntent) {
        Iterator<ResolveInfo> it = BaseApplication.getInstance().getPackageManager().queryIntentActivities(forIntent, 0).iterator();
        while (it.hasNext()) {
            ResolveInfo resolveInfo = it.next();
            if (!resolveInfo.activityInfo.packageName.equalsIgnoreCase(EXCEPTION_PACKAGE)) {
                return resolveInfo.activityInfo.packageName;
            }
        }
        return "no_package_found";
    }

    public static String getDefaultPhonePackage() {
        return getDefaultPackage(new Intent("android.intent.action.DIAL"));
    }

    public static String getDefaultSMSPackage() {
        return getDefaultPackage(getSMSIntent());
    }

    private static Intent getGalleryIntent() {
        Intent galleryIntent = new Intent("android.intent.action.VIEW");
        galleryIntent.setType("vnd.android.cursor.dir/image");
        return galleryIntent;
    }

    private static Intent getSMSIntent() {
        Intent smsIntent = new Intent("android.intent.action.MAIN");
        smsIntent.setType("vnd.android-dir/mms-sms");
        return smsIntent;
    }
}
