/*
 * Sends users who haven't seen the splash or finished setup to those screens first. Otherwise it
 * shows the unlock view that guards this app. A confirmed password marks the app usable and opens
 * MainActivity. Before anything else it checks the overlay permission: if missing, a
 * non-cancelable dialog asks for it and onResume repeats the check. Once granted, it schedules a
 * repeating alarm and starts AppCheckServices. The unlock view also hosts banner and interstitial
 * ads, and its gift button loads an interstitial on demand while a countdown polls for it.
 */
package com.talsatra.app.locker.applock.ui.unlock_app;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.data.ApplicationModules;
import com.talsatra.app.locker.applock.data.DataManager;
import com.talsatra.app.locker.applock.data.db.sqlite.AppDbHelper;
import com.talsatra.app.locker.applock.data.db.sqlite.SqliteDataController;
import com.talsatra.app.locker.applock.service.AlarmReceiver;
import com.talsatra.app.locker.applock.service.AppCheckServices;
import com.talsatra.app.locker.applock.ui.base.BaseActivity;
import com.talsatra.app.locker.applock.ui.forgot_password.ForgotPassActivity;
import com.talsatra.app.locker.applock.ui.main.MainActivity;
import com.talsatra.app.locker.applock.ui.setup.SetupActivity;
import com.talsatra.app.locker.applock.ui.setup.splash.SplashActivity;
import com.talsatra.app.locker.applock.utils.AdsUtils;
import com.talsatra.app.locker.applock.utils.AppLogger;
import com.talsatra.app.locker.applock.utils.AppUtils;
import com.talsatra.app.locker.applock.utils.Constants;
import com.talsatra.app.locker.applock.utils.MyAnimationUtils;
import com.talsatra.app.locker.applock.utils.MyViewUtils;
import com.talsatra.app.locker.applock.utils.NetworkUtil;
import com.talsatra.app.locker.applock.utils.TimeSpan;
import com.talsatra.app.locker.applock.utils.ToastUtils;
import com.talsatra.app.locker.applock.utils.Utils;
import com.obralix.lock.themes.custom.CheckAuthenUnlockListener;
import com.obralix.lock.themes.ThemeModules;
import com.obralix.lock.themes.custom.UnlockAppView;

public class StartupActivity extends BaseActivity implements CheckAuthenUnlockListener, UnlockAppView.InflaterAdsListener
        , UnlockAppView.OnGiftClickListener {
    private UnlockAppView mUnlockAppView;
    public DataManager mDataManager;
    private AlertDialog mAlertDialog;
    private boolean mIsNeedCheckOverlayPermissonFlag;
    private InterstitialAd mInterstitialAd;
    private CountDownTimer mCountdownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup);
        // The database check runs even when init then redirects to splash or setup. Any exception
        // here is only logged.
        createDbIfNotExist();
        AppDbHelper.getInstance(this).runGetCacheAppsTask();
        init();
    }

    public void OnClickForgotPassword(View view) {
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        startActivityNow(ForgotPassActivity.class);
    }

    public void createDbIfNotExist() {
        try {
            //Create Database if not existing in memory
            SqliteDataController.getInstance(this).isCreatedDatabase();
        } catch (Exception e) {
            AppLogger.d("createDbIfNotExist ecetion");
        }
    }

    // Forgot Password
    @Override
    public void forgotPassword() {
        startActivityNow(ForgotPassActivity.class);
    }

    @Override
    public void inflateBannerAds(FrameLayout container) {
        AdsUtils.inflateSmartBannerAds(getContext(), container, 4);
    }

    @Override
    public void inflateBannerAds(AdView adView, FrameLayout container) {

    }

    public void init() {
        // Splash is checked before setup. Each redirect finishes this activity without a
        // transition, so the unlock view is built only once both are done.
        if (!AppUtils.isSplashScreenShown()) {
            startActivityNow(SplashActivity.class);
            overridePendingTransition(0, 0);
            finish();
        } else if (!AppUtils.isAppSetupFinished()) {
            startActivityNow(SetupActivity.class);
            overridePendingTransition(0, 0);
            finish();
        } else {
            initView();
            // The permission check, and with it the alarm and service startup, happens only on
            // this path, after the unlock view is ready.
            checkPermissonAndStartServiceAlarmReceiver();
        }
    }

    public void initView() {
        mDataManager = ApplicationModules.getInstance().getDataManager();

        mUnlockAppView = (UnlockAppView) findViewById(R.id.view_unlock_app);
        mUnlockAppView.setIconAppLocked(ContextCompat.getDrawable(this, R.drawable.ic_lock_default));
        mUnlockAppView.setOnPasswordCheckListener(this);
        mUnlockAppView.setInflaterAdsListener(this);
        mUnlockAppView.setOnGiftClickListener(this);

        // This fills mInterstitialAd, which initInterstialAds receives on the next lines.
        getInterstitialAd();
        mUnlockAppView.inflateBannerAds();
        mUnlockAppView.initInterstialAds(mInterstitialAd);

        mUnlockAppView.setVisibilityPromotionAdsBtn(View.VISIBLE);
        mUnlockAppView.getTextViewBelowGift().setText(getString(R.string.action_remove_ads));
        mUnlockAppView.getTextViewBelowGift().setVisibility(View.VISIBLE);
        MyViewUtils.setUnderlineTextView(mUnlockAppView.getTextViewBelowGift());

        mUnlockAppView.getTextViewBelowGift().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyViewUtils.openAppInStore(StartupActivity.this, "com.talsatra.app.locker.applock.pro");
            }
        });

        // Stays disallowed until onPasswordConfirmed sets it to true.
        mDataManager.setAllowUsingMyApplock(false);

        // Reset here; checkPermissonAndStartServiceAlarmReceiver sets it only when the permission
        // is missing. That way onResume re-checks only after the permission dialog was needed.
        mIsNeedCheckOverlayPermissonFlag = false;
    }


    @Override
    public void onPasswordConfirmed(String password) {
        mDataManager.setAllowUsingMyApplock(true);
        startActivityClearTask(MainActivity.class);
    }

    @Override
    public void onAuthenSuccess() {
        // Takes the same path as a confirmed password, passing the locked password stored in
        // ThemeModules.
        onPasswordConfirmed(ThemeModules.getInstance().getLockedPassword(this));
    }

    @Override
    public void onBackToPrevious() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Started on resume and stopped in onPause, so finger auth only runs while this screen is
        // in the foreground.
        if (mUnlockAppView != null) mUnlockAppView.startAuthIfEnableFinger();
        // Handles the return from the permission request: the check repeats on every resume until
        // the overlay permission is granted.
        if (mIsNeedCheckOverlayPermissonFlag) {
            checkPermissonAndStartServiceAlarmReceiver();
        }
    }

    private void checkPermissonAndStartServiceAlarmReceiver() {
        // When granted, the flag is cleared so later resumes don't reschedule the alarm or restart
        // the service.
        if (!ApplicationModules.getInstance().getCheckPermissions().checkOverlayPermission(this)) {
            mIsNeedCheckOverlayPermissonFlag = true;
            requestOverlayPermission();
        } else {
            handleAlarmReceiver();
            Intent serviceIntent = new Intent(this, AppCheckServices.class);
            startService(serviceIntent);
            mIsNeedCheckOverlayPermissonFlag = false;
        }
    }

    private void handleAlarmReceiver() {
        try {
            Intent intent = new Intent(this, AlarmReceiver.class);
            AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // The fixed request code and identical intent give a matching PendingIntent on every
            // call. cancel therefore removes an alarm set earlier before it is rescheduled.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 999, intent, 0);
            long timeAlarmReceive = MyViewUtils.timeAlarmReceive();
            if (alarm != null) {
                alarm.cancel(pendingIntent);
            }
            // The first run is now, then repeats every timeAlarmReceive ms.
            alarm.setRepeating(AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis(), timeAlarmReceive, pendingIntent
            );
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void requestOverlayPermission() {
        // Dismisses a dialog still showing from an earlier check so that two don't stack.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }

        // There is no cancel path and only a yes button. The user leaves through the permission
        // request, and onResume checks again on return.
        mAlertDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_notice))
                .setMessage(getString(R.string.msg_enable_app_lock_for_use))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApplicationModules.getInstance().getCheckPermissions().requestOverlayPermission(StartupActivity.this);
                    }
                }).setCancelable(false).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mUnlockAppView != null) mUnlockAppView.stopAuthIfEnableFinger();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the gift countdown so its callbacks don't dismiss dialogs or show the ad after the
        // activity is destroyed.
        cancelCountDountTimer();
    }

    private void getInterstitialAd() {
        // The ad object is created once; later calls keep the existing one.
        if (mInterstitialAd == null) {
            mInterstitialAd = AdsUtils.getFullScreenAds(this, new AdsUtils.OnAdsClosedListener() {
                @Override
                public void onAdClosed() {

                }
            });
        }
    }

    @Override
    public void onGiftClick() {
        // A loaded ad is shown at once. Otherwise the user is warned about the connection, or
        // loading starts with a progress dialog.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            if (!NetworkUtil.isConnectInternet(getContext())) {
                ToastUtils.show(R.string.msg_please_check_internet_connect);
            } else {
                Utils.showProgress(getContext());
                mInterstitialAd.loadAd(Constants.ADS_REQUEST);
                // Cancelling any earlier timer first leaves only one countdown polling the ad.
                cancelCountDountTimer();
                // Polls every second for up to five seconds. For example, if the ad loads after 2
                // s, the next tick cancels the timer and calls onFinish, which hides the progress
                // and shows the ad. If it never loads, onFinish at 5 s only hides the progress.
                mCountdownTimer = new CountDownTimer(TimeSpan.fromSeconds(5), TimeSpan.fromSeconds(1)) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (mInterstitialAd.isLoaded()) {
                            // stop ticking so the ad is shown only once
                            cancel();
                            onFinish();
                        }
                    }

                    @Override
                    public void onFinish() {
                        Utils.dismissCurrentDialog();
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }
                };
                mCountdownTimer.start();

            }
        }
    }

    private void cancelCountDountTimer() {
        if (mCountdownTimer != null) {
            mCountdownTimer.cancel();
            mCountdownTimer = null;
        }
    }
}
