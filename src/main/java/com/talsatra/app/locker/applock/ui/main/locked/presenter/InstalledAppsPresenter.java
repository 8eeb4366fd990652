/*
 * Presenter for the locked-apps screen that forwards load requests to InstalledAppsHelper and
 * passes the helper's result callbacks on to the MVP view. Lock and unlock requests are applied
 * only when usage data access is enabled. Otherwise they are kept in a queue and the view is asked
 * to show the access setting. handleLockQueueAppsIfExist later applies or discards that queue.
 */
package com.talsatra.app.locker.applock.ui.main.locked.presenter;

import android.content.Context;

import com.talsatra.app.locker.applock.data.ApplicationModules;
import com.talsatra.app.locker.applock.data.model.AppInfo;
import com.talsatra.app.locker.applock.data.model.OnGetInstalledAppResult;
import com.talsatra.app.locker.applock.ui.base.BasePresenter;
import com.talsatra.app.locker.applock.ui.main.locked.model.InstalledAppsHelper;
import com.talsatra.app.locker.applock.ui.main.locked.view.InstalledAppsMvpView;
import com.talsatra.app.locker.applock.utils.AppLogger;
import com.talsatra.app.locker.applock.utils.NetworkUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InstalledAppsPresenter extends BasePresenter<InstalledAppsMvpView> implements OnGetInstalledAppResult {
    private InstalledAppsHelper mAppHelper;
    private Context mContext;
    /**
     * Keyed by AppInfo, so a later request for the same app replaces the earlier one, and a queued
     * lock followed by an unlock leaves only the unlock. The map is created lazily and stays null
     * until the first request is queued.
     */
    private HashMap<AppInfo, Boolean> mQueueLockApps;

    public InstalledAppsPresenter(Context context) {
        this.mContext = context;
        mAppHelper = new InstalledAppsHelper(context, this);
    }

    private void addAppsToQueueLocks(AppInfo appInfo, boolean isLock) {
        if (mQueueLockApps == null) {
            mQueueLockApps = new HashMap<>();
        }
        mQueueLockApps.put(appInfo, isLock);
    }

    /*
     * Cancel the running installed apps task
     */
    public void cancelGetInstalledTasks() {
        if (mAppHelper != null)
            mAppHelper.onCancelTask();
    }

    /*
     * Check for set setting app to lock default
     */
    public void checkForAddSettingsAppToLockDefault() {
        mAppHelper.checkForAddSettingsAppToLockDefault();
    }

    public void checkForLoadBannerAds() {
        if (NetworkUtil.isConnectInternet(mContext)) {
            getMvpView().loadBannerAds();
        }
    }

    /**
     * Create private vault folder
     */
    public void createPrivateVaultFolder() {
        mAppHelper.createPrivateVaultFolder();
    }

    public void getCacheApps() {
        if (mAppHelper != null) {
            mAppHelper.getCacheApps();
        }
    }

    public void getInstalledApps() {
        if (mAppHelper != null) {
            mAppHelper.getAppsInstalled();
        }
    }

    public void handleLockApp(AppInfo appInfo, boolean isLock) {
        // The lock change is applied only when usage data access is enabled.
        if (ApplicationModules.getInstance().getCheckPermissions().isEnabledUseDataAccess(mContext)) {
            mAppHelper.handleLockApp(appInfo, isLock);
            getMvpView().showStatusLockApp(appInfo, isLock);
            // Each change starts a full rescan. Because a new scan cancels the running one, rapid
            // changes end in a single refresh.
            mAppHelper.getAppsInstalled();
        } else {
            addAppsToQueueLocks(appInfo, isLock);
            getMvpView().showSettingEnableAccess();
        }
    }

    /*
     * Apply queued lock changes if usage data access is enabled, then clear the queue
     */
    public void handleLockQueueAppsIfExist() {
        // Returns early both when the queue is null, meaning nothing was ever queued, and when it
        // is empty.
        if (mQueueLockApps == null || mQueueLockApps.isEmpty()) {
            return;
        }

        if (ApplicationModules.getInstance().getCheckPermissions().isEnabledUseDataAccess(mContext)) {
            for (Map.Entry<AppInfo, Boolean> item : mQueueLockApps.entrySet()) {
                // Access was just confirmed, so each call takes the direct branch of handleLockApp
                // and adds nothing back to the queue while it is being iterated.
                handleLockApp(item.getKey(), item.getValue());
            }
            mQueueLockApps.clear();
        } else {
            // If access is still disabled, the queued requests are discarded rather than kept for
            // later.
            mQueueLockApps.clear();
        }
    }

    @Override
    public void onGetInstalledAppsError() {

    }

    @Override
    public void onGetInstalledAppsSuccess(List<AppInfo> allApps, boolean fromCache) {
        AppLogger.d("size allApps: " + allApps.size());
        getMvpView().displayAllApps(allApps, fromCache);
    }

    @Override
    public void onGetLockedAppsSuccess(List<AppInfo> lockedApps, boolean fromCache) {
        AppLogger.d("size lockedApps: " + lockedApps.size());
        getMvpView().displayLockedApps(lockedApps, fromCache);
    }

    public void resetQueueLockApps() {
        // Does nothing when no queue exists yet; it never creates the map.
        if (mQueueLockApps == null || mQueueLockApps.isEmpty())
            return;

        mQueueLockApps.clear();
    }
}
