/*
 * Presenter for the settings screen: forwards user actions to the view and persists the app-lock
 * flag and security email through SettingsHelper. setSettingsHelper must run before
 * setEnableAppLock, saveNewSecurityEmail or checkForLoadBannerAds, because those methods
 * dereference the helper. For banner ads, checkForLoadBannerAds asks the helper, the helper calls
 * back onConnectNetwork, and only a connected result asks the view to load ads.
 */
package com.talsatra.app.locker.applock.ui.settings.presenter;

import com.talsatra.app.locker.applock.ui.base.BasePresenter;
import com.talsatra.app.locker.applock.ui.base.NetworkConnectResult;
import com.talsatra.app.locker.applock.ui.settings.model.SettingsHelper;
import com.talsatra.app.locker.applock.ui.settings.view.SettingsMvpView;

public class SettingsPresenter extends BasePresenter<SettingsMvpView> implements NetworkConnectResult {
    private SettingsHelper mSettingsHelper;

    public SettingsPresenter() {
    }

    /**
     * Persists the flag, whereas enableAppLock below only tells the view; neither method calls the
     * other.
     */
    public void setEnableAppLock(boolean enable) {
        mSettingsHelper.setEnableAppLock(enable);
    }

    public void enableAppLock(boolean enable) {
        getMvpView().enableAppLock(enable);
    }

    public void changePassword() {
        getMvpView().changePassword();
    }

    public void changeSecurityMail() {
        getMvpView().changeSecurityMail();
    }

    public void rateApp() {
        getMvpView().rateApp();
    }

    public void shareApp() {
        getMvpView().shareApp();
    }

    public void moreApps() {
        getMvpView().moreApp();
    }

    public void saveNewSecurityEmail(String newValue) {
        mSettingsHelper.saveSecurityEmail(getMvpView().getContext(), newValue);
    }

    public void setSettingsHelper(SettingsHelper settingsHelper) {
        this.mSettingsHelper = settingsHelper;
        // Registers this presenter as the helper's network callback; without it,
        // checkConnectNetwork would report to no one.
        this.mSettingsHelper.setNetworkConnectResult(this);
    }

    public void checkForLoadBannerAds() {
        mSettingsHelper.checkConnectNetwork();
    }

    @Override
    public void onConnectNetwork(boolean isConnected) {
        if (isConnected) {
            getMvpView().loadBannerAds();
        }
    }

    public void gift() {
        getMvpView().gift();
    }
}
