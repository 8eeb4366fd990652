/*
 * Reads and writes the setup and splash flags through the data manager of the ApplicationModules
 * singleton, and picks a localized description for an app from its package name. Known messaging,
 * phone, mail, store, photo and settings packages each get a matching message string; any other
 * app is described as a system or third-party app by its app type.
 */
package com.talsatra.app.locker.applock.utils;

import android.content.Context;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.data.ApplicationModules;
import com.talsatra.app.locker.applock.data.PriorityPackageApps;
import com.talsatra.app.locker.applock.data.model.AppInfo;

public class AppUtils {

    /**
     * Persists through the shared data manager; isAppSetupFinished reads the same flag back.
     */
    public static void setIsAppSetupFinished(boolean finished) {
        ApplicationModules.getInstance().getDataManager().setAppSetupStatus(finished);
    }

    public static boolean isAppSetupFinished(){
        return ApplicationModules.getInstance().getDataManager().getAppSetupStatus();
    }
    public static boolean isSplashScreenShown(){
        return ApplicationModules.getInstance().getDataManager().getSplashScreenStatus();
    }

    public static String description(Context context, AppInfo appInfo) {
        String description;
        String packageName = appInfo.getPackageName();
        // Matching is exact and case-sensitive, and a null package name throws
        // NullPointerException here. For example, "com.whatsapp" falls into this first group and
        // gets msg_facebook_advance.
        if (packageName.equals("com.facebook.katana")
                || packageName.equals("com.twitter.android")
                || packageName.equals("com.zing.zalo")
                || packageName.equals("com.whatsapp")
                || packageName.equals("com.skype.raider")
                || packageName.equals("com.viber.voip")
                || packageName.equals("jp.naver.line.android")
                || packageName.equals("com.snapchat.android")) {
            description = context.getString(R.string.msg_facebook_advance);
        } else if (packageName.equals(PriorityPackageApps.call)) {
            description = context.getString(R.string.msg_call_advance);
        } else if (packageName.equals("com.facebook.orca") || packageName.equals(PriorityPackageApps.sms)) {
            description = context.getString(R.string.msg_sms_advance);
        } else if (packageName.equals("com.google.android.gm")) {
            description = context.getString(R.string.msg_gmail_advance);
        } else if (packageName.equals("com.android.vending")) {
            description = context.getString(R.string.msg_chplay_advance);
        } else if (packageName.equals(PriorityPackageApps.gallery) || packageName.equals("com.instagram.android")) {
            description = context.getString(R.string.msg_photos_advance);
        } else if (packageName.equals("com.android.settings")) {
            description = context.getString(R.string.msg_settings_advance);
        } else {
            // Fallback for unlisted packages: only an app type equal to SYSTEM_APP gives
            // system_app, and every other value gives third_party_app.
            if (appInfo.getAppType() == AppInfo.SYSTEM_APP) {
                description = context.getString(R.string.system_app);
            } else {
                description = context.getString(R.string.third_party_app);
            }
        }
        return description;
    }


}
