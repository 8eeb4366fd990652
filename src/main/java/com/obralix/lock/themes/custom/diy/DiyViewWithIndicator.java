/*
 * Puts the photo keypad together with a status text, an indicator that has a delete button, a
 * locked-app icon and an underlined forgot-password button. Password events go from the keypad
 * straight to listeners added here, while the forgot button reports to a separate check listener.
 * show clears the keypad and the indicator together, so each entry starts empty. An always-hide
 * flag, once set, overrides later requests to show the forgot button.
 */
package com.obralix.lock.themes.custom.diy;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obralix.lock.themes.custom.CheckAuthenUnlockListener;
import com.obralix.lock.themes.custom.IndicatorView;
import com.obralix.lock.themes.custom.OnPasswordListener;
import com.obralix.lock.themes.R;
import com.obralix.lock.themes.data.entity.DiyTheme;
import com.obralix.lock.themes.data.theme.ThemeHelper;
import com.obralix.lock.themes.utils.ThemeUtils;

import java.util.ArrayList;

/**
 * Puts the DIY keypad together with its status line, its indicator with a delete button, an app
 * icon and a forgot-password button, as PasscodeViewWithIndicator does for the passcode.
 */
public class DiyViewWithIndicator extends RelativeLayout {
    private DiyView mDiyView;
    private IndicatorView mIndicatorView;
    private TextView mTvStatus;
    private ImageView imvAppLocked;
    private Button btnForgotPass;
    private boolean isAlwaysHideIconAndBtnForgotPass = false;
    private CheckAuthenUnlockListener mOnCheckAuthenUnlockListener;

    public DiyViewWithIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_diy_with_indicator, this);
        mDiyView = (DiyView) view.findViewById(R.id.diy_view_diy_view_with_indicator);
        mIndicatorView = (IndicatorView) view.findViewById(R.id.indicator_view_diy);
        mIndicatorView.setupWithDiyView(mDiyView);
        mIndicatorView.setDeleteButtonVisible(true);
        mTvStatus = (TextView) view.findViewById(R.id.tv_diy_status);
        imvAppLocked = (ImageView) view.findViewById(R.id.imv_app_locked);
        btnForgotPass = (Button) view.findViewById(R.id.btn_forgot_pass);
        // OR-ing keeps the button's existing paint flags and only adds the underline.
        btnForgotPass.setPaintFlags(btnForgotPass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        btnForgotPass.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A press before a check listener is set does nothing.
                if (mOnCheckAuthenUnlockListener != null)
                    mOnCheckAuthenUnlockListener.forgotPassword();
            }
        });
    }

    /**
     * Adds rather than replaces, so calling it twice leaves both listeners receiving every event.
     */
    public void setOnPasswordListener(OnPasswordListener passwordListener) {
        mDiyView.addOnPasswordListener(passwordListener);
    }

    public void setTheme(DiyTheme theme) {
        mIndicatorView.setTheme(theme);
    }

    /**
     * Shows the keypad with the photos at these paths on its keys.
     */
    public void show(ArrayList<String> paths) {
        // The reset runs before the photos load, so the keys change only once the old entry is
        // cleared.
        show();
        mDiyView.setPhotos(paths);
    }

    public void show() {
        setVisibility(VISIBLE);
        // Every show clears any keys left from an earlier attempt.
        resetDiyView();
    }

    /**
     * Takes the background of the DIY template being set up.
     */
    public void setBackgroundCurrTheme() {
        // Uses the saved DIY index, which getTheme clamps to the built-in list, so an out-of-range
        // index still yields a theme.
        DiyTheme theme = ThemeHelper.getInstance(getContext()).getDiyThemeSelect(getContext());
        ThemeUtils.setBackground(this, ContextCompat.getDrawable(getContext(), theme.getImgBgId()));
    }

    public void resetDiyView() {
        mDiyView.reset();
        // Both are cleared together so the indicator never shows presses the keypad has forgotten.
        mIndicatorView.reset();
    }

    public void setText(String text) {
        mTvStatus.setText(text);
    }

    public void setAlwaysHideIconAndBtnForgotPass(boolean alwaysHide) {
        isAlwaysHideIconAndBtnForgotPass = alwaysHide;
        // Passing false only clears the flag: the icon stays hidden, and the forgot button returns
        // only on the next showBtnForgotPass(true).
        if (alwaysHide) {
            imvAppLocked.setVisibility(INVISIBLE);
            btnForgotPass.setVisibility(INVISIBLE);
        }
    }

    public void setOnPasswordCheckListener(CheckAuthenUnlockListener listener) {
        mOnCheckAuthenUnlockListener = listener;
    }

    public void setTextAndColorForBtnForgotPass(int color, String text) {
        btnForgotPass.setTextColor(color);
        btnForgotPass.setText(text);
    }

    public void showBtnForgotPass(boolean isShow) {
        // E.g. isShow true with the flag set gives INVISIBLE; only true with the flag clear gives
        // VISIBLE.
        btnForgotPass.setVisibility(isShow && !isAlwaysHideIconAndBtnForgotPass ? VISIBLE : INVISIBLE);
    }
}
