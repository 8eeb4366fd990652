/*
 * Callback for app-list loads; fromCache marks lists served from the cache.
 */
package com.talsatra.app.locker.applock.data.model;

import java.util.List;

public interface OnGetInstalledAppResult {
    void onGetInstalledAppsSuccess(List<AppInfo> listApp, boolean fromCache);

    void onGetLockedAppsSuccess(List<AppInfo> listApp, boolean fromCache);

    void onGetInstalledAppsError();
}
