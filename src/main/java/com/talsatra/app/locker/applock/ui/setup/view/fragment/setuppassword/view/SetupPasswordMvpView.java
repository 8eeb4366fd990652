/*
 * Contract for the host screen of the password setup step: leaving for home or the next step,
 * showing passcode or pattern entry, hiding icons, and reporting the password type.
 */
package com.talsatra.app.locker.applock.ui.setup.view.fragment.setuppassword.view;

import com.talsatra.app.locker.applock.ui.base.BaseMvpView;

public interface SetupPasswordMvpView extends BaseMvpView {

    void goToHomeScreen();

    void goToNextStep();

    void showPasscodeUnlock();

    void showPatternUnlock();

    /**
     * Hide main icons is overlapping passcode screen
     */
    void hideFirstSetupIcons(boolean isDefaultTheme);

    void finishActivity();

    int getPasswordType();
}
