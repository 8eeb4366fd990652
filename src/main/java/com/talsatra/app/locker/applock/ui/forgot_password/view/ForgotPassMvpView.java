/*
 * Navigation callbacks the forgot-password presenter calls: reset flow, DIY setup, and asking for
 * an email.
 */
package com.talsatra.app.locker.applock.ui.forgot_password.view;

import com.talsatra.app.locker.applock.ui.base.BaseMvpView;

public interface ForgotPassMvpView extends BaseMvpView {
    void processToResetPass();

    void gotoDiySetupActivity();

    void inputYourMail();
}
