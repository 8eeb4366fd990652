package com.android.lib;

import android.app.Activity;

/**
 * Stand-in for the maker's own rate-the-app library (not served by the registry): its rate screen
 * is never shown.
 */
public class AppSelfLib {
    public static boolean showRateActivityNewStyleHighScore(Activity activity, int minScore, String feedbackMail, String appName) {
        return false;
    }

    public static boolean isStopped() {
        return true;
    }
}
