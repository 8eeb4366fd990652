/*
 * Carries out the settings actions that the presenter delegates: it turns the app lock on or off
 * through the shared DataManager, stores a restore email through ThemeModules, and reports network
 * reachability to a NetworkConnectResult callback registered beforehand.
 */
package com.talsatra.app.locker.applock.ui.settings.model;

import android.content.Context;

import com.talsatra.app.locker.applock.data.ApplicationModules;
import com.talsatra.app.locker.applock.data.DataManager;
import com.talsatra.app.locker.applock.ui.base.NetworkConnectResult;
import com.talsatra.app.locker.applock.utils.NetworkUtil;
import com.obralix.lock.themes.ThemeModules;

public class SettingsHelper {
    private static final String TAG = "SettingsHelper";
    private DataManager mDataManager;
    private Context mContext;

    private NetworkConnectResult networkConnectResult;

    public SettingsHelper(Context context) {
        this.mContext = context;
        // Fetched once from the singleton, when the helper is constructed.
        mDataManager = ApplicationModules.getInstance().getDataManager();
    }

    public void checkConnectNetwork() {
        // With no callback registered, the check is skipped and the network state is never read.
        if (networkConnectResult != null)
            networkConnectResult.onConnectNetwork(NetworkUtil.isConnectInternet(mContext));
    }

    public void saveSecurityEmail(Context context, String newEmail) {
        // Uses the context passed in, not the one held since construction.
        ThemeModules.getInstance().saveRestoreEmail(context, newEmail);
    }

    public void setEnableAppLock(boolean enableAppLock) {
        mDataManager.setAppLockEnable(enableAppLock);
    }

    public void setNetworkConnectResult(NetworkConnectResult networkConnectResult) {
        this.networkConnectResult = networkConnectResult;
    }
}
