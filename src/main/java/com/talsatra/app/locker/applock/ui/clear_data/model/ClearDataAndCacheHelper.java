package com.talsatra.app.locker.applock.ui.clear_data.model;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.obralix.lock.themes.ThemeModules;
import com.talsatra.app.locker.applock.data.ApplicationModules;
import com.talsatra.app.locker.applock.ui.media.base.FileManager;
import com.talsatra.app.locker.applock.utils.AppLogger;
import com.talsatra.app.locker.applock.utils.Constants;

import java.io.File;

public class ClearDataAndCacheHelper {
    private static final String TAG = ClearDataAndCacheHelper.class.getSimpleName();

    private Context mContext;
    private GetDataAndCacheSizeResult mGetDataAndCacheSizeResult;

    public ClearDataAndCacheHelper(Context context) {
        mContext = context;
    }

    /**
     * Clears the app's and the themes part's settings, tells the open screens, then reports success
     * to the listener if one is set. The data manager's result is not checked.
     */
    public void clearDataApp() {
        ApplicationModules.getInstance().getDataManager().clearAllDataApp();
        ThemeModules.getInstance().clearAllDataThemes(mContext);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(Constants.INTENT_ACTION_CLEAR_APPLOCK_DATA));
        if (mGetDataAndCacheSizeResult != null)
            mGetDataAndCacheSizeResult.clearDataSuccess();
    }

    /**
     * Empties the internal and external caches, whose sizes getAppDataAndCacheSize reports. Does
     * nothing and sends no callback when the context is null. Success is reported once
     * deleteDir has run, whatever it returns.
     */
    public void deleteCache() {
        if (mContext != null) {
            deleteDir(mContext.getCacheDir());
            deleteDir(mContext.getExternalCacheDir());
            if (mGetDataAndCacheSizeResult != null)
                mGetDataAndCacheSizeResult.clearCacheSuccess();
        }
    }

    /**
     * Deletes depth-first and stops at the first child that can't be deleted, so earlier children
     * stay gone and the rest remain. The given directory is removed as well. Null, missing or
     * non-file paths return false, and any exception is logged and returned as false.
     */
    public boolean deleteDir(File dir) {
        try {
            if (dir != null && dir.isDirectory()) {
                String[] children = dir.list();
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteDir(new File(dir, children[i]));
                    if (!success)
                        return false;
                }
                return dir.delete();
            } else if (dir != null && dir.isFile())
                return dir.delete();
            else
                return false;

        } catch (Exception e) {
            AppLogger.d("deleteDir error: " + e.getMessage());
        }

        return false;
    }

    public void getAppDataAndCacheSize() {
        if (mContext != null) {
            long localCache = FileManager.getDirSize(mContext.getCacheDir());
            long extenalCache = FileManager.getDirSize(mContext.getExternalCacheDir());
            // Sums the internal and external cache directories.
            long cacheSize = localCache + extenalCache;

            // Reported data size is a fixed 196 KB
            long dataSize = 196 * 1024;
            // 196 * 1024 = 200704 bytes.
            if (mGetDataAndCacheSizeResult != null)
                mGetDataAndCacheSizeResult.getDataAndCacheSizeSuccess(dataSize, cacheSize);
        }
    }

    public void setGetDataAndCacheSizeResult(GetDataAndCacheSizeResult getDataAndCacheSizeResult) {
        mGetDataAndCacheSizeResult = getDataAndCacheSizeResult;
    }
}
