/*
 * Lists the screen actions SettingsPresenter asks its view to carry out, including loading banner
 * ads once a connection is reported.
 */
package com.talsatra.app.locker.applock.ui.settings.view;

import com.talsatra.app.locker.applock.ui.base.BaseMvpView;

public interface SettingsMvpView extends BaseMvpView {
    void enableAppLock(boolean isEnable);

    void changePassword();

    void changeSecurityMail();

    void rateApp();

    void shareApp();

    void moreApp();

    void loadBannerAds();

    void gift();
}
