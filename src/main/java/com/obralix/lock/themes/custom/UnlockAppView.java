/*
 * Builds a lock screen that shows one input method at a time (pattern, passcode, DIY or
 * fingerprint) and reports unlock results to a listener. Construction inflates the layout, finds
 * the child views, wires them back to this view, then initData resolves the stored theme type into
 * mThemStyle, loads the matching theme and background, and finally shows the fingerprint view on
 * top if it is enabled. Most later methods branch on mThemStyle to pick the active input view.
 * Entered passwords are compared with the stored locked password. Fingerprint failures are counted
 * in a field that several methods reset.
 */
package com.obralix.lock.themes.custom;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obralix.lock.themes.R;
import com.obralix.lock.themes.ResourceThemeHelper;
import com.obralix.lock.themes.ThemeModules;
import com.obralix.lock.themes.custom.diy.DiyViewWithIndicator;
import com.obralix.lock.themes.custom.fingerprint.FingerPrintViewWithIndicator;
import com.obralix.lock.themes.custom.passcode.PasscodeViewWithIndicator;
import com.obralix.lock.themes.custom.pattern.PatternViewWithIndicator;
import com.obralix.lock.themes.data.entity.BaseTheme;
import com.obralix.lock.themes.data.entity.DiyTheme;
import com.obralix.lock.themes.data.entity.PasscodeTheme;
import com.obralix.lock.themes.data.entity.PatternTheme;
import com.obralix.lock.themes.data.theme.ThemeHelper;
import com.obralix.lock.themes.utils.FingerPrintStatus;
import com.obralix.lock.themes.utils.ThemeAndroidUtils;
import com.obralix.lock.themes.utils.ThemeUtils;

import java.util.ArrayList;

/**
 * T is the theme entity type, but it is never checked: currentTheme is cast to DiyTheme,
 * PasscodeTheme or PatternTheme according to mThemStyle, so a theme that does not match the stored
 * type throws ClassCastException when it is shown.
 */
public class UnlockAppView<T extends BaseTheme> extends RelativeLayout implements OnPasswordListener,
        FingerPrintViewWithIndicator.ItfFingerPrintListener {

    private PatternViewWithIndicator mPatternViewWithIndicator;
    private PasscodeViewWithIndicator mPasscodeViewWithIndicator;
    private DiyViewWithIndicator mDiyViewWithIndicator;
    private View mViewContainer;
    private ImageView mImgGift;
    private OnGiftClickListener mOnGiftClickListener;
    private OnAdsCloseListener mOnAdsCloseListener;
    T currentTheme;
    private CheckAuthenUnlockListener mOnCheckAuthenUnlockListener;
    /**
     * Stays null unless fingerprint use was enabled when initView ran, so every use checks it
     * first.
     */
    private FingerPrintViewWithIndicator mFingerPrintWithIndicator = null;
    private TextView tvBelowGift;
    private Resources mThemeResouces;
    /**
     * mMarginTopGift comes from the XML attribute giftMarginTop. Zero means the layout's own
     * margin is kept, and it is only applied in initInterstialAds.
     */
    private int mThemStyle, mMarginTopGift = 0;
    private InterstitialAd mInterstitialAd;
    private InflaterAdsListener mInflaterAdsListener;
    FrameLayout adsContainer;

    // auth status
    private int mMaxTimeTryAuthFingerPrint = 0;


    private ArrayList<String> getListPhotosDiy() {
        return ThemeHelper.getInstance(getContext()).getDiyPathPhotos(getContext());
    }

    private ResourceThemeHelper getResourceThemeHelper() {
        return ResourceThemeHelper.getInstance();
    }

    public UnlockAppView(Context context) {
        super(context);
        init();
    }

    public UnlockAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Order matters. initListener needs the views found by initView, and initData sets mThemStyle
     * and shows the themed input. The fingerprint view is shown last so it hides that input when
     * fingerprint is enabled.
     */
    private void init() {
        View v = inflateLayout();
        initView(v);
        initListener();
        initData();
        if (isEnableUseFingerPrint()) {
            showFingerView();
        }
    }

    /**
     * The attributes are read before init so the margin is stored before any view setup, and the
     * TypedArray is recycled in finally even if reading fails.
     */
    private void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs,
                R.styleable.UnlockAppView,
                0, 0);

        try {
            mMarginTopGift = (int) a.getDimension(R.styleable.UnlockAppView_giftMarginTop, 0);
        } finally {
            a.recycle();
        }
        init();
    }

    /**
     * All three input views report entered passwords to this view. The fingerprint view is only
     * wired if it was created.
     */
    private void initListener() {
        mPatternViewWithIndicator.setOnPasswordListener(this);
        mDiyViewWithIndicator.setOnPasswordListener(this);
        mPasscodeViewWithIndicator.setOnPasswordListener(this);

        if (mFingerPrintWithIndicator != null) {
            mFingerPrintWithIndicator.setItfFingerPrintListener(this);
        }

        mImgGift.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(ThemeUtils.ANIM_BTN_CLICKED);
                if (mOnGiftClickListener != null) mOnGiftClickListener.onGiftClick();
            }
        });
    }

    private void initView(View v) {
        mViewContainer = v.findViewById(R.id.frm_container);
        mPatternViewWithIndicator = (PatternViewWithIndicator) v.findViewById(R.id.pv_pattern_view_full);
        mPasscodeViewWithIndicator = (PasscodeViewWithIndicator) v.findViewById(R.id.pv_passcode_view);
        mDiyViewWithIndicator = (DiyViewWithIndicator) v.findViewById(R.id.pv_diy_view);
        if (isEnableUseFingerPrint())
            mFingerPrintWithIndicator = (FingerPrintViewWithIndicator) v.findViewById(R.id.finger_print_view);
        mImgGift = (ImageView) v.findViewById(R.id.img_gift_unlock_app_view);
        tvBelowGift = (TextView) v.findViewById(R.id.tv_below_gift);
        adsContainer = (FrameLayout) v.findViewById(R.id.layout_ads_container);
    }

    private void loadDataToUnLockView() {
        // Unchecked cast, because the returned theme's real class depends on the stored theme
        // type.
        currentTheme = (T) ThemeHelper.getInstance(getContext()).getCurrentTheme(getContext());
        showUnLockViewMatchStyleTheme();
        setTextAndColorForBtnForgotPass();
    }

    /**
     * Switches back to the built-in themes at index 0 and clears the selected theme package, so
     * later loads no longer depend on an external theme app.
     */
    private void resetToThemeDefault() {
        getThemeModules().setUseThemeDefaults(getContext(), true);
        getThemeModules().setIndexUseThemeDefaults(getContext(), 0);
        getThemeModules().saveApkThemeSelected(getContext(), "");
    }

    /**
     * The layout is attached to this view, so the returned root is this view and the child ids are
     * found inside it. Subclasses override this to supply another layout with the same ids.
     */
    protected View inflateLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_view_unlock_app_2, this, true);
    }

    private void showDiyView() {
        mDiyViewWithIndicator.setVisibility(VISIBLE);
        mDiyViewWithIndicator.setTheme((DiyTheme) currentTheme);
        mDiyViewWithIndicator.show(getListPhotosDiy());
        ThemeUtils.setVisibility(View.GONE, mPasscodeViewWithIndicator, mPatternViewWithIndicator, mFingerPrintWithIndicator);
    }

    private void showFingerView() {
        if (mFingerPrintWithIndicator != null) mFingerPrintWithIndicator.setVisibility(View.VISIBLE);
        ThemeUtils.setVisibility(View.GONE, mPasscodeViewWithIndicator, mPatternViewWithIndicator, mDiyViewWithIndicator);
    }

    // theme style: 2 = DIY, 1 = passcode, otherwise pattern
    private void showUnLockViewMatchStyleTheme() {
        if (mThemStyle == 2) {
            showDiyView();
            ThemeUtils.setBackground(mViewContainer, ContextCompat.getDrawable(getContext(), currentTheme.getImgBgId()));
            setTextBtnBackFingerPrintIfExist(getContext().getString(R.string.action_back_use_diy));
        } else if (mThemStyle == 1) {
            showPasscodeView();
            setTextBtnBackFingerPrintIfExist(getContext().getString(R.string.action_back_use_passcode));
        } else {
            showPatternView();
            setTextBtnBackFingerPrintIfExist(getContext().getString(R.string.action_back_use_pattern));
        }
        // DIY has already set its background from its own theme above. Pattern and passcode use
        // the bundled drawable when defaults are on, otherwise a drawable loaded from the selected
        // theme app. A style outside 0 to 2 shows the pattern view but gets no background here.
        if (mThemStyle == 0 || mThemStyle == 1) {
            if (getThemeModules().isUseThemeDefaults(getContext())) {
                ThemeUtils.setBackground(mViewContainer, ContextCompat.getDrawable(getContext(), currentTheme.getImgBgId()));
            } else {
                ThemeUtils.setBackground(mViewContainer, getBkgApkThemeApplied());
            }
        }
    }

    /**
     * Prefers the pending theme package if it is installed, otherwise falls back to the selected
     * one. If the chosen package is installed, it copies its icon ids into the given theme, which
     * needs icon arrays at least as long as the loaded theme's.
     */
    private void updateBtnPatternTheme(PatternTheme theme) {
        // update btn
        String apkPackageName = getThemeModules().getApkThemeMaybeSelectInFuture(getContext());

        int indexTheme;
        if (ThemeUtils.isAppInstalled(getContext(), apkPackageName)) {
            indexTheme = getThemeModules().getThemeIndexMaybeSelectInFuture(getContext());
        } else {
            apkPackageName = getThemeModules().getApkThemeSelected(getContext());
            indexTheme = getThemeModules().getThemeIndexSelected(getContext());
        }

        if (ThemeUtils.isAppInstalled(getContext(), apkPackageName)) {
            PatternTheme patternTheme = getResourceThemeHelper().getPatternThemeApkByIndex(getContext(), apkPackageName, indexTheme);
            for (int i = 0; i < patternTheme.imgActiveIconIds.length; i++) {
                theme.imgActiveIconIds[i] = patternTheme.imgActiveIconIds[i];
                theme.imgIconIds[i] = patternTheme.imgIconIds[i];
            }
            theme.setAppThemeId(apkPackageName);
        }
    }

    /**
     * Promotes a pending theme app to the selected one only when all three hold: its type equals
     * the current type, the type is pattern (0) or passcode (1), and the app is installed. For
     * example, current 1 with pending type 1 installed is promoted. Pending type 2 with current 2
     * is not promoted but still cleared. Whenever a pending package exists, every branch clears
     * it, so it is considered only once.
     */
    public void checkAppThemeMaybeApplyInFuture() {
        mThemStyle = getThemeModules().getCurrentTypeTheme(getContext());
        String apkPackageName = getThemeModules().getApkThemeMaybeSelectInFuture(getContext());
        if (!apkPackageName.isEmpty()) {
            int indexTheme = getThemeModules().getThemeIndexMaybeSelectInFuture(getContext());
            int typeTheme = getThemeModules().getThemeTypeMaybeSelectInFuture(getContext());

            if (typeTheme == mThemStyle && (typeTheme == 0 || typeTheme == 1)
                    && ThemeUtils.isAppInstalled(getContext(), apkPackageName)) {
                getThemeModules().setUseThemeDefaults(getContext(), false);
                getThemeModules().saveApkThemeSelected(getContext(), apkPackageName);
                getThemeModules().saveThemeIndexSelected(getContext(), indexTheme);
                getThemeModules().setCurrentTypeTheme(getContext(), typeTheme);
            } else if (typeTheme != mThemStyle) {
                getThemeModules().saveApkThemeMaybeSelectInFuture(getContext(), "");
                return;
            }
            getThemeModules().saveApkThemeMaybeSelectInFuture(getContext(), "");
        }
    }

    /**
     * Passcode style (1) reads the background from the selected passcode theme app. Every other
     * style uses the selected pattern theme app.
     */
    public Drawable getBkgApkThemeApplied() {
        Drawable background;
        if (mThemStyle == 1) {
            PasscodeTheme passcodeTheme = getThemeModules().getPasscodeThemeApkSelected(getContext());
            background = getThemeModules().getDrawableFromApkTheme(getContext(), passcodeTheme.getAppThemeId(), passcodeTheme.getImgBgId());
        } else {
            PatternTheme patternTheme = getThemeModules().getPatternThemeApkSelected(getContext());
            background = getThemeModules().getDrawableFromApkTheme(getContext(), patternTheme.getAppThemeId(), patternTheme.getImgBgId());
        }
        return background;
    }

    /**
     * A plain string equality check against the stored locked password. A null password throws,
     * because equals is called on it.
     */
    public void checkPassword(String password) {
        if (password.equals(ThemeModules.getInstance().getLockedPassword(getContext()))) {
            onPasswordConfirmed(password);
        } else
            onPasswordNotCorrect();
    }

    public ImageView getImgGift() {
        return mImgGift;
    }

    public TextView getTextViewBelowGift() {
        return tvBelowGift;
    }

    public ThemeModules getThemeModules() {
        return ThemeModules.getInstance();
    }

    public void inflateBannerAds() {
        if (mInflaterAdsListener != null) mInflaterAdsListener.inflateBannerAds(adsContainer);
    }

    /**
     * Same as the no-argument version, but it also passes a ready AdView to the listener along
     * with the ads container.
     */
    public void inflateBannerAds(com.google.android.gms.ads.AdView adView) {
        if (mInflaterAdsListener != null) mInflaterAdsListener.inflateBannerAds(adView, adsContainer);
    }

    /**
     * The pending theme is applied first because it can change the selected theme app. mThemStyle
     * is then reread from storage.
     */
    public void initData() {
        checkAppThemeMaybeApplyInFuture();
        mThemStyle = getThemeModules().getCurrentTypeTheme(getContext());
        // An external theme whose app is no longer installed falls back to the defaults before
        // loading.
        if ((mThemStyle == 0 || mThemStyle == 1) && !getThemeModules().isUseThemeDefaults(getContext())) {
            String apkThemeSelected = getThemeModules().getApkThemeSelected(getContext());
            if (!ThemeUtils.isAppInstalled(getContext(), apkThemeSelected)) {
                resetToThemeDefault();
            }
        }
        // Any failure while loading, such as a theme class mismatch or a missing resource, resets
        // to the defaults and retries once. A second failure is not caught.
        try {
            loadDataToUnLockView();
        } catch (Exception e) {
            resetToThemeDefault();
            loadDataToUnLockView();
        }
    }

    /**
     * Besides storing the ad, this applies the XML gift top margin. The cast needs the gift image
     * to sit directly in a RelativeLayout.
     */
    public void initInterstialAds(InterstitialAd mInterstitialAd) {
        if (mMarginTopGift != 0) {
            RelativeLayout.LayoutParams lp = (LayoutParams) mImgGift.getLayoutParams();
            lp.setMargins(lp.leftMargin, mMarginTopGift, lp.rightMargin, lp.bottomMargin);
            mImgGift.setLayoutParams(lp);
        }
        this.mInterstitialAd = mInterstitialAd;
    }

    /**
     * Both conditions are needed: the device must report fingerprint ready, and the user setting
     * must allow fingerprint use.
     */
    public boolean isEnableUseFingerPrint() {
        if (ThemeAndroidUtils.myFingerPrintStatus(getContext()) == FingerPrintStatus.READY_FOR_USE) {
            return ThemeModules.getInstance().isEnableUseFingerPrint(getContext());
        } else return false;
    }

    public void notUseFingerPrintAuthen() {
        onBackToOtherUnLock();
    }

    /**
     * With a retry limit N, failures 1 to N only increment the counter and may show a message. The
     * next failure switches to the other unlock method and resets the counter. Messages and
     * vibration appear only for codes 456 and 843, and only while the fingerprint view is visible.
     * Other codes are just counted.
     */
    @Override
    public void onAuthFingerPrintFailed(int errCode, String information) {
        if (mFingerPrintWithIndicator != null) {
            if (mMaxTimeTryAuthFingerPrint >= ThemeAndroidUtils.MAX_RETRY_AUTH_FINGER) {
                mFingerPrintWithIndicator.backToOtherAuthenUnlock();
                mMaxTimeTryAuthFingerPrint = 0;
            } else {
                mMaxTimeTryAuthFingerPrint++;
                if (mFingerPrintWithIndicator.getVisibility() == View.VISIBLE) {
                    switch (errCode) {
                        case 456:
                            mFingerPrintWithIndicator.setStatusAuthenText(getContext().getString(R.string.finger_not_match));
                            ThemeUtils.vibrate(getContext(), 100);
                            break;
                        case 843:
                            mFingerPrintWithIndicator.setStatusAuthenText(getContext().getString(R.string.please_try_again));
                            ThemeUtils.vibrate(getContext(), 100);
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onAuthFingerPrintSuccess() {
        if (mOnCheckAuthenUnlockListener != null) mOnCheckAuthenUnlockListener.onAuthenSuccess();
        mMaxTimeTryAuthFingerPrint = 0;
    }

    /**
     * Redisplays the themed input view, which hides the fingerprint view, and leaves a hint on the
     * fingerprint view naming the input to use.
     */
    @Override
    public void onBackToOtherUnLock() {
        showUnLockViewMatchStyleTheme();
        if (mFingerPrintWithIndicator != null) {
            if (mThemStyle == 2) {
                mFingerPrintWithIndicator.setStatusAuthenText(getContext().getString(R.string.please_use_diy_to_unlock));
            } else if (mThemStyle == 1) {
                mFingerPrintWithIndicator.setStatusAuthenText(getContext().getString(R.string.please_use_passcode_to_unlock));
            } else {
                mFingerPrintWithIndicator.setStatusAuthenText(getContext().getString(R.string.please_use_pattern_to_unlock));
            }
        }
    }

    @Override
    public void onPasswordDetected(String password) {
        checkPassword(password);
    }

    @Override
    public void onPasswordInput(int count) {

    }

    @Override
    public void onPasswordStart() {

    }

    /**
     * Forwards the confirmed password to the registered listener, if one is set.
     */
    public void onPasswordConfirmed(String password) {
        if (mOnCheckAuthenUnlockListener != null)
            mOnCheckAuthenUnlockListener.onPasswordConfirmed(password);
    }

    /**
     * After the error toast and vibration, only the active input is cleared. Pattern for 0,
     * passcode for 1, and DIY for 2 or any other value.
     */
    public void onPasswordNotCorrect() {
        ThemeUtils.show(getContext(), R.string.please_try_again);
        ThemeUtils.vibrate(getContext(), 100);
        showBtnForgotPass(true);

        if (mThemStyle == 0) {
            mPatternViewWithIndicator.reset();
        } else if (mThemStyle == 1) {
            mPasscodeViewWithIndicator.reset();
        } else {
            mDiyViewWithIndicator.resetDiyView();
        }
    }

    /**
     * Each view is checked for null, so this can be called whether or not fingerprint is enabled.
     */
    public void setAlwaysHideIconAndBtnForgotPass(boolean alwaysHide) {
        if (mPatternViewWithIndicator != null)
            mPatternViewWithIndicator.setAlwaysHideIconAndBtnForgotPass(alwaysHide);
        if (mPasscodeViewWithIndicator != null)
            mPasscodeViewWithIndicator.setAlwaysHideIconAndBtnForgotPass(alwaysHide);
        if (mDiyViewWithIndicator != null)
            mDiyViewWithIndicator.setAlwaysHideIconAndBtnForgotPass(alwaysHide);
        if (mFingerPrintWithIndicator != null)
            mFingerPrintWithIndicator.setAlwaysHideIconAndBtnForgotPass(alwaysHide);
    }

    /**
     * The DIY view does not receive the icon. Only pattern, passcode and fingerprint views show
     * it.
     */
    public void setIconAppLocked(Drawable icon) {
        mPatternViewWithIndicator.setIconAppLocked(icon);
        mPasscodeViewWithIndicator.setIconAppLocked(icon);
        if (mFingerPrintWithIndicator != null)
            mFingerPrintWithIndicator.setIconLocked(icon);
    }

    public void setInflaterAdsListener(InflaterAdsListener adsListener) {
        this.mInflaterAdsListener = adsListener;
    }

    public void setOnAdsCloseListener(OnAdsCloseListener adsCloseListener) {
        this.mOnAdsCloseListener = adsCloseListener;
    }

    public void setOnGiftClickListener(OnGiftClickListener giftClickListener) {
        this.mOnGiftClickListener = giftClickListener;
    }

    /**
     * The fingerprint view, when present, always gets the listener. Of the other three, only the
     * one matching mThemStyle gets it, so this relies on initData having run, which the
     * constructors ensure.
     */
    public void setOnPasswordCheckListener(CheckAuthenUnlockListener passwordCheckListener) {
        this.mOnCheckAuthenUnlockListener = passwordCheckListener;
        if (mFingerPrintWithIndicator != null)
            mFingerPrintWithIndicator.setOnPasswordCheckListener(mOnCheckAuthenUnlockListener);

        if (mDiyViewWithIndicator != null && mThemStyle == 2)
            mDiyViewWithIndicator.setOnPasswordCheckListener(mOnCheckAuthenUnlockListener);
        else if (mPasscodeViewWithIndicator != null && mThemStyle == 1)
            mPasscodeViewWithIndicator.setOnPasswordCheckListener(mOnCheckAuthenUnlockListener);
        else
            mPatternViewWithIndicator.setOnPasswordCheckListener(mOnCheckAuthenUnlockListener);
    }

    /**
     * Uses the loaded theme's text colour, so currentTheme must already be set. For pattern style,
     * or any value other than 1 or 2, all three input views are updated.
     */
    public void setTextAndColorForBtnForgotPass() {
        int colorText = ContextCompat.getColor(getContext(), currentTheme.getTextColor());
        String text = String.format("%s?", getResources().getString(R.string.forgot_password));

        if (mThemStyle == 2) {
            mDiyViewWithIndicator.setTextAndColorForBtnForgotPass(colorText, text);
        } else if (mThemStyle == 1) {
            mPasscodeViewWithIndicator.setTextAndColorForBtnForgotPass(colorText, text);
        } else {
            mPatternViewWithIndicator.setTextAndColorForBtnForgotPass(colorText, text);
            mPasscodeViewWithIndicator.setTextAndColorForBtnForgotPass(colorText, text);
            mDiyViewWithIndicator.setTextAndColorForBtnForgotPass(colorText, text);
        }
    }


    public void setTextBtnBackFingerPrintIfExist(String text) {
        if (mFingerPrintWithIndicator != null) mFingerPrintWithIndicator.setTextBtnBack(text);
    }

    public void setVisibilityPromotionAdsBtn(int visibility) {
        if (mImgGift != null) mImgGift.setVisibility(visibility);
    }

    /**
     * Only the active input view's forgot-password button changes, chosen the same way as in
     * onPasswordNotCorrect except that non-0/1/2 values go to pattern.
     */
    public void showBtnForgotPass(boolean show) {
        if (mThemStyle == 2) {
            mDiyViewWithIndicator.showBtnForgotPass(show);
        } else if (mThemStyle == 1) {
            mPasscodeViewWithIndicator.showBtnForgotPass(show);
        } else {
            mPatternViewWithIndicator.showBtnForgotPass(show);

        }
    }

    /**
     * currentTheme must be a PasscodeTheme here, or the cast throws.
     */
    public void showPasscodeView() {
        mPasscodeViewWithIndicator.setVisibility(VISIBLE);
        mPasscodeViewWithIndicator.setTheme((PasscodeTheme) currentTheme);
        ThemeUtils.setVisibility(View.GONE, mPatternViewWithIndicator, mDiyViewWithIndicator, mFingerPrintWithIndicator);
    }

    /**
     * currentTheme must be a PatternTheme here, or the cast throws.
     */
    public void showPatternView() {
        mPatternViewWithIndicator.setVisibility(VISIBLE);
        mPatternViewWithIndicator.setTheme((PatternTheme) currentTheme);
        ThemeUtils.setVisibility(View.GONE, mPasscodeViewWithIndicator, mDiyViewWithIndicator, mFingerPrintWithIndicator);
    }

    public void startAuthIfEnableFinger() {
        if (mFingerPrintWithIndicator != null) mFingerPrintWithIndicator.startAuthFinger();
    }

    /**
     * Resets the failure counter even when there is no fingerprint view, so a later session starts
     * from zero.
     */
    public void stopAuthIfEnableFinger() {
        if (mFingerPrintWithIndicator != null) mFingerPrintWithIndicator.stopAuthFinger();
        mMaxTimeTryAuthFingerPrint = 0;
    }

    /**
     * Lets the host inflate banner ads into this view's ads container.
     */
    public interface InflaterAdsListener {
        void inflateBannerAds(FrameLayout adsContainer);

        void inflateBannerAds(AdView adView, FrameLayout mAdsContainer);
    }

    public interface OnGiftClickListener {
        void onGiftClick();
    }

    public interface OnAdsCloseListener {
        void onAdsClosed();
    }
}
