/*
 * Callback the splash presenter uses to leave the splash screen.
 */
package com.talsatra.app.locker.applock.ui.setup.splash.view;

import com.talsatra.app.locker.applock.ui.base.MvpView;

public interface SplashMvpView extends MvpView {
    void processToSetupPassword();
}
