/*
 * Runs as a sticky foreground service that checks twice a second which app is in front and covers
 * any app on the locked list with a full-screen password dialog. A timer thread sorts each check
 * into ignore, lock or dismiss, then posts the dialog work to the main thread through a handler so
 * views are only touched there. mCurrentpackageName, mCurrentAppNeedLock and mPreviousAppLocked
 * carry state between ticks, so one visit to a locked app shows the dialog once and leaving the
 * app clears the record. The dialog hosts an unlock view that reports password, fingerprint, gift
 * and ad events back through this class's listener methods, and it also carries banner,
 * interstitial and native ads. Local broadcasts can close the dialog after a password reset or ask
 * for it to be shown.
 */
package com.talsatra.app.locker.applock.service;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.talsatra.app.locker.applock.BaseApplication;
import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.data.ApplicationModules;
import com.talsatra.app.locker.applock.data.DataManager;
import com.talsatra.app.locker.applock.data.db.DbListener;
import com.talsatra.app.locker.applock.ui.forgot_password.ForgotPassActivity;
import com.talsatra.app.locker.applock.ui.unlock_app.StopAppLockInForgeGroundActivity;
import com.talsatra.app.locker.applock.utils.AdsUtils;
import com.talsatra.app.locker.applock.utils.AppLogger;
import com.talsatra.app.locker.applock.utils.Constants;
import com.talsatra.app.locker.applock.utils.MyViewUtils;
import com.talsatra.app.locker.applock.utils.NetworkUtil;
import com.talsatra.app.locker.applock.utils.ToastUtils;
import com.obralix.lock.themes.ThemeModules;
import com.obralix.lock.themes.custom.CheckAuthenUnlockListener;
import com.obralix.lock.themes.custom.UnlockAppView;

import java.util.List;
import java.util.SortedMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import timber.log.Timber;

public class AppCheckServices extends Service implements View.OnClickListener, CheckAuthenUnlockListener, UnlockAppView.InflaterAdsListener, UnlockAppView.OnAdsCloseListener, UnlockAppView.OnGiftClickListener {
    public static final String TAG = "AppCheckServices";
    /**
     * Codes returned by the foreground check; the values only need to be distinct, since the timer
     * task switches on them.
     */
    private static final int IGNORE = 90;
    private static final int MAY_BE_LOCK = 91;
    private static final int DISMIS_LOCK = 92;
    /**
     * Static so one banner outlives each dialog; every new dialog hands it to the unlock view, and
     * inflateBannerAds detaches it from its old parent first.
     */
    private static AdView sStaticAdView;
    List<String> appsLocked;
    private ImageView imageView;
    private TextView tvStatus;
    private WindowManager windowManager;
    private Timer timer;
    private Context mContext = null;
    private Dialog dialog;
    private View promptsView;
    private View btnOpenMyApp;
    private DataManager mDataManager;
    private UnlockAppView mUnlockAppView;
    private InterstitialAd mInterstitialAd;
    private NativeAppInstallAd mLargeNativeAds;
    /**
     * Package matched by the last lock check; isThisAppNeedLock sets it as a side effect, and it
     * picks the icon shown in the dialog.
     */
    private String mCurrentAppNeedLock = "";
    /**
     * Locked package whose dialog was already handled; cleared on dismiss so the same app locks
     * again on its next visit.
     */
    private String mPreviousAppLocked = "";
    /**
     * Top package from the previous usage-stats check, used to detect a switch between apps.
     */
    private String mCurrentpackageName;
    /**
     * True when the current top app was reached straight from this app or from the system
     * "android" package.
     */
    private boolean mcurrAppIsStartByMyAppLock = false;
    private Bitmap mLargeIconNofity;
    private FrameLayout mLayoutAdsContainer;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the timer's background thread every 500 ms; it only reads state and decides, leaving
     * all view work to mMainHandler.
     */
    private TimerTask updateTask = new TimerTask() {
        @Override
        public void run() {
            if (mDataManager != null) {
                // While locking is off in settings the tick ends here, so no dialog is shown or
                // hidden.
                if (!mDataManager.isAppLockEnabled()) {
                    AppLogger.d(" applock is disable in settingsActivity");
                    return;
                }
                // Reloaded on every tick, so changes to the locked list take effect within half a
                // second.
                appsLocked = mDataManager.getAppsLocked();
            }
            switch (isConcernedAppIsInForegroundNow()) {
                case MAY_BE_LOCK:
                    // imageView is assigned in onCreate after the timer is scheduled, so a null
                    // value means the service isn't ready yet and the tick is skipped.
                    if (imageView != null) {
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                AppLogger.d("prev_and_current: " + mPreviousAppLocked + "|" + mCurrentAppNeedLock);
                                // Compares the current locked package with the previous one so the
                                // dialog opens once per visit: with previous empty and current a
                                // locked package it opens and previous becomes that package, so
                                // later ticks on the same app skip it.
                                if (!mCurrentAppNeedLock.matches(mPreviousAppLocked)) {
                                    AppLogger.d("mcurrAppIsStartByMyAppLock : " + mcurrAppIsStartByMyAppLock);
                                    //open my applock from app lock activity: not show lock pattern
                                    if (!(mcurrAppIsStartByMyAppLock && mDataManager.isAllowUsingMyApplock())) {
                                        showUnlockDialog();
                                    }
                                    mPreviousAppLocked = mCurrentAppNeedLock;
                                }
                            }
                        });
                    }
                    break;
                case DISMIS_LOCK:
                    if (imageView != null) {
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                hideUnlockDialog();
                            }
                        });
                    }
                    // Clearing this lets the next MAY_BE_LOCK for any package, including the last
                    // one, show the dialog again.
                    mPreviousAppLocked = "";
                    break;
                // Returned while this app is on top or after a failed check, so an open dialog
                // stays as it is.
                case IGNORE:
                    AppLogger.d("do nothing");
                    break;
            }
        }

    };
    /**
     * Registered only with the local broadcast manager in onCreate. A reset-success action closes
     * the dialog, and a show request builds a new one in the current orientation without the
     * overlay check or orientation lock that showUnlockDialog applies.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.d("AppCheckServices onReceive %s", intent.getAction());
            if (TextUtils.equals(intent.getAction(), "INTENT_ACTION_RESET_PASS_FROM_SERVICE_SUCCESS")) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } else if (TextUtils.equals(intent.getAction(), "INTENT_ACTION_REQUEST_SHOW_POPUP_LOCK_APP")) {
                showDialog(isPotraitOrientation());
            }
        }
    };

    /**
     * Dismissing fires the listener set in showDialog, which stops fingerprint auth and removes
     * promptsView; the field is then cleared so later calls do nothing. Errors are printed and
     * swallowed.
     */
    private void dismisDialog() {
        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the dialog and clears the previous-lock record after a one-second delay; new
     * Handler() binds to the calling thread's looper, so callers must run on a thread that has
     * one.
     */
    private void forceUnLockDialog() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideUnlockDialog();
                mPreviousAppLocked = "";
            }
        }, 1000);
    }

    /**
     * Fetches the shared data manager on first use and caches it.
     */
    private DataManager getDataManager() {
        if (mDataManager == null) {
            mDataManager = ApplicationModules.getInstance().getDataManager();
        }
        return mDataManager;
    }

    /**
     * Returns null when the package can't be found or the lookup fails, so the unlock view then
     * gets a null icon.
     */
    private Drawable getIconLauncherOfApp(String packageName) {
        Drawable iconLauncher = null;
        try {
            iconLauncher = getPackageManager().getApplicationIcon(packageName);
        } catch (Exception e) {
            AppLogger.d("getIconLauncherOfApp error: " + e.getMessage());
        }
        return iconLauncher;
    }

    /**
     * Created once and reused by every later dialog; its close callback goes to onAdsClosed, which
     * does nothing.
     */
    private void getInterstitialAd() {
        if (mInterstitialAd == null) {
            mInterstitialAd = AdsUtils.getFullScreenAds(mContext, new AdsUtils.OnAdsClosedListener() {
                @Override
                public void onAdClosed() {
                    onAdsClosed();
                }
            });
        }

    }

    private void hideUnlockDialog() {
        dismisDialog();
    }

    /**
     * Starts loading a new banner into the static field; a dialog shown before loading finishes
     * still gets this view, and its container is revealed once the ad loads.
     */
    private void initBannerAds() {
        sStaticAdView = new AdView(getApplicationContext());
        sStaticAdView.setAdSize(AdSize.BANNER);
        sStaticAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        sStaticAdView.setVisibility(View.VISIBLE);
        sStaticAdView.loadAd(Constants.ADS_REQUEST);
    }

    private void initLargeNativeAdvances() {

        // Each new ad destroys and replaces the one held before, so only one native ad is kept; a
        // failure keeps the old ad.
        AdsUtils.initNativeAdsAdvance(mContext, new DbListener<NativeAppInstallAd>() {
            @Override
            public void onFailure(String message) {
            }

            @Override
            public void onSuccess(NativeAppInstallAd nativeAppInstallAd) {
                if (mLargeNativeAds != null) {
                    mLargeNativeAds.destroy();
                }
                mLargeNativeAds = nativeAppInstallAd;
            }
        });
    }

    // Returns IGNORE, MAY_BE_LOCK or DISMIS_LOCK depending on the app currently on top
    private int isConcernedAppIsInForeground() {
        // API 20 and below read the top activity of the most recent running task. Newer versions
        // use usage stats, which return nothing without usage access. Any exception thrown here is
        // turned into IGNORE by the caller.
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            ActivityManager activityManager = (ActivityManager) getSystemService(
                    Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(5);
            if (runningTaskInfo.size() > 0) {
                ComponentName componentTask = runningTaskInfo.get(0).topActivity;
                String runningTaskTop = componentTask.getPackageName();
                if (isThisAppNeedLock(runningTaskTop)) {
                    return MAY_BE_LOCK;
                }
            }
        } else {
            @SuppressWarnings("ResourceType") UsageStatsManager usage = (UsageStatsManager) mContext.getSystemService("usagestats");
            // Daily buckets from time 0 to now, covering all retained history.
            List<UsageStats> stats = usage.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, 0, System.currentTimeMillis());
            if (stats != null) {
                // Keyed by last-used time so lastKey gives the most recently used package; entries
                // with equal times keep only the later one in the list.
                SortedMap<Long, UsageStats> runningTask = new TreeMap<>();
                for (UsageStats usageStats : stats) {
                    runningTask.put(usageStats.getLastTimeUsed(), usageStats);
                }
                // With no entries the current package is cleared, so the lock check below fails
                // and the result is DISMIS_LOCK.
                if (runningTask.isEmpty()) {
                    Log.d(TAG, "isEmpty Yes");
                    mCurrentpackageName = "";
                } else {
                    String runningTaskTop = runningTask.get(runningTask.lastKey()).getPackageName();
                    // This app on top yields IGNORE and leaves both the lock state and the
                    // recorded current package unchanged.
                    if ("com.talsatra.app.locker.applock".equals(runningTaskTop)) {
                        AppLogger.d("appLock is Showing:" + runningTaskTop);
                        return IGNORE;
                    } else {
                        AppLogger.d("runningTaskTop: " + mCurrentpackageName + "|" + runningTaskTop);
                        // The flag changes only on a switch. For example, going from this app's
                        // package to a locked app sets it true, and going from a launcher package
                        // sets it false; staying on the same package keeps the earlier value.
                        if (!runningTaskTop.equals(mCurrentpackageName)) {
                            if ("com.talsatra.app.locker.applock".equals(mCurrentpackageName) || "android".equals(mCurrentpackageName)) {
                                mcurrAppIsStartByMyAppLock = true;
                            } else {
                                mcurrAppIsStartByMyAppLock = false;
                            }
                        }
                        mCurrentpackageName = runningTaskTop;
                    }


                }

            }

            // If stats was null, the package from the last successful tick is reused here.
            if (isThisAppNeedLock(mCurrentpackageName)) {
                return MAY_BE_LOCK;
            }
        }

        return DISMIS_LOCK;
    }

    /**
     * Any exception from the check maps to IGNORE, so a failed query neither shows nor hides the
     * dialog.
     */
    private int isConcernedAppIsInForegroundNow() {
        int condition;
        try {
            condition = isConcernedAppIsInForeground();
        } catch (Exception e) {
            condition = IGNORE;
            AppLogger.d("checkAppIsInForeground: " + e.getMessage());
        }

        return condition;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean isEnabledOverlayPermission() {
        // Below Marshmallow overlays need no runtime grant, so only a missing context returns
        // false.
        return mContext != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(mContext));
    }

    private boolean isPotraitOrientation() {
        return Configuration.ORIENTATION_PORTRAIT == getResources().getConfiguration().orientation;
    }

    /**
     * Linear exact-match search; a hit also records the package in mCurrentAppNeedLock. A null
     * list means nothing is locked.
     */
    private boolean isThisAppNeedLock(String runningTaskTop) {
        boolean result = false;
        for (int i = 0; (appsLocked != null) && (i < appsLocked.size()); i++) {
            if (runningTaskTop.equals(appsLocked.get(i))) {
                mCurrentAppNeedLock = appsLocked.get(i);
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Adds a second, zero-size overlay built from the same layout, whose screenOrientation pins
     * the display to the current orientation while the dialog is up. It overwrites promptsView, so
     * the dialog's dismiss listener, which reads the field when it runs, removes this overlay.
     */
    private void lockScreenOrientation(boolean isPotraiOrientation) {
        try {
            LayoutInflater li = LayoutInflater.from(mContext);
            promptsView = li.inflate(idLayoutUnlock(isPotraiOrientation), null);
            WindowManager.LayoutParams parentParam = new WindowManager.LayoutParams(0, 0, WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE //
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL //
                    | WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    PixelFormat.TRANSLUCENT);
            parentParam.screenOrientation = isPotraiOrientation ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            windowManager.addView(promptsView, parentParam);

        } catch (Exception e) {
            AppLogger.e("error: " + e.getMessage());
        }
    }

    /**
     * Opens the reset screen in a new task, which a service needs, marked as coming from the
     * service; the dialog then closes one second later.
     */
    private void onClickForgotPassword() {
        Intent intent = new Intent(this, ForgotPassActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", true);
        startActivity(intent);
        forceUnLockDialog();
    }

    /**
     * Launches this app's main screen if it has one, then closes the dialog after the delay; any
     * error only shows a retry toast.
     */
    private void openMyAppLock() {
        try {
            Intent launchAPP = mContext.getPackageManager().getLaunchIntentForPackage("com.talsatra.app.locker.applock");
            if (launchAPP != null) {
                mContext.startActivity(launchAPP);
            }
            forceUnLockDialog();
        } catch (Exception e) {
            ToastUtils.show(getString(R.string.please_try_again));
        }
    }

    /**
     * Builds and shows a new dialog on each call and overwrites the dialog field, so an open
     * dialog must be dismissed first, as showUnlockDialog does.
     */
    private void showDialog(boolean isPotraiOrientation) {
        AppLogger.d("showDialog");
        if (mContext == null) {
            mContext = this.getApplicationContext();
        }
        LayoutInflater li = LayoutInflater.from(mContext);

        promptsView = li.inflate(idLayoutUnlock(isPotraiOrientation), null);
        mUnlockAppView = (UnlockAppView) promptsView.findViewById(R.id.uv_popup_unlock_app);
        mLayoutAdsContainer = (FrameLayout) promptsView.findViewById(R.id.layout_ads_container_popup_unlock);
        // The native-ad container starts hidden; onGiftClick opens it.
        mLayoutAdsContainer.setVisibility(View.GONE);
        btnOpenMyApp = promptsView.findViewById(R.id.btn_open_my_app_lock);

        mUnlockAppView.setOnPasswordCheckListener(this);
        mUnlockAppView.setOnAdsCloseListener(this);
        mUnlockAppView.setOnGiftClickListener(this);
        mUnlockAppView.setInflaterAdsListener(this);

        getInterstitialAd();
        mUnlockAppView.initInterstialAds(mInterstitialAd);
        mUnlockAppView.inflateBannerAds(sStaticAdView);
        mUnlockAppView.setVisibilityPromotionAdsBtn(View.VISIBLE);
        mUnlockAppView.getTextViewBelowGift().setText(getString(R.string.action_remove_ads));
        mUnlockAppView.getTextViewBelowGift().setVisibility(View.VISIBLE);
        MyViewUtils.setUnderlineTextView(mUnlockAppView.getTextViewBelowGift());
        // The underlined text below the gift opens the store page of the pro package.
        mUnlockAppView.getTextViewBelowGift().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyViewUtils.openAppInStoreFromOutSizeActivity(mContext, "com.talsatra.app.locker.applock.pro");
            }
        });
        setDrawableIconAppLock();
        btnOpenMyApp.setOnClickListener(this);

        // A full-screen, non-cancelable system alert window, so it can cover other apps from a
        // service context.
        dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setContentView(promptsView);
        dialog.getWindow().setGravity(Gravity.CENTER);

        // Consumes every key. Back first closes an open native-ad panel and loads a fresh ad;
        // otherwise it sends the user home and removes promptsView, and the dialog itself is left
        // for the next DISMIS_LOCK tick to close.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    if (mLayoutAdsContainer.getVisibility() == View.VISIBLE) {
                        mLayoutAdsContainer.setVisibility(View.INVISIBLE);
                        initLargeNativeAdvances();
                    } else {
                        try {
                            Intent startMain = new Intent(Intent.ACTION_MAIN);
                            startMain.addCategory(Intent.CATEGORY_HOME);
                            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(startMain);
                            windowManager.removeView(promptsView);
                        } catch (Exception e) {
                            Log.d(TAG, " KeyEvent.ACTION_UP ERROR: " + e.getMessage());
                        }
                    }

                }
                return true;
            }
        });
        AppLogger.d("showDialog dialog.show");
        dialog.show();
        // Fingerprint auth starts only after show, and the dismiss listener stops it.
        mUnlockAppView.startAuthIfEnableFinger();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                mUnlockAppView.stopAuthIfEnableFinger();
                try {
                    windowManager.removeView(promptsView);
                } catch (Exception e) {
                    AppLogger.e("setOnDismissListener: " + e.getMessage());
                }
            }
        });
        AppLogger.d("end of showDialog ");
    }

    /**
     * Posts the ongoing notification that keeps the service in the foreground. The icon and texts
     * reflect whether locking is on, and a tap opens the stop screen in a cleared task. The large
     * icon is decoded once and cached.
     */
    private void showNotificationForground() {

        if (mLargeIconNofity == null) {
            mLargeIconNofity = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        }
        int iconSmall = getDataManager().isAppLockEnabled() ? R.drawable.toolbar_lock : R.drawable.toolbar_unlock;
        String contentTitle = getString(getDataManager().isAppLockEnabled() ? R.string.applock_is_running : R.string.applock_is_stopped);
        String contentText = getString(getDataManager().isAppLockEnabled() ? R.string.tap_to_stop_service : R.string.tap_to_start_service);

        Intent intent = new Intent(this, StopAppLockInForgeGroundActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

        Notification notification = new NotificationCompat.Builder(this)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setSmallIcon(iconSmall)
                .setLargeIcon(mLargeIconNofity)
                .setContentIntent(pendingIntent)
                .setOngoing(true).build();

        // The same id on every call, so repeated start commands update one notification.
        startForeground(101, notification);
    }

    /**
     * Does nothing without overlay permission. Otherwise it replaces any open dialog and then pins
     * the orientation, in that order, so promptsView ends up as the orientation overlay.
     */
    private void showUnlockDialog() {
        if (isEnabledOverlayPermission()) {
            dismisDialog();
            showDialog(isPotraitOrientation());
            lockScreenOrientation(isPotraitOrientation());
        }
    }

    @Override
    public void forgotPassword() {
        onClickForgotPassword();
    }

    public int idLayoutUnlock(boolean isPotraiOrientation) {
        return isPotraiOrientation ? R.layout.popup_unlock : R.layout.popup_unlock_lanscape;
    }

    @Override
    public void inflateBannerAds(FrameLayout layout) {
    }

    /**
     * A view can have only one parent, so the shared banner is detached from the previous dialog's
     * container before being added here; the container becomes visible once an ad loads.
     */
    @Override
    public void inflateBannerAds(final AdView adView, final FrameLayout layout) {
        layout.removeAllViews();
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                AppLogger.d("onAdFailedToLoad");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                AppLogger.d("onAdLoaded");
                layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Marks that an ad is opening, and warns when there is no connection.
                AdsUtils.setIsOpeningAds(true);
                if (!NetworkUtil.isConnectInternet(BaseApplication.getInstance())) {
                    ToastUtils.show(R.string.msg_please_check_internet_connect);
                }
            }
        });
        layout.addView(adView);
    }

    @Override
    public void onAdsClosed() {
    }


    @Override
    public void onAuthenSuccess() {
        // Passes the stored password itself, so the check in onPasswordConfirmed matches and the
        // dialog closes.
        onPasswordConfirmed(ThemeModules.getInstance().getLockedPassword(mContext));
    }

    @Override
    public void onBackToPrevious() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Ignores rapid repeat taps; only the open-app button is handled.
        if (!MyViewUtils.isFastDoubleClick()) {
            switch (v.getId()) {

                case R.id.btn_open_my_app_lock:
                    openMyAppLock();
                    break;
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this.getApplicationContext();
        mDataManager = ApplicationModules.getInstance().getDataManager();
        timer = new Timer(TAG);
        timer.schedule(updateTask, 500, 500);
        // An invisible marker view added as an overlay; its presence gates the timer's dialog
        // work.
        imageView = new ImageView(this);
        imageView.setVisibility(View.GONE);

        WindowManager.LayoutParams parentParam = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        parentParam.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        parentParam.x = getApplicationContext().getResources().getDisplayMetrics().widthPixels / 2;
        parentParam.y = getApplicationContext().getResources().getDisplayMetrics().heightPixels / 2;

        try {
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            // A failure to add the overlay is only logged.
            windowManager.addView(imageView, parentParam);
        } catch (Exception e) {
            Timber.e("error: %s", e.getMessage());
        }
        initBannerAds();
        initLargeNativeAdvances();


        IntentFilter filter = new IntentFilter();
        filter.addAction("INTENT_ACTION_RESET_PASS_FROM_SERVICE_SUCCESS");
        filter.addAction("INTENT_ACTION_REQUEST_SHOW_POPUP_LOCK_APP");
        // Kept inside the app: another app could otherwise dismiss the lock dialog.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
        timer = null;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        if (imageView != null) {
            try {
                windowManager.removeView(imageView);
            } catch (Exception e) {
                AppLogger.e("error: " + e.getMessage());
            }
        }
        dismisDialog();
    }

    @Override
    public void onGiftClick() {
        mLayoutAdsContainer.setVisibility(View.VISIBLE);
        if (mLargeNativeAds != null) {
            NativeAppInstallAdView adView = (NativeAppInstallAdView) ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.ad_app_install, null);
            adView.setVisibility(View.VISIBLE);
            adView.setMinimumWidth(320);
            adView.setMinimumHeight(460);
            AdsUtils.populateAppInstallAdView(mLargeNativeAds, adView);
            mLayoutAdsContainer.removeAllViews();
            mLayoutAdsContainer.addView(adView);
        }
    }

    @Override
    public void onPasswordConfirmed(String password) {
        if (TextUtils.equals(password, ThemeModules.getInstance().getLockedPassword(mContext))) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } else {
            ToastUtils.show(R.string.please_try_again);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLogger.d("onStartCommand");
        showNotificationForground();
        // Sticky, so the system restarts the service after killing it.
        return Service.START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        AppLogger.e("onTaskRemoved");
        Intent restartService = new Intent(getApplicationContext(),
                AppCheckServices.class);
        PendingIntent restartServicePI = PendingIntent.getService(
                getApplicationContext(), 1001, restartService,
                PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmService.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + 1000, restartServicePI);

        super.onTaskRemoved(rootIntent);
    }

    public void setDrawableIconAppLock() {
        // Uses the package from the last lock match, or gets a null icon if the lookup fails.
        mUnlockAppView.setIconAppLocked(getIconLauncherOfApp(mCurrentAppNeedLock));
    }


}
