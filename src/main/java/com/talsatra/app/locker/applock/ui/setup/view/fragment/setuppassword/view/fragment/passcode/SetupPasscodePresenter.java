/*
 * Holds the passcode setup state machine. The first complete entry is saved and moves the state
 * from CHOOSING_PASSCODE to CONFIRMING_PASSCODE. A second entry either confirms that passcode or
 * is reported as a mismatch. Each result goes to the attached SetupPasscodeMvpView, which updates
 * its prompt and keypad.
 */
package com.talsatra.app.locker.applock.ui.setup.view.fragment.setuppassword.view.fragment.passcode;

import com.talsatra.app.locker.applock.ui.base.BasePresenter;
import com.talsatra.app.locker.applock.utils.AppUtils;
import com.obralix.lock.themes.data.entity.BaseTheme;
import com.obralix.lock.themes.data.entity.PasscodeTheme;
import com.obralix.lock.themes.data.theme.ThemeHelper;

public class SetupPasscodePresenter extends BasePresenter<SetupPasscodeMvpView> {

    /**
     * Set only in the choosing state, which must come before confirming, so it is non-null
     * whenever isPasscodeMatched runs.
     */
    private String mSavedPassword;
    private int mState = CHOOSING_PASSCODE;
    public static final int NOT_INIT = 0;
    public static final int CHOOSING_PASSCODE = 1;
    public static final int CONFIRMING_PASSCODE = 2;

    public int getCurrentState() {
        return mState;
    }

    /**
     * The old saved entry stays, but it is replaced by the next first entry.
     */
    public void refresh() {
        mState = CHOOSING_PASSCODE;
        getMvpView().refreshLayout();
    }

    public void initData() {
        // Before setup has finished, no theme is applied and the view keeps its defaults.
        if (AppUtils.isAppSetupFinished()) {
            BaseTheme theme = ThemeHelper.getInstance(getMvpView().getContext()).getSelectedTheme(getMvpView().getContext());
            // Style 1 is a passcode theme
            if (theme.getStyle() == 1) {
                getMvpView().setPassTheme((PasscodeTheme) theme);
            }
        }
    }

    private boolean isPasscodeMatched(String passcode) {
        return mSavedPassword.equals(passcode);
    }

    public void onPasscodeStart() {
        getMvpView().updateStateText(NOT_INIT);
    }

    public void onPasscodeDetected(String passcode) {
        if (mState == CHOOSING_PASSCODE) {
            mSavedPassword = passcode;
            getMvpView().switchToConfirmingState();
            mState = CONFIRMING_PASSCODE;
        } else if (mState == CONFIRMING_PASSCODE) {
            if (isPasscodeMatched(passcode)) {
                getMvpView().onPasscodeConfirmed(passcode);
            } else {
                getMvpView().onPasscodeNotMatched();
            }
        }
    }

    public void onClickCancel() {
        getMvpView().updateStateText(mState);
    }
}
