/*
 * Static helpers used by the theme screens: a shared press-fade animation, null-safe list and view
 * checks, a network-type test, a background setter that picks its API by platform level, an
 * installed-package probe, a vibration and a short toast. Only the shared animation is held as
 * state.
 */
package com.obralix.lock.themes.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Toast;

import java.util.List;

/**
 * Small view, network and package helpers of the themes part.
 */
public class ThemeUtils {
    /**
     * One instance is shared by every caller and fades from full to half opacity, so any change to
     * it affects every view that starts it.
     */
    public static final Animation ANIM_BTN_CLICKED = new AlphaAnimation(1f, 0.5f);

    public static boolean isNotNullOrEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * True when the active network is Wi-Fi or mobile.
     */
    public static boolean isConnectInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // Only Wi-Fi and mobile count; no active network, or any other network type, gives false.
        return network != null && (network.getType() == ConnectivityManager.TYPE_WIFI
                || network.getType() == ConnectivityManager.TYPE_MOBILE);
    }

    /**
     * Null views are skipped.
     */
    public static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            if (view != null) view.setVisibility(visibility);
        }
    }

    public static void setBackground(View view, Drawable drawable) {
        // setBackground exists from API 16 on; older platforms take setBackgroundDrawable instead.
        if (Build.VERSION.SDK_INT < 16) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) return false;
        try {
            // Throws when the package is absent, which the catch below turns into false.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void vibrate(Context context, long milliseconds) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
