/*
 * Screen for recovering a forgotten password. It hands the user's actions to a presenter and
 * carries out what the presenter asks for through the view callbacks. Sending a code and
 * submitting the typed code both go through the presenter. The presenter then either asks for a
 * recovery email, moves on to the reset screen, or sends the user to the DIY setup screen. A
 * boolean extra in the launch intent marks an opening from a service, and it changes both the back
 * behaviour and the flag passed on to the reset screen.
 */
package com.talsatra.app.locker.applock.ui.forgot_password;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.base.BaseActivity;
import com.talsatra.app.locker.applock.ui.custom.InputYouSecurityMailDialog;
import com.talsatra.app.locker.applock.ui.custom.ViewToolBar;
import com.talsatra.app.locker.applock.ui.diysetup.DiySetupActivity;
import com.talsatra.app.locker.applock.ui.forgot_password.presenter.ForgotPassPresenter;
import com.talsatra.app.locker.applock.ui.forgot_password.view.ForgotPassMvpView;
import com.talsatra.app.locker.applock.utils.AppLogger;
import com.talsatra.app.locker.applock.utils.MyViewUtils;
import com.talsatra.app.locker.applock.utils.ToastUtils;

public class ForgotPassActivity extends BaseActivity implements TextView.OnEditorActionListener, ViewToolBar.ItfToolbarClickListener, ForgotPassMvpView {

    @BindView(R.id.activity_forgot_pass)
    View viewRoot;
    @BindView(R.id.edt_code_to_reset_pass)
    EditText mEdtCodeToResetPass;

    private ViewToolBar mToolbar;
    private ForgotPassPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pass);

        // The presenter is attached before the views are bound.
        mPresenter = new ForgotPassPresenter();
        mPresenter.attachView(this);

        initView();
        initListener();
    }

    private void initListener() {
        mEdtCodeToResetPass.setOnEditorActionListener(this);
    }

    private void initView() {
        // Binding must come before the toolbar is built, because ViewToolBar receives viewRoot and
        // that field stays null until this call.
        ButterKnife.bind(this);
        mToolbar = new ViewToolBar(this, viewRoot);
        mToolbar.setItfToolbarClickListener(this);
        mToolbar.showTextTitle(getString(R.string.forgot_password));
        // The right toolbar image is hidden, which matches the empty onClickImgRight below.
        mToolbar.setVisibilityImgRight(View.INVISIBLE);
    }

    public void onClickSendVerifyCode(View view) {
        mPresenter.sendVerifyCode();
    }

    public void onClickResetPassword(View view) {
        String code = mEdtCodeToResetPass.getText().toString();
        // Only a truly empty string is rejected with a toast. A code of spaces, such as "  ", is
        // non-empty and goes to the presenter.
        if (code.isEmpty()) {
            ToastUtils.show(this.getString(R.string.enter_reset_code));
        } else {
            mPresenter.onClickResetPassword(code);
        }

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the Done action is consumed. Other actions return false and keep their default
        // editor handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Null is passed because onClickResetPassword never reads its view argument.
            onClickResetPassword(null);
            handled = true;
        }

        return handled;
    }

    @Override
    public void inputYourMail() {
        InputYouSecurityMailDialog dialog = InputYouSecurityMailDialog.newInstance();
        dialog.setItfYourSecurityMailListener(new InputYouSecurityMailDialog.ItfYourSecurityMailListener() {

            @Override
            public void changeMail(String newMail) {
                // The new address is saved through the theme modules, then a success toast is
                // shown. No validation of the address happens here.
                getThemeModules().saveRestoreEmail(getContext(), newMail);
                showToastResId(R.string.msg_success);
            }
        });
        MyViewUtils.showDialogFragment(this, dialog, "InputYouSecurityMailDialog");
    }

    @Override
    public void processToResetPass() {
        Intent intent = new Intent(this, ResetPassActivity.class);
        // The service flag is copied onto the reset screen's intent, where
        // ResetPassActivity.goToNextStep reads it to choose its finish path.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", false)) {
            intent.putExtra("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", true);
        }

        startActivity(intent);
    }

    @Override
    public void gotoDiySetupActivity() {
        startActivityNow(DiySetupActivity.class);
        // Finishing removes this screen, so back from the setup screen does not return here.
        finish();
    }


    @Override
    public void onBackPressed() {
        if (getIntent().getExtras() != null) {
            boolean isOpenResetPassFromService = getIntent().getExtras().getBoolean("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", false);
            // When opened from a service, a local broadcast requests the lock popup and the task
            // moves to the background. super.onBackPressed still runs afterwards in both cases.
            if (isOpenResetPassFromService) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("INTENT_ACTION_REQUEST_SHOW_POPUP_LOCK_APP"));
                AppLogger.d("sendBroadcast INTENT_ACTION_REQUEST_SHOW_POPUP_LOCK_APP");
                moveTaskToBack(true);
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }
}
