/*
 * View callbacks for passcode confirmation: refresh the layout, enter the confirming state, and
 * report a mismatch or the confirmed passcode.
 */
package com.talsatra.app.locker.applock.ui.diysetup.confirmpass.view;

import com.talsatra.app.locker.applock.ui.base.BaseMvpView;

public interface DiySetupConfirmPassMvpView extends BaseMvpView {

    void refreshLayout();

    void switchToConfirmingState();

    void onPasscodeNotMatched();

    void onPasscodeConfirmed(String passcode);

}
