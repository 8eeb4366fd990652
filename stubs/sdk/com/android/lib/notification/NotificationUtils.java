package com.android.lib.notification;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Stand-in for the notification helper of the maker's own library (not served by the registry).
 */
public class NotificationUtils {
    /**
     * Cancels every notification this app shows.
     */
    public static void clearNotifications(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
