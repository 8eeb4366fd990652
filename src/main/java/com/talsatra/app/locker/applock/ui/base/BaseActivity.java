/*
 * Base activity that locks the app again when the user leaves it and comes back, and gives every
 * screen helpers for toasts, dialogs, keyboard hiding, restart and ads. Each in-app startActivity,
 * and each finish, sets isAppAlive, so the onStop that follows leaves the app unlocked. An onStop
 * with isAppAlive false, once setup is finished, sets isAppLocked instead, and the next onResume
 * opens UnlockAppOnResume2Activity and clears the flag. A local broadcast receiver is registered
 * in onCreate and removed in onDestroy, so other parts of the app can close each open screen.
 * StartupActivity and ForgotPassActivity are exempt from locking.
 */
package com.talsatra.app.locker.applock.ui.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.transition.Fade;
import android.transition.Slide;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.data.ApplicationModules;
import com.talsatra.app.locker.applock.data.DataManager;
import com.talsatra.app.locker.applock.ui.forgot_password.ForgotPassActivity;
import com.talsatra.app.locker.applock.ui.unlock_app.StartupActivity;
import com.talsatra.app.locker.applock.ui.unlock_app.UnlockAppOnResume2Activity;
import com.talsatra.app.locker.applock.utils.AdsUtils;
import com.talsatra.app.locker.applock.utils.AppLogger;
import com.talsatra.app.locker.applock.utils.AppUtils;
import com.talsatra.app.locker.applock.utils.TimeSpan;
import com.obralix.lock.themes.ThemeModules;

import timber.log.Timber;

public class BaseActivity extends AppCompatActivity implements BaseMvpView {
    /**
     * Taken from the runtime subclass, so each screen logs under its own name.
     */
    protected final String logTag = getClass().getSimpleName();

    /**
     * Used to decide whether a started component belongs to this app. The replace removes any
     * ".pro" from the literal; this literal has none, so the value stays the base package name.
     * Matching elsewhere uses contains, so a package such as the ".pro" one also matches.
     */
    protected static final String appPackage = "com.talsatra.app.locker.applock".replace(".pro", "");
    /**
     * Set in onStop when the user leaves for another app, and cleared in onResume after the unlock
     * screen has been launched.
     */
    private boolean isAppLocked = false;
    /**
     * True while this screen is moving to another screen of this app, which stops onStop from
     * locking. finish and in-app startActivity set it; onResume sets it back to false when no lock
     * is pending.
     */
    private boolean isAppAlive;
    /**
     * The single dialog tracked by dismissDialog; onConfigurationChanged replaces it.
     */
    protected AlertDialog dialog;
    private boolean isAutoHideKeyboardWhenTouchOver;
    private Toast mToast;
    /**
     * An intent that carries any extras is judged only by EXTRA_KEY_FINISH_ACTIVITY, and its
     * action is ignored. The two actions are matched only when extras are absent. onDataCleared
     * finishes by default, so both actions close the screen unless a subclass overrides it.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                if (intent.getExtras().containsKey("EXTRA_KEY_FINISH_ACTIVITY")) {
                    finish();
                }
            } else if ("INTENT_ACTION_CLEAR_APPLOCK_DATA".equals(intent.getAction())) {
                onDataCleared();
            } else if ("INTENT_ACTION_REQUEST_FINISH_APP".equals(intent.getAction())) {
                finish();
            }
        }
    };


    private void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }


    /**
     * instanceof also matches subclasses, so these two screens and any subclass of them never lock
     * on stop and never launch the unlock screen.
     */
    private boolean isNeedShowLockApp() {
        boolean isNeedShow = true;
        if (this instanceof StartupActivity) {
            isNeedShow = false;
        }
        if (this instanceof ForgotPassActivity) {
            isNeedShow = false;
        }
        return isNeedShow;
    }

    private boolean isOpeningAds() {
        return ApplicationModules.getInstance().getDataManager().getBoolean("IS_OPENING_ADS");
    }

    private void lockApp() {
        isAppLocked = true;
    }

    /**
     * Stored in DataManager under IS_OPENING_ADS; onStop writes false on every stop.
     */
    private void setIsOpeningAds(boolean isOpeningAds) {
        ApplicationModules.getInstance().getDataManager().saveBoolean("IS_OPENING_ADS", isOpeningAds);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setupWindowAnimations() {
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        Fade fade = new Fade();
        fade.setDuration(TimeSpan.fromSeconds(1));
        getWindow().setEnterTransition(fade);
        Slide slide = new Slide();
        slide.setDuration(TimeSpan.fromSeconds(1));
        getWindow().setExitTransition(slide);

    }

    /**
     * Cancelling the previous toast first makes a new message replace it at once instead of
     * waiting behind it.
     */
    protected void showToast(String message) {
        Timber.d("show toast: %s", message);
        cancelToast();
        mToast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        mToast.show();
    }

    protected void showToastResId(int resId) {
        showToast(getString(resId));
    }


    protected DataManager getDataManager() {
        return ApplicationModules.getInstance().getDataManager();
    }

    /**
     * The reference is cleared only when the dialog was still showing. A dialog that is already
     * dismissed keeps its reference until it is replaced.
     */
    protected void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Focus is read before dispatch, so the check applies when an EditText had focus at the
        // start of the touch. The touch is always dispatched first, and its result is returned
        // unchanged.
        View view = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(ev);

        if (view instanceof EditText && isAutoHideKeyboardWhenTouchOver) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the coordinates of the view's parent. For a view
            // with left 20 drawn at screen x 50, a raw x of 40 gives 40 + 20 - 50 = 10, which is
            // left of 20 and so counts as outside.
            float x = ev.getRawX() + w.getLeft() - scrcoords[0];
            float y = ev.getRawY() + w.getTop() - scrcoords[1];

            // Hide the keyboard when a touch ends outside the focused EditText
            if (ev.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft() || x >= w.getRight()
                    || y < w.getTop() || y > w.getBottom()))
            {
                // Any exception while hiding, for example when no view has focus after the touch,
                // is swallowed so the touch does not crash the screen.
                try{
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
                            .getWindowToken(), 0);
                }catch (Exception ex){}
            }
        }
        return ret;
    }


    /**
     * Schedules StartupActivity through AlarmManager 100 ms ahead, with an extra that marks the
     * launch as a restart. It then closes the task's activities with finishAffinity on API 16 and
     * later, or kills the process on older versions. FLAG_CANCEL_CURRENT replaces any matching
     * pending intent; the request code is random in 0..99999.
     */
    protected void restartApp() {
        Intent i = new Intent(this, StartupActivity.class);
        i.putExtra("RESTART_APP_BY_CHANGE_LANGUAGE", true);
        PendingIntent mPendingIntent = PendingIntent.getActivity(this, (int) (Math.random() * 100000), i, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            finishAffinity();
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Marking the app alive keeps the onStop that follows a finish from setting the lock.
     */
    @Override
    public void finish() {
        super.finish();
        setIsAppAlive(true);
    }


    @Override
    public Context getContext() {
        return this;
    }

    public ThemeModules getThemeModules() {
        return ThemeModules.getInstance();
    }

    public NativeAppInstallAdView inflateNativeAdsAdvancedLayout() {
        return (NativeAppInstallAdView) getLayoutInflater()
                .inflate(R.layout.ad_app_install, null);
    }


    public void initLargeNatvieAdsAdvanced() {
        AdsUtils.initLargeNativeAdvanced(this);
    }


    public boolean isAppLocked() {
        return this.isAppLocked;
    }

    /**
     * Runs only for configuration changes this activity handles itself. Any such change drops the
     * current dialog and shows a non-cancelable one whose OK button restarts the app.
     */
    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dismissDialog();
        dialog = new AlertDialog.Builder(new android.support.v7.view.ContextThemeWrapper(this, R.style.AlertDialogDanger))
                .setMessage(getString(R.string.msg_restart_app_for_new_language))
                .setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        restartApp();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Timber.tag sets the tag for the next log call only.
        Timber.tag(logTag);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Keyboard auto-hide is on by default; subclasses can turn it off with
        // setAutoHideKeyboardWhenTouchOver.
        isAutoHideKeyboardWhenTouchOver = true;

        IntentFilter broadcastFilter = new IntentFilter();
        broadcastFilter.addAction("INTENT_ACTION_CLEAR_APPLOCK_DATA");
        broadcastFilter.addAction("INTENT_ACTION_REQUEST_FINISH_APP");
        // Kept inside the app: another app could otherwise close the lock screens.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, broadcastFilter);
    }


    /**
     * Hook for the clear-data broadcast. The default closes the screen, and subclasses may
     * override it.
     */
    public void onDataCleared() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so a destroyed activity stays registered for no
        // broadcasts.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLogger.e("onResume - isAppLocked : " + isAppLocked());
        // The unlock screen is started before the flag is cleared. startActivity then marks the
        // app alive, so the onStop caused by the unlock screen does not lock again.
        if (isAppLocked() && AppUtils.isAppSetupFinished()) {
            if (isNeedShowLockApp()) {
                startActivityNow(UnlockAppOnResume2Activity.class);
            }
            unLockApp();
        } else {
            // With no lock pending, the alive flag is reset, so the next stop locks unless an
            // in-app launch or finish sets it again.
            setIsAppAlive(false);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        AppLogger.e("onStop : " + isAppAlive);
        if (!isAppAlive && AppUtils.isAppSetupFinished() && isNeedShowLockApp()) {
            lockApp();
            AppLogger.e("onStop - lock app : " + toString());
        }
        // Runs on every stop, whether or not the lock was set.
        setIsOpeningAds(false);
    }


    public void setAutoHideKeyboardWhenTouchOver(boolean autoHideKeyboardWhenTouchOver) {
        isAutoHideKeyboardWhenTouchOver = autoHideKeyboardWhenTouchOver;
    }

    public void setBackground(View v, Drawable draw) {
        if (v != null) {
            if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                v.setBackgroundDrawable(draw);
            } else {
                v.setBackground(draw);
            }
        }
    }


    public void setIsAppAlive(boolean isAppAlive) {
        this.isAppAlive = isAppAlive;
        AppLogger.d("setIsAppAlive : " + this.isAppAlive);
    }


    /**
     * Every intent gets the exclude-from-recents flag, including those from the helper methods
     * below and from BaseFragment. The alive flag is set only for explicit intents whose package
     * contains appPackage. Opening another app therefore leaves it false, which lets onStop lock.
     */
    @Override
    public void startActivity(Intent intent) {
        AppLogger.e("startActivity : " + toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        super.startActivity(intent);
        if (intent.getComponent() != null && intent.getComponent().getPackageName().contains(appPackage)) {
            setIsAppAlive(true);
        }
    }

    public void startActivityAndFinish(Class<? extends Activity> activity) {
        startActivity(new Intent(this, activity));
        finish();
    }

    public void startActivityClearTask(Class<? extends Activity> activity) {
        Intent mIntent = new Intent(this, activity);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task before starting the
        // target, so the target becomes the new root.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mIntent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        if (intent.getComponent() != null && intent.getComponent().getClassName().contains(appPackage)) {
            setIsAppAlive(true);
        }
    }

    public void startActivityNow(Class<? extends Activity> activity) {
        startActivity(new Intent(this, activity));
    }

    public void unLockApp() {
        isAppLocked = false;
    }

    /**
     * Exceptions from Context.unregisterReceiver, such as unregistering a receiver that is not
     * registered, are printed and not rethrown.
     */
    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        try {
            super.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
