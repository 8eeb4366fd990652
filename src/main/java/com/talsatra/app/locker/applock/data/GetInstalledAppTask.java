/*
 * Background task that lists installed packages through PackageManager. For each package it builds
 * an AppInfo with label, version, icon, system flag, APK size and modified time. The list is
 * handed to the listener on the main thread. doInBackground delegates to loadInstalledApps, and
 * onPostExecute delegates to deliverAppList. A failure on one package skips only that package,
 * while a failure of the whole query returns whatever was collected before it.
 */
package com.talsatra.app.locker.applock.data;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import com.talsatra.app.locker.applock.data.model.AppInfo;
import com.talsatra.app.locker.applock.utils.AppLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GetInstalledAppTask extends AsyncTask<Void, Void, ArrayList<AppInfo>> {
    private static final String TAG = "GetInstalledAppTask";
    private Context mContext;
    /**
     * May be null, in which case delivery does nothing.
     */
    private ItfGetInstalledAppListener mListener;

    public GetInstalledAppTask(Context mContext, ItfGetInstalledAppListener mListener) {
        this.mContext = mContext;
        this.mListener = mListener;
    }

    private boolean isSystemApp(PackageManager pm, String packageName) {
        boolean systemApp = false;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            PackageInfo sys = pm.getPackageInfo("android", PackageManager.GET_SIGNATURES);
            if (packageInfo != null && packageInfo.signatures != null && sys.signatures[0].equals(packageInfo.signatures[0])) {
                systemApp = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return systemApp;
    }

    private void sortAbcListApps(ArrayList<AppInfo> appInfos) {
        Collections.sort(appInfos, new Comparator<AppInfo>() {
            public int compare(AppInfo apk1, AppInfo apk2) {
                return apk1.getName().compareTo(apk2.getName());
            }
        });
    }

    @Override
    protected ArrayList<AppInfo> doInBackground(Void... params) {
        return this.loadInstalledApps(params);
    }

    protected void reportProgress(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(ArrayList<AppInfo> arrayList) {
        this.deliverAppList(arrayList);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        this.reportProgress(values);
    }

    protected ArrayList<AppInfo> loadInstalledApps(Void... params) {

        ArrayList<AppInfo> installedApps = new ArrayList<>();

        try {

            PackageManager pm = mContext.getPackageManager();
            // Flag 0 asks for no extra package details; applicationInfo is still filled in, and
            // the label, icon and sourceDir below need it.
            List<PackageInfo> packages = pm.getInstalledPackages(0);

            if (packages == null || packages.isEmpty()) {
                return installedApps;
            }

            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);

                boolean isSystemApp = pm.getLaunchIntentForPackage(packageInfo.packageName) == null;
                Log.i(TAG, "doInBackground: " + packageInfo.packageName + isSystemApp);

                try {
                    AppInfo info = new AppInfo();
                    // A package whose label or icon cannot be loaded throws here and is skipped by
                    // the catch below.
                    info.setName(packageInfo.applicationInfo.loadLabel(pm).toString());

                    // loại bỏ ứng dụng này ra khỏi danh sách
                    if ("com.talsatra.app.locker.applock".equals(packageInfo.packageName)) {
                        // Inside a for loop, continue still increments i, so the next package is
                        // processed.
                        continue;
                    }

                    info.setPackageName(packageInfo.packageName);
                    info.setVersionName(packageInfo.versionName);
                    info.setVersionCode(packageInfo.versionCode);
                    info.setIcon(packageInfo.applicationInfo.loadIcon(pm));

                    // ứng dụng hệ thống
                    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
                        info.setAppType(AppInfo.SYSTEM_APP);
                    }
                    // Size and time come from the APK at sourceDir; File returns 0 for both when
                    // it cannot read the file, rather than throwing.
                    File fileSourceApp = new File(packageInfo.applicationInfo.sourceDir);
                    info.setSizeApp(fileSourceApp.length());
                    info.setLastModifiedTime(fileSourceApp.lastModified());

                    installedApps.add(info);
                } catch (Exception e) {
                    AppLogger.d(e.getMessage());
                    e.printStackTrace();

                }

            }
        } catch (Exception e) {
            // Reached when the package query itself fails; the apps gathered before the failure
            // are still returned.
            AppLogger.d("error: " + e.getMessage());
        }

        return installedApps;
    }

    /**
     * Runs on the main thread through onPostExecute, so the listener may update views directly.
     */
    protected void deliverAppList(ArrayList<AppInfo> arrayList) {
        super.onPostExecute(arrayList);
        if (this.mListener != null) {
            this.mListener.onGetAllAppsSuccess(arrayList);
        }
    }

    /**
     * Called once per task that completes; AsyncTask does not call onPostExecute after a cancel.
     */
    public static interface ItfGetInstalledAppListener {
        void onGetAllAppsSuccess(ArrayList<AppInfo> arrayList);
    }
}
