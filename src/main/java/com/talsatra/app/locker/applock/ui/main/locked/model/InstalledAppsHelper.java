/*
 * Builds the lists of all apps and locked apps for the locked-apps screen and hands them to an
 * OnGetInstalledAppResult listener. The full path starts an installed-app scan task, assigns a
 * priority to each app, filters and sorts the list, reports it, and then saves it to the database
 * cache. The cache path reads that saved list back and reports it with fromCache set to true, and
 * updateAfterHandleLockApps re-reads it synchronously after lock changes. Every path derives the
 * locked list from the DataManager's locked package names, and every path can drop already-locked
 * apps from the all-apps list when the hide setting is on.
 */
package com.talsatra.app.locker.applock.ui.main.locked.model;

import android.content.Context;

import com.talsatra.app.locker.applock.data.ApplicationModules;
import com.talsatra.app.locker.applock.data.DataManager;
import com.talsatra.app.locker.applock.data.GetInstalledAppTask;
import com.talsatra.app.locker.applock.data.db.DbListener;
import com.talsatra.app.locker.applock.data.db.sqlite.AppDbHelper;
import com.talsatra.app.locker.applock.data.model.AppInfo;
import com.talsatra.app.locker.applock.data.model.OnGetInstalledAppResult;
import com.talsatra.app.locker.applock.ui.media.base.FileManager;
import com.talsatra.app.locker.applock.utils.AppLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InstalledAppsHelper {
    private static final String TAG = InstalledAppsHelper.class.getSimpleName();

    private GetInstalledAppTask mGetInstalledAppTask;
    private Context mContext;
    private DataManager mDataManager;
    private OnGetInstalledAppResult mGetAppResult;

    /**
     * Both lists are reused across loads and cleared before each refill, so the listener receives
     * the same list objects every time.
     */
    private ArrayList<AppInfo> mAllApps;
    private ArrayList<AppInfo> mLockedApps;

    public InstalledAppsHelper(Context context, OnGetInstalledAppResult resultListener) {
        this.mContext = context;
        this.mGetAppResult = resultListener;
        mDataManager = ApplicationModules.getInstance().getDataManager();
        mAllApps = new ArrayList<>();
        mLockedApps = new ArrayList<>();
    }

    /**
     * Keeps the order of the stored locked names until the final sort. A locked package with no
     * matching AppInfo in cacheApps is skipped, and matching here is case-sensitive, unlike
     * isThisAppAlreadyLocked.
     */
    private void getListLockApps(List<AppInfo> cacheApps) {
        mLockedApps.clear();
        for (String packageName : mDataManager.getAppsLocked()) {
            for (AppInfo info : cacheApps) {
                if (packageName.equals(info.getPackageName())) {
                    mLockedApps.add(info);
                    break;
                }
            }
        }
        Collections.sort(mLockedApps);
    }

    private boolean isAddToAllAppList(String packageName) {
        // Returns false only when the hide-locked-apps setting is on and the package is locked;
        // otherwise every app is listed.
        return !(mDataManager.isHideAppAlreadyLocked() && isThisAppAlreadyLocked(packageName));
    }

    private boolean isThisAppAlreadyLocked(String packageName) {
        for (String appLocked : mDataManager.getAppsLocked()) {
            if (packageName.equalsIgnoreCase(appLocked)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs at most once per install state. The flag is set right after the settings package is
     * locked, so a later unlock by the user is not undone.
     */
    public void checkForAddSettingsAppToLockDefault() {
        if (!mDataManager.isAlreadySettingAppsToLockDefault()) {
            mDataManager.addLocked("com.android.settings");
            mDataManager.setAlreadySettingAppsToLockDefault();
        }
    }

    public void createPrivateVaultFolder() {
        File privateFolder = new File(FileManager.pathPrivateVaultFolder("/dont_remove/.vault/"));
        privateFolder.mkdirs();
        try {
            File file = new File(FileManager.pathPrivateVaultFolder(), ".nomedia");
            file.createNewFile();
        } catch (Exception e) {
            AppLogger.d("create .nomedia false: " + e.getMessage());
        }
    }

    public void getAppsInstalled() {
        if (mGetAppResult != null) {
            // Cancels any scan still running, so that only the newest task reports results.
            onCancelTask();
            mGetInstalledAppTask = new GetInstalledAppTask(mContext, new GetInstalledAppTask.ItfGetInstalledAppListener() {
                @Override
                public void onGetAllAppsSuccess(ArrayList<AppInfo> result) {
                    mAllApps.clear();
                    for (AppInfo info : result) {
                        // A priority is the distance from the end of the priority list, and
                        // unlisted apps get -1. With a list of three names, the first name gets 3
                        // and the third gets 1.
                        info.setPriority(-1);
                        for (int i = 0; i < mDataManager.getPriorityApps().size(); i++) {
                            if (mDataManager.getPriorityApps().get(i).equals(info.getPackageName())) {
                                info.setPriority(mDataManager.getPriorityApps().size() - i);
                                break;
                            }
                        }

                        if (isAddToAllAppList(info.getPackageName())) {
                            mAllApps.add(info);
                        }
                    }

                    // Sorting uses AppInfo's natural ordering, which may include the priority set
                    // above.
                    Collections.sort(mAllApps);
                    mGetAppResult.onGetInstalledAppsSuccess(mAllApps, false);

                    // The locked list is built from the unfiltered scan result, so locked apps
                    // still appear here even when they are hidden from mAllApps.
                    getListLockApps(result);
                    mGetAppResult.onGetLockedAppsSuccess(mLockedApps, false);

                    // Saves a copy of the list, so the cache holds a snapshot of the filtered apps
                    // with their priorities, and later clears of mAllApps do not touch it.
                    AppDbHelper.getInstance(mContext).saveCacheApps(new ArrayList<>(mAllApps));
                }
            });
            mGetInstalledAppTask.execute();
        }
    }

    public void getCacheApps() {
        if (mGetAppResult != null) {
            AppDbHelper.getInstance(mContext).getCacheApps(new DbListener<List<AppInfo>>() {
                @Override
                public void onSuccess(List<AppInfo> value) {
                    // Unlike the scan path, cached apps are neither sorted again nor given new
                    // priorities; they keep whatever was saved.
                    mAllApps.clear();
                    for (AppInfo info : value) {
                        if (isAddToAllAppList(info.getPackageName())) {
                            mAllApps.add(info);
                        }
                    }

                    mGetAppResult.onGetInstalledAppsSuccess(mAllApps, true);

                    getListLockApps(value);
                    mGetAppResult.onGetLockedAppsSuccess(mLockedApps, true);
                }

                // A cache read failure reports nothing to the listener, so the screen gets no
                // cached data.
                @Override
                public void onFailure(String error) {
                }
            });
        }
    }

    public void handleLockApp(AppInfo appInfo, boolean isLock) {
        if (isLock) {
            mDataManager.addLocked(appInfo.getPackageName());
        } else {
            mDataManager.removeLocked(appInfo.getPackageName());
        }
    }

    public void onCancelTask() {
        if (mGetInstalledAppTask != null) {
            mGetInstalledAppTask.cancel(true);
            mGetInstalledAppTask = null;
        }
    }

    public void updateAfterHandleLockApps() {
        if (mGetAppResult != null) {
            // This is a synchronous read. A null result skips both callbacks entirely.
            List<AppInfo> allApps = AppDbHelper.getInstance(mContext).getCacheAppLists();
            if (allApps != null) {
                // Builds a new list rather than refilling mAllApps, so the helper's own all-apps
                // list stays as it was from the last load.
                List<AppInfo> installedApps = new ArrayList<>();
                for (AppInfo info : allApps) {
                    if (isAddToAllAppList(info.getPackageName())) {
                        installedApps.add(info);
                    }
                }
                mGetAppResult.onGetInstalledAppsSuccess(installedApps, false);

                getListLockApps(allApps);
                mGetAppResult.onGetLockedAppsSuccess(mLockedApps, false);
            }
        }
    }
}
