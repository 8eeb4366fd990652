/*
 * Wraps a PatternView with a lock icon and a forgot-password button, all inflated from one layout.
 * Reset, theme and password-listener calls pass straight through to the inner PatternView. Button
 * clicks reach the CheckAuthenUnlockListener when one is set. A hide flag keeps the icon and
 * button invisible regardless of later showBtnForgotPass calls.
 */
package com.obralix.lock.themes.custom.pattern;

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
import com.obralix.lock.themes.data.entity.PatternTheme;

public class PatternViewWithIndicator extends RelativeLayout {

    PatternView patternView;
    ImageView lockIcon;
    Button forgotPassButton;
    private CheckAuthenUnlockListener mOnCheckAuthenUnlockListener;
    private boolean isAlwaysHideIconAndBtnForgotPass = false;

    public PatternViewWithIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must run first, because it fills the child fields that every setter below uses.
        init();
        initListener();
    }

    private void init() {
        View view = inflateIndicatorView();
        patternView = (PatternView) view.findViewById(R.id.pv_pattern_view);
        lockIcon = (ImageView) view.findViewById(R.id.imv_app_locked);
        forgotPassButton = (Button) view.findViewById(R.id.btn_forgot_pass);
        // OR-ing the flag adds underlining while keeping the button's existing paint flags.
        forgotPassButton.setPaintFlags(forgotPassButton.getPaintFlags()   | Paint.UNDERLINE_TEXT_FLAG);
        forgotPassButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnCheckAuthenUnlockListener != null) {
                    mOnCheckAuthenUnlockListener.forgotPassword();
                }
            }
        });
    }

    private void initListener() {
    }

    protected View inflateIndicatorView() {
        // Because the inflated children are attached to this layout, inflate returns this, and the
        // lookups in init search those children.
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_pattern_with_indicator, this, true);
    }

    public void reset() {
        patternView.reset();
    }

    public void setAlwaysHideIconAndBtnForgotPass(boolean alwaysHideIconAndBtnForgotPass) {
        isAlwaysHideIconAndBtnForgotPass = alwaysHideIconAndBtnForgotPass;
        // Only true changes visibility: passing false clears the flag but leaves both views as
        // they are. INVISIBLE keeps their layout space.
        if (isAlwaysHideIconAndBtnForgotPass) {
            if(lockIcon != null) {
                lockIcon.setVisibility(INVISIBLE);
            }
            if(forgotPassButton != null) {
                forgotPassButton.setVisibility(INVISIBLE);
            }
        }
    }

    public void setIconAppLocked(Drawable drawable){
        lockIcon.setImageDrawable(drawable);
    }

    public void setOnPasswordCheckListener(CheckAuthenUnlockListener onPasswordCheckListener) {
        mOnCheckAuthenUnlockListener = onPasswordCheckListener;
    }

    public void setOnPasswordListener(OnPasswordListener onPasswordListener) {
        patternView.setOnPasswordListener(onPasswordListener);
    }

    public void setTextAndColorForBtnForgotPass(int color, String text) {
        forgotPassButton.setTextColor(color);
        forgotPassButton.setText(text);
    }

    public void setTheme(PatternTheme patternTheme) {
        patternView.setTheme(patternTheme);
    }

    public void showBtnForgotPass(boolean isShow) {
        // The hide flag overrides isShow.
        if (isAlwaysHideIconAndBtnForgotPass) {
            forgotPassButton.setVisibility(INVISIBLE);
        } else {
            forgotPassButton.setVisibility(isShow ? VISIBLE : INVISIBLE);
        }
    }
}
