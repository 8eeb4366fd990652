/*
 * Checks the lock service: locked apps get a covering dialog, the service is started again by its
 * alarm, its notification turns the lock off and on, the app locks itself when left, and
 * fingerprint unlock works. Each test starts from a fresh process with a pattern setup and one
 * locked app. startService removes the service's own timer, so the tests drive each foreground
 * check by hand through bringToFront. bringToFront feeds fake usage stats with rising timestamps
 * and then runs the service's update task once.
 */
package com.talsatra.app.locker.applock;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.talsatra.app.locker.applock.service.AlarmReceiver;
import com.talsatra.app.locker.applock.service.AppCheckServices;
import com.talsatra.app.locker.applock.ui.forgot_password.ForgotPassActivity;
import com.talsatra.app.locker.applock.ui.main.MainActivity;
import com.talsatra.app.locker.applock.ui.unlock_app.StartupActivity;
import com.talsatra.app.locker.applock.ui.unlock_app.StopAppLockInForgeGroundActivity;
import com.talsatra.app.locker.applock.ui.unlock_app.UnlockAppOnResume2Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lock service covers locked apps, keeps running, shows its notification; the app locks
 * itself again when left; fingerprint unlocks.
 */
@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {
    private static final String CHAT = "com.example.chat";
    private static final String NOTES = "com.example.notes";
    /**
     * Starts one minute in the past and moves forward one second per bringToFront, so each new
     * usage entry is the latest one seen.
     */
    private long mClock = System.currentTimeMillis() - 60000;

    @Before
    public void setUp() {
        TestApp.newProcess();
        TestApp.finishSetup(0, TestApp.PATTERN);
        TestApp.data().addLocked(CHAT);
    }

    private AppCheckServices startService() {
        // Creates the service and delivers one start command, with flags 0 and start id 1.
        ServiceController<AppCheckServices> controller = Robolectric.buildService(AppCheckServices.class).create().startCommand(0, 1);
        ((Timer) ReflectionHelpers.getField(controller.get(), "timer")).cancel();
        // The timer was cancelled above so that background checks can't race the manual ones in
        // bringToFront.
        return controller.get();
    }

    /**
     * The user brings this app to the front; the service's next check sees it.
     */
    private void bringToFront(AppCheckServices service, String packageName) {
        UsageStatsManager usage = (UsageStatsManager) RuntimeEnvironment.getApplication().getSystemService(Context.USAGE_STATS_SERVICE);
        // Moving the clock forward first keeps the last-used times strictly rising, so the new
        // package is the most recent entry.
        mClock += 1000;
        shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(packageName).setFirstTimeStamp(0).setLastTimeStamp(mClock).setLastTimeUsed(mClock).build());
        ((Runnable) ReflectionHelpers.getField(service, "updateTask")).run();
        // Idling lets the popup that the check posted appear before the caller looks for it.
        ShadowLooper.idleMainLooper();
    }

    private static Dialog popup() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was shown and then dismissed counts as no popup here.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void lockedAppIsCoveredUntilTheRightPattern() {
        AppCheckServices service = startService();
        bringToFront(service, CHAT);
        Dialog popup = popup();
        assertNotNull(popup);
        View pattern = popup.findViewById(R.id.pv_pattern_view);

        // A wrong pattern gives a toast and leaves the cover showing. TestApp.SQUARE below is
        // expected to unlock it.
        TestApp.drawPattern(pattern, new int[]{0, 0}, new int[]{1, 0}, new int[]{2, 0}, new int[]{2, 1});
        assertEquals(service.getString(R.string.please_try_again), ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());

        TestApp.drawPattern(pattern, TestApp.SQUARE);
        assertFalse(popup.isShowing());
    }

    @Test
    public void backGoesHomeAndForgotOpensForgotPassword() {
        AppCheckServices service = startService();
        bringToFront(service, CHAT);
        Dialog popup = popup();

        // Releasing the back key on the cover sends the user to the home screen instead of closing
        // the cover.
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(service).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

        // One wrong pattern is drawn before the forgot button is clicked, and the started intent
        // is checked after that sequence.
        TestApp.drawPattern(popup.findViewById(R.id.pv_pattern_view), new int[]{0, 0}, new int[]{1, 0}, new int[]{2, 0}, new int[]{2, 1});
        TestApp.click(popup.findViewById(R.id.btn_forgot_pass));
        Intent forgot = shadowOf(service).getNextStartedActivity();
        assertEquals(ForgotPassActivity.class.getName(), forgot.getComponent().getClassName());
        // The extra tells the forgot and reset screens that the request came from the service;
        // ForgotPasswordTest checks what the reset screen does with it.
        assertTrue(forgot.getBooleanExtra("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", false));
    }

    @Test
    public void unlockedAppsAndADisabledLockAreNotCovered() {
        AppCheckServices service = startService();
        // This package isn't in the locked list, so no cover is shown.
        bringToFront(service, NOTES);
        assertNull(popup());

        // With the lock turned off, even the locked app gets no cover.
        TestApp.data().setAppLockEnable(false);
        bringToFront(service, CHAT);
        assertNull(popup());
    }

    @Test
    public void serviceIsRestartedByItsAlarmAndWhenItsTaskIsRemoved() {
        // An empty intent is enough; the receiver starts the service no matter what the intent
        // holds.
        new AlarmReceiver().onReceive(TestApp.context(), new Intent());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AppCheckServices.class.getName(), started.getComponent().getClassName());

        AppCheckServices service = startService();
        // Removing the task schedules an alarm, which is what starts the service again later.
        service.onTaskRemoved(new Intent());
        AlarmManager alarms = (AlarmManager) service.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void notificationStopsAndStartsTheLockAfterTheRightPattern() {
        AppCheckServices service = startService();
        Notification running = shadowOf(service).getLastForegroundNotification();
        assertEquals(service.getString(R.string.applock_is_running), shadowOf(running).getContentTitle());

        // The saved intent from the notification's PendingIntent shows which screen a tap opens.
        Intent tap = shadowOf(running.contentIntent).getSavedIntent();
        assertEquals(StopAppLockInForgeGroundActivity.class.getName(), tap.getComponent().getClassName());
        Activity stop = Robolectric.buildActivity(StopAppLockInForgeGroundActivity.class, tap).setup().get();
        TestApp.drawPattern(stop.findViewById(R.id.pv_pattern_view), TestApp.SQUARE);
        // The lock is turned off only after the right pattern on the stop screen.
        assertFalse(TestApp.data().isAppLockEnabled());

        Intent restart = shadowOf(stop).getNextStartedService();
        assertEquals(AppCheckServices.class.getName(), restart.getComponent().getClassName());
        // The restart intent is passed to onStartCommand by hand with a new start id; that call is
        // what changes the notification title.
        service.onStartCommand(restart, 0, 2);
        Notification stopped = shadowOf(service).getLastForegroundNotification();
        assertEquals(service.getString(R.string.applock_is_stopped), shadowOf(stopped).getContentTitle());

        // The stopped notification opens the same screen, and the right pattern there turns the
        // lock back on.
        Activity start = Robolectric.buildActivity(StopAppLockInForgeGroundActivity.class, shadowOf(stopped.contentIntent).getSavedIntent()).setup().get();
        TestApp.drawPattern(start.findViewById(R.id.pv_pattern_view), TestApp.SQUARE);
        assertTrue(TestApp.data().isAppLockEnabled());
        service.onStartCommand(shadowOf(start).getNextStartedService(), 0, 3);
        assertEquals(service.getString(R.string.applock_is_running), shadowOf(shadowOf(service).getLastForegroundNotification()).getContentTitle());
    }

    @Test
    public void leavingTheAppLocksItUntilTheRightPattern() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The screen goes through pause and stop, then restart and resume, as when the user leaves
        // and comes back.
        main.pause().stop();
        main.restart().resume();
        Intent lock = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(UnlockAppOnResume2Activity.class.getName(), lock.getComponent().getClassName());

        Activity unlock = Robolectric.buildActivity(UnlockAppOnResume2Activity.class, lock).setup().get();
        TestApp.drawPattern(unlock.findViewById(R.id.pv_pattern_view), TestApp.SQUARE);
        // The right pattern finishes the unlock screen, showing the app underneath again.
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void readyFingerprintUnlocksAndAFewWrongFingersGoBackToThePattern() {
        // Granting the permission, reporting fingerprint hardware and enrolling one fingerprint
        // gives the startup screen everything it needs to offer fingerprint unlock.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        ShadowFingerprintManager fingerprints = Shadow.extract(TestApp.context().getSystemService(Context.FINGERPRINT_SERVICE));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);

        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // The first started activity is read and thrown away, so the check at the end sees the
        // activity started by the fingerprint success.
        shadowOf(startup).getNextStartedActivity();
        View finger = startup.findViewById(R.id.finger_print_view);
        assertEquals(View.VISIBLE, finger.getVisibility());

        fingerprints.authenticationFails();
        ShadowLooper.idleMainLooper();
        assertEquals(startup.getString(R.string.finger_not_match), ((TextView) finger.findViewById(R.id.tv_status_authen)).getText().toString());
        // Three more failures make four in all; after that the fingerprint view is hidden and the
        // full pattern view takes its place.
        for (int i = 0; i < 3; i++) fingerprints.authenticationFails();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, finger.getVisibility());
        assertEquals(View.VISIBLE, startup.findViewById(R.id.pv_pattern_view_full).getVisibility());

        // A success that comes after the switch to the pattern view still opens the main screen.
        fingerprints.authenticationSucceeds();
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), shadowOf(startup).getNextStartedActivity().getComponent().getClassName());
    }
}
