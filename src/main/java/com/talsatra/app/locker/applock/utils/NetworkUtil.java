/*
 * Answers whether the device has network, in two ways. The first takes a context and accepts an
 * active network of Wi-Fi or mobile type, without checking that it is connected. The second uses
 * the application instance and accepts any active network that reports itself connected.
 */
package com.talsatra.app.locker.applock.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talsatra.app.locker.applock.BaseApplication;

public class NetworkUtil {

    /**
     * Check if network type is WIFI or MOBILE.
     * 
     * @param context Context
     * @return true if network type is WIFI or MOBILE otherwise false
     **/
    public static boolean isConnectInternet(Context context) {
        // A null context counts as offline.
        if (context == null) {
            return false;
        } else {
            ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectManager.getActiveNetworkInfo();
            boolean isConnected = false;
            if (activeNetwork != null) {
                // A Wi-Fi network gives true. Otherwise the result is whether it is a mobile
                // network, so types such as Ethernet count as not connected.
                isConnected = activeNetwork.getType() == ConnectivityManager.TYPE_WIFI
                        ? true
                        : activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;
            }
            return isConnected;
        }
    }

    /**
     * Needs BaseApplication.getInstance() to be set, since no context is passed in.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication.getInstance()
                .getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
