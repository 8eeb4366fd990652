/*
 * Static helpers used across the app: list null/empty checks, random id strings, launching another
 * app or its store page, centered toasts, and a progress dialog kept in a static field.
 * showProgress and dismissCurrentDialog share that field, so only the most recent dialog created
 * here is tracked, and each new one dismisses the previous.
 */
package com.talsatra.app.locker.applock.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.talsatra.app.locker.applock.R;

import java.util.List;
import java.util.Random;

public class Utils {
    private static ProgressDialog progressDialog;

    /**
     * Clears the field even when the dialog is no longer showing, so a stale dialog is never
     * reused.
     */
    public static void dismissCurrentDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    @NonNull
    public static String getRandomId() {
        String randomNum = System.currentTimeMillis() + "";
        StringBuilder uniqueId = new StringBuilder(randomNum);
        uniqueId.append("_");
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        for (int i = 0; i < 20; i++) {
            uniqueId.append(chars.charAt(new Random().nextInt(chars.length())));
        }
        return uniqueId.toString();
    }

    public static <T> boolean isNotNullOrEmpty(List<T> array) {
        return !isNullOrEmpty(array);

    }

    public static <T> boolean isNullOrEmpty(List<T> array) {
    /*     *
     * Check List array is null or empty
     *
     * @param array
     * @param <T>
     * @return true if array is null or empty otherwise return false;*/

        return (array == null || array.isEmpty());

    }

    /**
     * Returns true only when every list is null or empty, and also when called with no lists at
     * all.
     */
    public static <T> boolean isNullOrEmptyAlls(List<T>... arrays) {
        for (List<T> array : arrays) {
            if (!isNullOrEmpty(array)) return false;
        }
        return true;
    }

    public static String modifyDropboxUrl(String url) {
        String result = url.replace("www.dropbox.", "dl.dropboxusercontent.").replace("dropbox.", "dl.dropboxusercontent.");
        AppLogger.d("modifyDropboxUrl: ", url + "|" + result);
        return result;
    }

    /**
     * Does nothing when the package has no launchable activity.
     */
    public static void openAppInDevice(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Tries the store app's market scheme first; if no activity handles it, the thrown exception
     * leads to the web store page instead.
     */
    public static void openAppInStore(Context mContext, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            mContext.startActivity(intent);
        } catch (Exception ex) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            mContext.startActivity(intent);
        }
    }

    public static void showProgress(Context context) {
        showProgress(context, context.getString(R.string.msg_loading));
    }

    public static void showProgress(Context context, String message) {
        try {
            dismissCurrentDialog();
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(message);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    public static void showToast(Context context, String message) {
        // The message is checked before the context, so message must not be null.
        if (message.isEmpty() || context == null) return;
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Centered, then shifted 230 pixels down from the center.
        toast.setGravity(Gravity.CENTER, 0, 230);
        toast.show();
    }
}
