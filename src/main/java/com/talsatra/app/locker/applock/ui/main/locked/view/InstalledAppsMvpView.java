/*
 * Contract through which a presenter pushes locked and full app lists to a screen, with a cache
 * flag. It also asks the screen to show one app's lock state, prompt for access settings and load
 * banner ads.
 */
package com.talsatra.app.locker.applock.ui.main.locked.view;

import com.talsatra.app.locker.applock.data.model.AppInfo;
import com.talsatra.app.locker.applock.ui.base.BaseMvpView;
import com.talsatra.app.locker.applock.ui.base.MvpView;

import java.util.List;

public interface InstalledAppsMvpView extends BaseMvpView, MvpView {

    void displayLockedApps(List<AppInfo> apps, boolean fromCache);

    void displayAllApps(List<AppInfo> apps, boolean fromCache);

    void showStatusLockApp(AppInfo appInfo, boolean isLocked);

    void showSettingEnableAccess();

    void loadBannerAds();

}
