/*
 * A passcode screen that combines a PasscodeView keypad, a PasscodeStatusView, an app icon and a
 * forgot-password button. Construction links the status view to the keypad and registers this view
 * as the keypad's cancel listener, so a cancel clears both. Password listeners go straight to the
 * keypad, while a forgot-password press goes to a CheckAuthenUnlockListener. Once the hide flag is
 * set, it keeps the icon and the forgot button hidden against later showBtnForgotPass calls.
 */
package com.obralix.lock.themes.custom.passcode;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obralix.lock.themes.R;
import com.obralix.lock.themes.custom.CheckAuthenUnlockListener;
import com.obralix.lock.themes.custom.OnPasswordListener;
import com.obralix.lock.themes.data.entity.PasscodeTheme;

public class PasscodeViewWithIndicator extends RelativeLayout implements PasscodeView.OnClickCancelListener {

    PasscodeView passcodeView;
    PasscodeStatusView statusView;
    ImageView imvAppLocked;
    Button btnForgotPass;
    private boolean isAlwaysHideIconAndBtnForgotPass = false;
    private CheckAuthenUnlockListener mOnCheckAuthenUnlockListener;

    public PasscodeViewWithIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initListener();
    }

    private void init() {
        View view = inflateLayout();
        passcodeView = view.findViewById(R.id.passcode_view_passcode_view_with_indicator);
        statusView = view.findViewById(R.id.passcode_status_view);
        // Links the indicator to the keypad, then clears the state text so the status view shows
        // its indicator rather than a message.
        statusView.setupWithPassCodeView(passcodeView);
        statusView.setText("");
        imvAppLocked = (ImageView) view.findViewById(R.id.imv_app_locked);
        btnForgotPass = (Button) view.findViewById(R.id.btn_forgot_pass);
        // ORs in the underline flag so the existing paint flags are kept.
        btnForgotPass.setPaintFlags(btnForgotPass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        btnForgotPass.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnCheckAuthenUnlockListener != null)
                    mOnCheckAuthenUnlockListener.forgotPassword();
            }
        });
    }

    private void initListener() {
        passcodeView.setOnClickCancelListener(this);
    }

    /**
     * Subclasses may supply another layout, which must still contain the ids read in init.
     */
    protected View inflateLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_passcode_with_indicator, this);
    }

    @Override
    public void onClickCancel() {
        statusView.reset();
    }

    public void reset() {
        passcodeView.reset();
        statusView.reset();
    }

    /**
     * Clears the typed input but leaves the status view's indicator as it is.
     */
    public void resetPasscodeView() {
        this.passcodeView.reset();
    }

    public void setAlwaysHideIconAndBtnForgotPass(boolean alwaysHideIconAndBtnForgotPass) {
        this.isAlwaysHideIconAndBtnForgotPass = alwaysHideIconAndBtnForgotPass;
        if (isAlwaysHideIconAndBtnForgotPass) {
            if (imvAppLocked != null) {
                imvAppLocked.setVisibility(INVISIBLE);
            }
            if (btnForgotPass != null) {
                btnForgotPass.setVisibility(INVISIBLE);
            }
        }
    }

    public void setIconAppLocked(Drawable drawable) {
        imvAppLocked.setImageDrawable(drawable);
    }

    public void setOnPasswordCheckListener(CheckAuthenUnlockListener listener) {
        mOnCheckAuthenUnlockListener = listener;
    }

    /**
     * Adds rather than replaces: each call registers one more listener on the keypad.
     */
    public void setOnPasswordListener(OnPasswordListener passwordListener) {
        this.passcodeView.addOnPasswordListener(passwordListener);
    }

    public void setTextAndColorForBtnForgotPass(int color, String text) {
        btnForgotPass.setTextColor(color);
        btnForgotPass.setText(text);
    }

    public void setTheme(PasscodeTheme theme) {
        this.passcodeView.setTheme(theme);
        this.statusView.setTheme(theme);
    }

    public void showBtnForgotPass(boolean isShow) {
        // The always-hide flag takes priority over isShow.
        if (isAlwaysHideIconAndBtnForgotPass)
            btnForgotPass.setVisibility(INVISIBLE);
        else btnForgotPass.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }
}
