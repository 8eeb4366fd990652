/*
 * Settings screen for the app lock, with switches for enabling the lock, showing the pattern while
 * drawing and hiding already-locked apps, plus security mail, password, rating, sharing, store
 * links and a gift interstitial ad. Clicks go to SettingsPresenter, which calls back into the
 * SettingsMvpView methods here, while the switches read and write DataManager and the theme
 * modules. onCreate attaches the presenter and gives it its SettingsHelper before initViews binds
 * the views. onDestroy undoes the toolbar listener, the timer, the dialog and the presenter
 * attachment.
 */
package com.talsatra.app.locker.applock.ui.settings;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.InterstitialAd;
import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.data.ApplicationModules;
import com.talsatra.app.locker.applock.data.DataManager;
import com.talsatra.app.locker.applock.ui.base.BaseActivity;
import com.talsatra.app.locker.applock.ui.custom.ChangeSecurityMailDialog;
import com.talsatra.app.locker.applock.ui.custom.ViewToolBar;
import com.talsatra.app.locker.applock.ui.settings.model.SettingsHelper;
import com.talsatra.app.locker.applock.ui.settings.presenter.SettingsPresenter;
import com.talsatra.app.locker.applock.ui.settings.view.ConfirmRatingDialogFragment;
import com.talsatra.app.locker.applock.ui.settings.view.SettingsMvpView;
import com.talsatra.app.locker.applock.ui.theme.themestore.ThemeStoreActivity;
import com.talsatra.app.locker.applock.utils.AdsUtils;
import com.talsatra.app.locker.applock.utils.AppLogger;
import com.talsatra.app.locker.applock.utils.Constants;
import com.talsatra.app.locker.applock.utils.MyTextUtils;
import com.talsatra.app.locker.applock.utils.MyViewUtils;
import com.talsatra.app.locker.applock.utils.NetworkUtil;
import com.talsatra.app.locker.applock.utils.TimeSpan;
import com.talsatra.app.locker.applock.utils.Utils;

/**
 * Acts as both the toolbar's click listener and the presenter's view.
 */
public class SettingsActivity extends BaseActivity implements ViewToolBar.ItfToolbarClickListener, SettingsMvpView {

    @BindView(R.id.activity_settings)
    View viewRoot;
    @BindView(R.id.btn_gift)
    Button btnGift;
    @BindView(R.id.rlt_gift)
    View rltGiftAction;
    @BindView(R.id.divider_7)
    View divGift;
    @BindView(R.id.img_gift)
    ImageView imgGift;
    @BindView(R.id.switch_visible_pattern)
    SwitchCompat switchVisiblePattern;
    @BindView(R.id.switch_enable)
    SwitchCompat switchEnableAppLocked;
    @BindView(R.id.switch_hide_applock)
    SwitchCompat switchHideAppLocked;
    @BindView(R.id.tv_version)
    TextView tvCurrVersion;
    @BindView(R.id.tv_current_secu_mail)
    TextView tvCurSecuMails;
    @BindView(R.id.view_banner_ads)
    FrameLayout viewBannerAds;

    private ViewToolBar mToolbar;
    private DataManager mDataManager;
    private InterstitialAd mInterstitialAd;
    private SettingsHelper mSettingHelper;
    private SettingsPresenter mSettingPresenter;
    /**
     * Warning shown before disabling the lock, kept so that a repeated request and onDestroy can
     * dismiss it.
     */
    private AlertDialog mConfirmActionDialog;
    /**
     * Timer that waits for the gift interstitial to load; at most one is held, and
     * cancelCountDountTimer clears it.
     */
    private CountDownTimer mCountdownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        mSettingPresenter = new SettingsPresenter();
        mSettingPresenter.attachView(this);
        mSettingHelper = new SettingsHelper(this);
        mSettingPresenter.setSettingsHelper(mSettingHelper);
        initViews();
        // Runs after initViews, because loadBannerAds fills the bound viewBannerAds.
        mSettingPresenter.checkForLoadBannerAds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the toolbar listener and cancelling the timer keep callbacks from reaching this
        // activity after it is gone; the timer's onFinish would otherwise touch the progress
        // dialog and the gift views.
        mToolbar.setItfToolbarClickListener(null);
        cancelCountDountTimer();
        if (mConfirmActionDialog != null) mConfirmActionDialog.dismiss();
        mSettingPresenter.detachView();
    }

    private void cancelCountDountTimer() {
        if (mCountdownTimer != null) {
            mCountdownTimer.cancel();
            mCountdownTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored settings each time the screen comes to the front, so the switches
        // and the mail text match values that may have changed while it was away. An empty restore
        // email hides its text view.
        String restoreEmail = getThemeModules().getRestoreEmail(this);
        tvCurSecuMails.setVisibility(MyTextUtils.isEmpty(restoreEmail) ? View.GONE : View.VISIBLE);
        tvCurSecuMails.setText(restoreEmail);
        switchEnableAppLocked.setChecked(mDataManager.isAppLockEnabled());
        switchVisiblePattern.setChecked(getThemeModules().isPatternVisibleOnDrawing(this));
        switchHideAppLocked.setChecked(getDataManager().isHideAppAlreadyLocked());
    }

    private void initViews() {
        // Binding must come first, since every @BindView field is null until then. Each switch
        // gets its stored state before its listener is attached, so that first setChecked fires no
        // listener.
        ButterKnife.bind(this);
        mDataManager = ApplicationModules.getInstance().getDataManager();
        mToolbar = new ViewToolBar(this, viewRoot);
        mToolbar.setItfToolbarClickListener(this);
        mToolbar.showTextTitle(getString(R.string.title_settings));
        mToolbar.setVisibilityImgRight(View.INVISIBLE);
        tvCurrVersion.setText(MyTextUtils.format(getString(R.string.mgs_version_app), "1.0"));
        loadInterstitialAds();
        rltGiftAction.setVisibility(View.VISIBLE);
        switchEnableAppLocked.setChecked(mDataManager.isAppLockEnabled());
        switchEnableAppLocked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // onResume's setChecked to the stored state is no change of the user's.
                if (isChecked != mDataManager.isAppLockEnabled()) mSettingPresenter.enableAppLock(isChecked);
            }
        });
        // Pattern visibility is written straight to the theme modules, with no presenter step.
        switchVisiblePattern.setChecked(getThemeModules().isPatternVisibleOnDrawing(this));
        switchVisiblePattern.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                setVisiblePatternDrawing(isChecked);
            }
        });
        switchHideAppLocked.setChecked(getDataManager().isHideAppAlreadyLocked());
        switchHideAppLocked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Any change of the hide switch is saved at once, with no check against the stored
                // value.
                getDataManager().setHideAppAlreadyLocked(isChecked);
            }
        });
        // The gift row starts visible; gift hides it again when an ad fails to load in time.
        MyViewUtils.setVisibility(View.VISIBLE, btnGift, divGift, imgGift);
    }

    private void setVisiblePatternDrawing(boolean isVisible) {
        getThemeModules().setIsPatternVisibleOnDrawing(this, isVisible);
    }

    /**
     * Creates the interstitial that gift shows; its close callback does nothing.
     */
    private void loadInterstitialAds() {
        mInterstitialAd = AdsUtils.getFullScreenAds(this, new AdsUtils.OnAdsClosedListener() {
            @Override
            public void onAdClosed() {
            }
        });
    }

    @OnClick({R.id.btn_change_security_mail, R.id.btn_enable_app_lock, R.id.btn_gift,
            R.id.btn_change_password, R.id.btn_rate_app, R.id.btn_hide_applock,
            R.id.btn_visible_pattern, R.id.btn_share_app, R.id.btn_more_apps})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_change_security_mail:
                mSettingPresenter.changeSecurityMail();
                break;
            case R.id.btn_enable_app_lock:
                // setChecked also fires the switch's listener, which calls enableAppLock only when
                // the new state differs from the stored one.
                switchEnableAppLocked.setChecked(switchEnableAppLocked.isChecked() ? false : true);
                mSettingPresenter.enableAppLock(switchEnableAppLocked.isChecked());
                break;
            case R.id.btn_gift:
                mSettingPresenter.gift();
                break;
            case R.id.btn_rate_app:
                mSettingPresenter.rateApp();
                break;
            case R.id.btn_change_password:
                mSettingPresenter.changePassword();
                break;
            case R.id.btn_hide_applock:
                switchHideAppLocked.setChecked(switchHideAppLocked.isChecked() ? false : true);
                getDataManager().setHideAppAlreadyLocked(switchHideAppLocked.isChecked());
                break;
            case R.id.btn_visible_pattern:
                switchVisiblePattern.setChecked(switchVisiblePattern.isChecked() ? false : true);
                setVisiblePatternDrawing(switchVisiblePattern.isChecked());
                break;
            case R.id.btn_share_app:
                mSettingPresenter.shareApp();
                break;
            case R.id.btn_more_apps:
                mSettingPresenter.moreApps();
                break;
        }
    }

    private void sendFeedback() {
    }

    @Override
    public void onClickImgLeft() {
        // The left toolbar icon acts as back.
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }

    @Override
    public void changeSecurityMail() {
        // The dialog opens with the current restore email. A new mail is saved through the
        // presenter and shown right away, without waiting for onResume.
        ChangeSecurityMailDialog dialog = ChangeSecurityMailDialog.newInstance(getThemeModules().getRestoreEmail(this));
        dialog.setChangeSecurityMailListener(new ChangeSecurityMailDialog.ChangeSecurityMailListener() {
            @Override
            public void changeMail(String mail) {
                mSettingPresenter.saveNewSecurityEmail(mail);
                Utils.showToast(SettingsActivity.this, getString(R.string.msg_success));
                tvCurSecuMails.setText(mail);
                tvCurSecuMails.setVisibility(View.VISIBLE);
            }
        });
        MyViewUtils.showDialogFragment(this, dialog, "ChangeSecurityMailDialog");
    }

    @Override
    public void enableAppLock(boolean isEnable) {
        // Any confirmation already on screen is dismissed first, so only one stays open. Enabling
        // is saved at once. Disabling first asks with a dialog that back or an outside touch
        // cannot close, where OK saves the off state and Cancel turns the switch back on.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        if (isEnable) {
            mSettingPresenter.setEnableAppLock(true);
            return;
        }
        mConfirmActionDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.title_warning))
                .setMessage(getString(R.string.msg_disable_app_lock))
                .setPositiveButton(getString(R.string.action_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        mSettingPresenter.setEnableAppLock(false);
                    }
                }).setNegativeButton(getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Turning the switch on again fires its listener, which calls
                        // enableAppLock only if that differs from the stored state.
                        switchEnableAppLocked.setChecked(true);
                    }
                }).setCancelable(false).show();
    }

    @Override
    public void changePassword() {
        startActivityNow(ThemeStoreActivity.class);
    }

    @Override
    public void rateApp() {
        ConfirmRatingDialogFragment dialog = new ConfirmRatingDialogFragment();
        dialog.setListener(new ConfirmRatingDialogFragment.OnUserConfirmRatingListener() {
            @Override
            public void onUserClickDislike() {
                sendFeedback();
            }

            @Override
            public void onUserConfirm() {
                AppLogger.d("rateApp: " + getPackageName());
                // A confirmed rating opens this package's page in the store.
                MyViewUtils.openAppInStore(SettingsActivity.this, getPackageName());
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void moreApp() {
        // Tries the store app's developer link first; when no activity handles it, the same page
        // opens in the browser.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=Example+Developer"));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
            startActivity(intent);
        }
    }

    @Override
    public void shareApp() {
        // A fast repeat click is ignored. The body is a newline, the share message, a blank line,
        // the store link built from the package name and a trailing blank line. Exceptions while
        // starting the chooser are caught and dropped.
        if (!MyViewUtils.isFastDoubleClick()) {
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                String shareBody = "\n" + getString(R.string.msg_share_app) + "\n\n";
                shareBody = shareBody + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, getString(R.string.title_choose_one)));
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void gift() {
        // An interstitial that is already loaded is shown at once. Otherwise, with no connection a
        // toast asks the user to check it. With a connection, a progress dialog is shown, a new
        // load starts, and a 5 second timer that ticks every second waits for the ad.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            if (!NetworkUtil.isConnectInternet(this)) {
                Utils.showToast(getApplicationContext(), getString(R.string.msg_please_check_internet_connect));
            } else {
                Utils.showProgress(this);
                mInterstitialAd.loadAd(Constants.ADS_REQUEST);

                cancelCountDountTimer();
                mCountdownTimer = new CountDownTimer(TimeSpan.fromSeconds(5), TimeSpan.fromSeconds(1)) {
                    public void onTick(long millisUntilFinished) {
                        // Once the ad is loaded, cancel stops further ticks and onFinish runs now,
                        // so an ad that is ready at about 2 seconds shows then rather than at 5.
                        if (mInterstitialAd.isLoaded()) {
                            // stop ticking so the ad is shown only once
                            cancel();
                            onFinish();
                        }
                    }

                    // Runs at 5 seconds or from onTick. It hides the progress dialog and shows the
                    // ad, or, if the ad never loaded, makes the gift button, divider and image
                    // invisible.
                    public void onFinish() {
                        Utils.dismissCurrentDialog();
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            MyViewUtils.setVisibility(View.INVISIBLE, btnGift, divGift, imgGift);
                        }
                    }
                }.start();
            }
        }
    }

    @Override
    public void loadBannerAds() {
        // Posting to a Handler defers the inflation to a later message on this thread's looper, so
        // it runs after the current call, such as onCreate, has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                AdsUtils.inflateSmartBannerAds(SettingsActivity.this, viewBannerAds);
            }
        });
    }
}
