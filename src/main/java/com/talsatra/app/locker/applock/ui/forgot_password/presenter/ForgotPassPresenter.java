/*
 * Runs the forgot-password screen. It generates a six-character code, stores it through
 * ForgotPassModel, and asks the server API to email it to the restore address held by the theme
 * modules. An entered code is compared, ignoring case, with the stored unexpired one. A match
 * re-applies the current theme and sends the view either to the DIY setup screen or to the reset
 * flow. Progress is shown through a shared dialog helper and results through toasts.
 */
package com.talsatra.app.locker.applock.ui.forgot_password.presenter;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.data.model.ErrorObj;
import com.talsatra.app.locker.applock.data.network.ApiHelper;
import com.talsatra.app.locker.applock.data.network.core.ApiListener;
import com.talsatra.app.locker.applock.data.network.response.ResponseForgotPass;
import com.talsatra.app.locker.applock.ui.base.BasePresenter;
import com.talsatra.app.locker.applock.ui.forgot_password.model.ForgotPassModel;
import com.talsatra.app.locker.applock.ui.forgot_password.view.ForgotPassMvpView;
import com.talsatra.app.locker.applock.utils.AppLogger;
import com.talsatra.app.locker.applock.utils.Configs;
import com.talsatra.app.locker.applock.utils.NetworkUtil;
import com.talsatra.app.locker.applock.utils.ToastUtils;
import com.talsatra.app.locker.applock.utils.Utils;
import com.obralix.lock.themes.data.entity.BaseTheme;
import com.obralix.lock.themes.data.theme.ThemeHelper;

import java.security.SecureRandom;

public class ForgotPassPresenter extends BasePresenter<ForgotPassMvpView> {
    private static final int VERIFY_CODE_LENGTH = 6;

    // Random hex code of VERIFY_CODE_LENGTH digits
    private String getRandomCode() {
        // nextInt(0x1000000) gives 0 to 16777215, which %06x pads to exactly six lowercase hex
        // digits (255 becomes 0000ff), so substring keeps the whole string.
        return String.format("%06x", new SecureRandom().nextInt(0x1000000)).substring(0, VERIFY_CODE_LENGTH);
    }

    private void processToSetupPassword() {
        // The current theme is set as the selected theme before navigating; themes with style 2 go
        // to DIY setup, all others to the regular reset.
        BaseTheme theme = ThemeHelper.getInstance(getMvpView().getContext()).getCurrentTheme(getMvpView().getContext());
        ThemeHelper.getInstance(getMvpView().getContext()).setSelectedTheme(getMvpView().getContext(), theme);
        if (theme.getStyle() == 2) {
            getMvpView().gotoDiySetupActivity();
            return;
        }

        getMvpView().processToResetPass();
    }

    public void forgotPassViaApi(String emailTo, String randomCode) {
        // The progress dialog opened here is closed by Utils.dismissCurrentDialog in both
        // callbacks.
        Utils.showProgress(getMvpView().getContext(), getString(R.string.status_please_waiting));
        ApiHelper.getInstance().forgotPassword("com.talsatra.app.locker.applock", emailTo, randomCode, new ApiListener<ResponseForgotPass>() {
            @Override
            public void onFailure(ErrorObj errorObj) {
                AppLogger.d("onClickSendVerifyCode %s", errorObj.getErrorMsg());
                Utils.dismissCurrentDialog();
                // The code saved before this call stays stored even when the request fails.
                ToastUtils.show(R.string.please_try_again);
            }

            @Override
            public void onSuccess(ResponseForgotPass responseForgotPass, String... params) {
                AppLogger.d("onClickResetPassword %s", responseForgotPass.getResponseCode());
                Utils.dismissCurrentDialog();
                // Only the success code means the email was sent.
                if (Configs.ERROR_CODE_SUCCESS.equals(responseForgotPass.getResponseCode()))
                    ToastUtils.show(R.string.reset_pass_confirm_sent_email);
                else
                    ToastUtils.show(R.string.please_try_again);
            }
        });
    }

    public void onClickResetPassword(String codeInput) {
        String codeLocal = ForgotPassModel.getVerifyCode();
        // An empty stored code, which is what expiry leaves, never matches, so expired codes are
        // rejected; ignoring case accepts uppercase hex input.
        if (codeLocal != null && !codeLocal.isEmpty() && codeInput != null && codeInput.equalsIgnoreCase(codeLocal)) {
            processToSetupPassword();
        } else {
            ToastUtils.show(R.string.reset_code_not_correct);
        }
    }

    public void sendVerifyCode() {
        // If either check fails, nothing is generated and any earlier code stays in place.
        if (!NetworkUtil.isConnectInternet(getMvpView().getContext()) || !NetworkUtil.isNetworkAvailable()) {
            ToastUtils.show(R.string.msg_please_check_internet_connect);
            return;
        }

        String emailTo = getThemeModules().getRestoreEmail(getMvpView().getContext());
        // Without a restore address the view is asked to collect one and no code is generated.
        if ((emailTo == null) || (emailTo.equals(""))) {
            getMvpView().inputYourMail();
            return;
        }

        if ((emailTo != null) && (!emailTo.equals(""))) {
            String code = getRandomCode();
            // Saving first replaces any earlier code and restarts the thirty-minute window, even
            // if the request then fails.
            ForgotPassModel.saveVerifyCode(code);
            forgotPassViaApi(emailTo, code);
        } else {
            ToastUtils.show(R.string.there_is_no_security_mail);
        }
    }
}
