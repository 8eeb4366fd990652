/*
 * Callbacks the passcode presenter drives on its view: prompt text per state, the switch to
 * confirming, mismatch, the confirmed passcode, the theme and a reset.
 */
package com.talsatra.app.locker.applock.ui.setup.view.fragment.setuppassword.view.fragment.passcode;

import com.talsatra.app.locker.applock.ui.base.BaseMvpView;
import com.obralix.lock.themes.data.entity.PasscodeTheme;

public interface SetupPasscodeMvpView extends BaseMvpView {

    void updateStateText(int mode);

    void switchToConfirmingState();

    void onPasscodeNotMatched();

    void onPasscodeConfirmed(String password);

    void setPassTheme(PasscodeTheme theme);

    void refreshLayout();

}
