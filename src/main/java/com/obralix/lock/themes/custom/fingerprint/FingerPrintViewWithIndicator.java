/*
 * A fingerprint unlock panel that inflates its own layout, fades in the fingerprint icon shortly
 * after construction, and turns results from the fingerprint helper library into calls on an
 * ItfFingerPrintListener. The helper is created lazily, and only when the device reports
 * fingerprint ready and the theme module setting allows it. So startAuthFinger or
 * initFingerPrintAndStartAuth must run before any callback can arrive, and stopAuthFinger pauses
 * it. A status line shows a message for a limited time while the icon switches to an error image,
 * then both revert. The back button asks the listener to switch to another unlock method.
 */
package com.obralix.lock.themes.custom.fingerprint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.multidots.fingerprintauth.FingerPrintAuthCallback;
import com.multidots.fingerprintauth.FingerPrintAuthHelper;
import com.obralix.lock.themes.R;
import com.obralix.lock.themes.ThemeModules;
import com.obralix.lock.themes.custom.CheckAuthenUnlockListener;
import com.obralix.lock.themes.utils.FingerPrintStatus;
import com.obralix.lock.themes.utils.ThemeAndroidUtils;

public class FingerPrintViewWithIndicator extends RelativeLayout implements FingerPrintAuthCallback {
    private View viewContainer;
    private ImageView imvFingerPrint;
    private ImageView imvAppLocked;
    private TextView tvTitleLocked;
    public Button btnBack;
    private TextView tvStatusAuthen;
    /**
     * Stays null until fingerprint is enabled and a start or init method runs; every use checks
     * for null, so calls before that do nothing.
     */
    private FingerPrintAuthHelper mFingerPrintAuthHelper = null;
    private ItfFingerPrintListener mListener;
    private boolean isAlwaysHideIconAndBtnForgotPass = false;
    private CheckAuthenUnlockListener mOnCheckAuthenUnlockListener;

    public FingerPrintViewWithIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The layout must be inflated into this view first, and it must contain every id looked up
        // below, since the following calls use the results without a null check.
        inflateLayout();
        viewContainer = findViewById(R.id.view_container);
        imvAppLocked = (ImageView) findViewById(R.id.imv_app_locked);
        tvTitleLocked = (TextView) findViewById(R.id.tv_title_locked);
        tvStatusAuthen = (TextView) findViewById(R.id.tv_status_authen);
        // Kept hidden until setStatusAuthenText shows a message.
        tvStatusAuthen.setVisibility(INVISIBLE);
        imvFingerPrint = (ImageView) findViewById(R.id.imv_fingerprint);
        // After a 50 ms delay the icon is made visible, then faded and grown in over 250 ms; the
        // animation itself does not change visibility, so the setVisibility call comes first.
        imvFingerPrint.postDelayed(new Runnable() {
            @Override
            public void run() {
                imvFingerPrint.setVisibility(VISIBLE);
                scaleAlphaAnimation(imvFingerPrint, true, 250);
            }
        }, 50);
        btnBack = (Button) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                backToOtherAuthenUnlock();
            }
        });
    }

    /**
     * Overridable so a subclass can supply another layout, which must still provide the ids read
     * in init; inflating with this as root attaches the views to this layout.
     */
    protected View inflateLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_fingerprint_lock, this);
    }

    public void backToOtherAuthenUnlock() {
        if (mListener != null)
            mListener.onBackToOtherUnLock();
    }

    public Button getBtnBack() {
        return btnBack;
    }

    public ImageView getImvFingerPrint() {
        return imvFingerPrint;
    }

    public ImageView getImvLocked() {
        return imvAppLocked;
    }

    public TextView getTvTitleLocked() {
        return tvTitleLocked;
    }

    /**
     * When fingerprint is not enabled, no helper is created and nothing starts. When it is
     * enabled, each call builds a fresh helper and replaces any earlier one.
     */
    public void initFingerPrintAndStartAuth() {
        initFingerPrintAuthHelper();
        if (mFingerPrintAuthHelper != null)
            mFingerPrintAuthHelper.startAuth();
    }

    public void initFingerPrintAuthHelper() {
        if (isEnableUseFingerPrint())
            mFingerPrintAuthHelper = FingerPrintAuthHelper.getHelper(getContext(), this);
    }

    /**
     * True only when the device status is READY_FOR_USE and the theme module setting also allows
     * fingerprint; if either check fails, the helper stays null.
     */
    public boolean isEnableUseFingerPrint() {
        return ThemeAndroidUtils.myFingerPrintStatus(getContext()) == FingerPrintStatus.READY_FOR_USE &&
                ThemeModules.getInstance().isEnableUseFingerPrint(getContext());
    }

    /**
     * Results are forwarded only when a listener is set; without one they are dropped.
     */
    @Override
    public void onAuthFailed(int errorCode, String errorMessage) {
        if (mListener != null)
            mListener.onAuthFingerPrintFailed(errorCode, errorMessage);
    }

    @Override
    public void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject) {
        if (mListener != null)
            mListener.onAuthFingerPrintSuccess();
    }

    @Override
    public void onBelowMarshmallow() {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onNoFingerPrintHardwareFound() {

    }

    @Override
    public void onNoFingerPrintRegistered() {

    }

    /**
     * With isScaleOut true the view fades from transparent to opaque while growing from 80% to
     * full size; with false it fades out and shrinks to nothing. Scaling pivots on the view's
     * top-left corner, and the view's visibility is left to the caller.
     */
    public void scaleAlphaAnimation(View view, boolean isScaleOut) {
        AnimationSet animationSet = new AnimationSet(true);
        if (isScaleOut) {
            animationSet.addAnimation(new AlphaAnimation(0, 1));
            animationSet.addAnimation(new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f));
        } else {
            animationSet.addAnimation(new AlphaAnimation(1, 0));
            animationSet.addAnimation(new ScaleAnimation(1.0f, 0f, 1.0f, 0f));
        }
        animationSet.setDuration(200);
        view.startAnimation(animationSet);
    }

    /**
     * Same as the two-argument form, but uses the given duration in milliseconds instead of the
     * fixed 200.
     */
    public void scaleAlphaAnimation(View view, boolean isScaleOut, long duration) {
        AnimationSet animationSet = new AnimationSet(true);
        if (isScaleOut) {
            animationSet.addAnimation(new AlphaAnimation(0, 1));
            animationSet.addAnimation(new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f));
        } else {
            animationSet.addAnimation(new AlphaAnimation(1, 0));
            animationSet.addAnimation(new ScaleAnimation(1.0f, 0f, 1.0f, 0f));
        }
        animationSet.setDuration(duration);
        view.startAnimation(animationSet);
    }

    /**
     * Only hides the lock icon and title; passing false stores the flag but does not make them
     * visible again.
     */
    public void setAlwaysHideIconAndBtnForgotPass(boolean alwaysHideIconAndBtnForgotPass) {
        isAlwaysHideIconAndBtnForgotPass = alwaysHideIconAndBtnForgotPass;
        if (isAlwaysHideIconAndBtnForgotPass) {
            if (imvAppLocked != null) {
                imvAppLocked.setVisibility(INVISIBLE);
            }
            if (tvTitleLocked != null) {
                tvTitleLocked.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void setBackground(Drawable drawable) {
        viewContainer.setBackgroundDrawable(drawable);
    }

    public void setIconLocked(Drawable drawable) {
        imvAppLocked.setImageDrawable(drawable);
    }

    public void setImageFingerPrint(Drawable drawable) {
        imvFingerPrint.setImageDrawable(drawable);
    }

    public void setItfFingerPrintListener(ItfFingerPrintListener listener) {
        mListener = listener;
    }

    public void setOnPasswordCheckListener(CheckAuthenUnlockListener listener) {
        mOnCheckAuthenUnlockListener = listener;
    }

    public void setStatusAuthenText(String str) {
        setStatusAuthenText(str, 2000);
    }

    /**
     * The fade-in runs only when the line was not already showing, so repeated messages just
     * replace the text. Each call posts its own restore after delay milliseconds, which clears the
     * text, hides the line and puts back the default fingerprint image.
     */
    public void setStatusAuthenText(String str, long delay) {
        tvStatusAuthen.setText(str);
        if (tvStatusAuthen.getVisibility() != VISIBLE)
            scaleAlphaAnimation(tvStatusAuthen, true);
        tvStatusAuthen.setVisibility(VISIBLE);
        imvFingerPrint.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.finger_default_error_small));
        tvStatusAuthen.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvStatusAuthen.setText("");
                tvStatusAuthen.setVisibility(INVISIBLE);
                imvFingerPrint.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.fingerprint_default_small));
            }
        }, delay);
    }

    public void setStatusAuthenTextColor(int color) {
        tvStatusAuthen.setTextColor(color);
    }

    public void setStatusAuthenTextColor(ColorStateList colors) {
        tvStatusAuthen.setTextColor(colors);
    }

    public void setTextBtnBack(String str) {
        btnBack.setText(str);
    }

    public void setTitleLocked(String title) {
        tvTitleLocked.setText(title);
    }

    /**
     * With no helper yet, this goes through initFingerPrintAndStartAuth, which creates the helper
     * when fingerprint is enabled and starts it.
     */
    public void startAuthFinger() {
        if (mFingerPrintAuthHelper != null)
            mFingerPrintAuthHelper.startAuth();
        else
            initFingerPrintAndStartAuth();
    }

    /**
     * Does nothing when the helper was never created.
     */
    public void stopAuthFinger() {
        if (mFingerPrintAuthHelper != null)
            mFingerPrintAuthHelper.stopAuth();
    }

    /**
     * Implemented by the host to receive fingerprint results and the back button press.
     */
    public interface ItfFingerPrintListener {
        void onAuthFingerPrintFailed(int errorCode, String errorMsg);

        void onAuthFingerPrintSuccess();

        void onBackToOtherUnLock();
    }
}
