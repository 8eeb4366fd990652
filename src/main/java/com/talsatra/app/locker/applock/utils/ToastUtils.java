/*
 * Shows toasts through the application context while keeping a single static Toast reference. Each
 * show method cancels the previous toast first, so a new message replaces the old one instead of
 * queuing behind it.
 */
package com.talsatra.app.locker.applock.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.talsatra.app.locker.applock.BaseApplication;

public class ToastUtils {

    /**
     * The last toast created, or null before the first show call.
     */
    private static Toast mToast;

    private static void cancelPreviousToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    public static void show(int rId) {
        cancelPreviousToast();
        mToast = Toast.makeText(BaseApplication.getInstance(), rId, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static void show(CharSequence msg) {
        cancelPreviousToast();
        mToast = Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        mToast.show();
        // Only this overload also logs the message text.
        AppLogger.d("" + msg);
    }

    public static void showCenter(CharSequence msg) {
        cancelPreviousToast();
        mToast = Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        // Centers the toast on screen with no offset.
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    public static void showLong(int rId) {
        cancelPreviousToast();
        mToast = Toast.makeText(BaseApplication.getInstance(), rId, Toast.LENGTH_LONG);
        mToast.show();
    }

    public static void showLong(CharSequence msg) {
        cancelPreviousToast();
        mToast = Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_LONG);
        mToast.show();
    }

}
