/*
 * A Robolectric walk through the launcher flow. A new user goes from StartupActivity to
 * SplashActivity to SetupActivity; setup first stores a pattern or passcode, then its access step
 * takes usage access and a recovery email, after which MainActivity, the lock service and an alarm
 * start. Later launches ask for overlay permission before starting the service and link to the
 * forgot-password screen. Each test starts from a fresh process through TestApp and reads screen
 * changes from the shadow activity's queue of started intents.
 */
package com.talsatra.app.locker.applock;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.obralix.lock.themes.ThemeModules;
import com.talsatra.app.locker.applock.service.AppCheckServices;
import com.talsatra.app.locker.applock.ui.custom.CustomButton;
import com.talsatra.app.locker.applock.ui.forgot_password.ForgotPassActivity;
import com.talsatra.app.locker.applock.ui.main.MainActivity;
import com.talsatra.app.locker.applock.ui.setup.SetupActivity;
import com.talsatra.app.locker.applock.ui.setup.splash.SplashActivity;
import com.talsatra.app.locker.applock.ui.unlock_app.StartupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The first run from the launcher: splash, the password step, the access step; and the launches
 * after it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstRunTest {

    @Before
    public void setUp() {
        // Resets the app state, so a stored setup or flags from another test do not carry over.
        TestApp.newProcess();
    }

    private static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // An explicit intent gives its target class name, an implicit one such as a settings
        // screen gives its action, and an empty queue gives null.
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void newUserGoesThroughSplashToSetup() {
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // With no setup stored, startup goes to the splash first.
        assertEquals(SplashActivity.class.getName(), nextScreen(startup));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper clock by three seconds, so the splash's delayed hand-off to
        // setup has run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(SetupActivity.class.getName(), nextScreen(splash));
    }

    private SetupActivity openSetup() {
        // Marks the splash as already seen, so StartupActivity opens SetupActivity directly.
        TestApp.data().saveBoolean("IS_SPLASH_SCREEN_SHOWN", true);
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        assertEquals(SetupActivity.class.getName(), nextScreen(startup));
        return Robolectric.buildActivity(SetupActivity.class).setup().get();
    }

    /**
     * Nothing covers or clips the view: all of it shows on the screen.
     */
    private static void assertWhollyShown(android.view.View view) {
        android.graphics.Rect shown = new android.graphics.Rect();
        // False would mean no part of the view is on screen; the equal heights checked next mean
        // none of it is clipped vertically.
        assertTrue(view.getGlobalVisibleRect(shown));
        assertEquals(view.getHeight(), shown.height());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        android.view.View switchType = view.getRootView().findViewById(R.id.layout_change_pass_type);
        int[] switchAt = new int[2];
        switchType.getLocationInWindow(switchAt);
        // The view's bottom must sit at or above the top of the lock-type switch, so the switch
        // does not cover it.
        assertTrue(at[1] + view.getHeight() <= switchAt[1]);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void patternIsSavedOnlyWhenLongEnoughAndDrawnTwiceAlike() {
        SetupActivity setup = openSetup();
        android.view.View pattern = setup.findViewById(R.id.pv_setup_pattern);
        assertWhollyShown(pattern);

        TestApp.drawPattern(pattern, new int[]{0, 0}, new int[]{1, 0}, new int[]{2, 0});
        // Three dots are too short and are refused before any confirm step.
        assertEquals(setup.getString(R.string.warning_pattern_not_acceptable), text(setup, R.id.tv_state_setup_pattern));

        TestApp.drawPattern(pattern, TestApp.SQUARE);
        assertEquals(setup.getString(R.string.draw_pattern_again), text(setup, R.id.tv_state_setup_pattern));
        TestApp.drawPattern(pattern, new int[]{0, 0}, new int[]{0, 1}, new int[]{0, 2}, new int[]{1, 2});
        // A second drawing unlike the first is refused, and nothing is stored yet.
        assertEquals(setup.getString(R.string.pattern_not_matched), text(setup, R.id.tv_state_setup_pattern));
        assertEquals("", ThemeModules.getInstance().getLockedPassword(setup));

        TestApp.drawPattern(pattern, TestApp.SQUARE);
        assertEquals(TestApp.PATTERN, ThemeModules.getInstance().getLockedPassword(setup));
        assertEquals(0, ThemeModules.getInstance().getCurrentTypeTheme(setup));
        // Matching twice stores the pattern, sets lock type 0 and moves the setup pager to its
        // second page.
        assertEquals(1, ((android.support.v4.view.ViewPager) setup.findViewById(R.id.vp_setup)).getCurrentItem());
    }

    @Test
    public void passcodeIsSavedWhenEnteredTwiceAlike() {
        SetupActivity setup = openSetup();
        TestApp.click(setup.findViewById(R.id.layout_change_pass_type));
        // Lets queued main-thread work finish, so the passcode keypad is in place before it is
        // measured.
        ShadowLooper.idleMainLooper();
        android.view.View keypad = setup.findViewById(R.id.pv_setup_passcode);
        assertWhollyShown(keypad.findViewById(R.id.img_passcode_view_number_0));

        TestApp.enterPasscode(keypad, 1, 2, 3, 4);
        TestApp.enterPasscode(keypad, 4, 3, 2, 1);
        // A mismatched confirm stores nothing. The next entry shows the first code is kept, since
        // one more matching entry is enough to save it.
        assertEquals("", ThemeModules.getInstance().getLockedPassword(setup));
        TestApp.enterPasscode(keypad, 1, 2, 3, 4);
        assertEquals(TestApp.PASSCODE, ThemeModules.getInstance().getLockedPassword(setup));
        // A passcode is lock type 1.
        assertEquals(1, ThemeModules.getInstance().getCurrentTypeTheme(setup));
    }

    @Test
    public void accessStepOpensUsageSettingsAndTakesTheAccountEmail() {
        AccountManager accounts = AccountManager.get(TestApp.context());
        // A device account supplies the address that the access step fills into the email field.
        shadowOf(accounts).addAccount(new Account("owner@mail.example", "com.google"));
        Intent usageSettings = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        ResolveInfo settingsApp = new ResolveInfo();
        settingsApp.activityInfo = new ActivityInfo();
        settingsApp.activityInfo.packageName = "com.android.settings";
        settingsApp.activityInfo.name = "UsageAccessSettings";
        // Registers an activity for the usage-access settings intent, so starting it resolves
        // under Robolectric.
        shadowOf(TestApp.context().getPackageManager()).addResolveInfoForIntent(usageSettings, settingsApp);
        AppOpsManager appOps = (AppOpsManager) TestApp.context().getSystemService(Context.APP_OPS_SERVICE);
        // The default mode counts as not granted, so the usage-access button starts enabled.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), TestApp.context().getPackageName(), AppOpsManager.MODE_DEFAULT);
        SetupActivity setup = openSetup();
        CustomButton usageAccess = (CustomButton) setup.findViewById(R.id.btn_turn_on_use_access);

        assertEquals("owner@mail.example", text(setup, R.id.edt_email));
        TestApp.click(usageAccess);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, nextScreen(setup));
        // Opening settings does not grant access by itself, so the button stays enabled.
        assertTrue(usageAccess.isEnabled());

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), setup.getPackageName(), AppOpsManager.MODE_ALLOWED);
        setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        // Once access is granted, a newly created setup screen shows the button disabled.
        assertFalse(setup.findViewById(R.id.btn_turn_on_use_access).isEnabled());
    }

    @Test
    public void accessStepChecksTheEmailThenFinishesSetup() {
        SetupActivity setup = openSetup();
        EditText email = (EditText) setup.findViewById(R.id.edt_email);

        email.setText("not an email");
        TestApp.click(setup.findViewById(R.id.layout_submit));
        assertEquals(setup.getString(R.string.msg_email_incorrect_format), ShadowToast.getTextOfLatestToast());
        // A malformed address gives a toast and keeps the user on setup.
        assertNull(nextScreen(setup));

        email.setText("");
        TestApp.click(setup.findViewById(R.id.layout_submit));
        assertNull(nextScreen(setup));
        // An empty address shows a dialog instead and still does not move on.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

        email.setText("owner@mail.example");
        TestApp.click(setup.findViewById(R.id.layout_submit));
        assertEquals("owner@mail.example", ThemeModules.getInstance().getRestoreEmail(setup));
        assertTrue(TestApp.data().getAppSetupStatus());
        assertEquals(MainActivity.class.getName(), nextScreen(setup));
        assertEquals(AppCheckServices.class.getName(), shadowOf(setup).getNextStartedService().getComponent().getClassName());
        // A valid address finishes setup: it is saved as the restore address, setup is marked
        // done, MainActivity and AppCheckServices start, and an alarm is scheduled.
        assertNotNull(shadowOf((AlarmManager) setup.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    @Test
    public void laterLaunchAsksForOverlayPermissionThenStartsTheService() {
        TestApp.finishSetup(0, TestApp.PATTERN);
        ShadowSettings.setCanDrawOverlays(false);
        org.robolectric.android.controller.ActivityController<StartupActivity> controller =
                Robolectric.buildActivity(StartupActivity.class).setup();
        StartupActivity startup = controller.get();
        // Without overlay permission the service is held back, and a dialog asks for the
        // permission.
        assertNull(shadowOf(startup).getNextStartedService());

        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The positive button sends the user to the system overlay settings.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextScreen(startup));

        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();
        // Coming back with the permission granted starts the service on resume.
        assertEquals(AppCheckServices.class.getName(), shadowOf(startup).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordLinkOpensForgotPassword() {
        TestApp.finishSetup(0, TestApp.PATTERN);
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // Drops the launch's own start, so the check below sees only what the link does.
        shadowOf(startup).getNextStartedActivity();
        TestApp.drawPattern(startup.findViewById(R.id.pv_pattern_view), new int[]{0, 0}, new int[]{1, 0}, new int[]{2, 0}, new int[]{2, 1});

        TestApp.click(startup.findViewById(R.id.btn_forgot_pass));
        assertEquals(ForgotPassActivity.class.getName(), nextScreen(startup));
    }
}
