/*
 * Runs the passcode step of setup as a two-entry flow: the user types a passcode, then types it
 * again to confirm. The fragment forwards PasscodeView events to SetupPasscodePresenter, which
 * holds the state and the first entry. The presenter calls back through SetupPasscodeMvpView to
 * change the prompt text, clear the keypad or report the confirmed passcode. A confirmed passcode
 * goes to the CheckAuthenUnlockListener set by the host, and the host can restart the flow with
 * onRefresh.
 */
package com.talsatra.app.locker.applock.ui.setup.view.fragment.setuppassword.view.fragment.passcode;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.setup.view.fragment.setuppassword.view.fragment.BaseSetupPasswordFragment;
import com.obralix.lock.themes.custom.CheckAuthenUnlockListener;
import com.obralix.lock.themes.custom.OnPasswordListener;
import com.obralix.lock.themes.custom.passcode.PasscodeStatusView;
import com.obralix.lock.themes.custom.passcode.PasscodeView;
import com.obralix.lock.themes.custom.view.ScaledImageView;
import com.obralix.lock.themes.data.entity.PasscodeTheme;

public class SetupPassCodeFragment extends BaseSetupPasswordFragment implements OnPasswordListener, SetupPasscodeMvpView {

    SetupPasscodePresenter presenter;

    PasscodeStatusView statusView;
    PasscodeView passcodeView;

    /**
     * Receives the confirmed passcode; while it is null a confirmation has no effect here.
     */
    CheckAuthenUnlockListener passwordCheckListener;

    private ScaledImageView mImgDefaultIcon;

    /**
     * Reads the presenter's state, and the presenter is only created in onCreateView, so this must
     * not be called before the view is created.
     */
    @Override
    public int getCurrentState() {
        return presenter.getCurrentState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_pass_code, container, false);
        presenter = new SetupPasscodePresenter();
        presenter.attachView(this);
        initView(view);
        initListener();
        // Runs after initView because any theme it applies is drawn on passcodeView and
        // statusView, which must already be bound.
        presenter.initData();
        // The presenter starts in CHOOSING_PASSCODE, so this shows the first prompt to enter the
        // passcode.
        updateStateText(presenter.getCurrentState());
        return view;
    }

    private void initView(View view) {
        statusView = view.findViewById(R.id.tv_state_setup_passcode);
        passcodeView = view.findViewById(R.id.pv_setup_passcode);
        mImgDefaultIcon = view.findViewById(R.id.simg_setup_passcode_default_icon);
        mImgDefaultIcon.setVisibility(View.VISIBLE);

        statusView.setupWithPassCodeView(passcodeView);
    }

    private void initListener() {
        passcodeView.addOnPasswordListener(this);
        // Cancel restores the prompt for the current state, which was cleared when typing started.
        passcodeView.setOnClickCancelListener(new PasscodeView.OnClickCancelListener() {
            @Override
            public void onClickCancel() {
                presenter.onClickCancel();
            }
        });
    }

    @Override
    public void onPasswordStart() {
        presenter.onPasscodeStart();
    }

    @Override
    public void onPasswordDetected(String passWord) {
        presenter.onPasscodeDetected(passWord);
    }

    @Override
    public void switchToConfirmingState() {
        // Called after the first entry is saved; clearing the keypad lets the second entry start
        // from empty.
        statusView.setText(getText(R.string.enter_passcode_again));
        passcodeView.reset();
    }

    @Override
    public void onPasscodeNotMatched() {
        // The presenter stays in the confirming state, so the next entry is again compared with
        // the first one.
        statusView.setText(getText(R.string.passcode_not_match));
        passcodeView.reset();
    }

    @Override
    public void onPasscodeConfirmed(String password) {
        if (passwordCheckListener != null)
            passwordCheckListener.onPasswordConfirmed(password);
    }

    /**
     * Called from the presenter's refresh after it returns to CHOOSING_PASSCODE; shows the first
     * prompt and clears the keypad.
     */
    public void refreshLayout() {
        statusView.setText(getText(R.string.enter_passcode));
        passcodeView.reset();
    }

    private void setupStateText(PasscodeTheme passcodeTheme) {
        // The theme holds a color resource id, which is resolved through getResources before it is
        // applied.
        int textColorId = passcodeTheme.getTextColor();
        statusView.setTextColor(getResources().getColor(textColorId));
        statusView.setTheme(passcodeTheme);
    }

    /**
     * Any other value clears the text, including NOT_INIT, which is sent when typing starts.
     */
    @Override
    public void updateStateText(int state) {
        // For example, cancel in the confirming state passes 2, so the enter-again prompt comes
        // back.
        if (state == SetupPasscodePresenter.CHOOSING_PASSCODE) {
            statusView.setText(getText(R.string.enter_passcode));
        } else if (state == SetupPasscodePresenter.CONFIRMING_PASSCODE) {
            statusView.setText(getText(R.string.enter_passcode_again));
        } else {
            statusView.setText("");
        }
    }

    @Override
    public void setPassTheme(PasscodeTheme passcodeTheme) {
        // Reached from the presenter's initData only after setup has finished and the selected
        // theme is a passcode theme; the theme goes to both the keypad and the status text.
        passcodeView.setTheme(passcodeTheme);
        setupStateText(passcodeTheme);
        // Theme id 1 is the default theme, which shows the default icon
        setDefaultIconVisibility(passcodeTheme.getId() == 1);
    }

    /**
     * Per-digit input is not used; only start, completion and cancel drive the flow.
     */
    @Override
    public void onPasswordInput(int length) {
    }

    @Override
    public void setPasswordCheckListener(CheckAuthenUnlockListener passwordCheckListener) {
        this.passwordCheckListener = passwordCheckListener;
    }

    @Override
    public void setDefaultIconVisibility(final boolean visible) {
        // If the icon view is already bound, the visibility is set at once; otherwise a
        // CountDownTimer retries.
        if (mImgDefaultIcon != null) mImgDefaultIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        else {
            // Runs for 500 ms with a tick every 50 ms, and applies the requested visibility on
            // each tick where the icon view has been bound; if it is never bound, nothing changes.
            CountDownTimer timer = new CountDownTimer(500, 50) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (mImgDefaultIcon != null) {
                        mImgDefaultIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                        onFinish();
                    }
                }

                @Override
                public void onFinish() {
                }
            };
            timer.start();
        }

    }

    @Override
    public void onRefresh() {
        // The presenter exists only after onCreateView, so a refresh requested earlier is skipped.
        if (presenter != null)
            presenter.refresh();
    }
}
