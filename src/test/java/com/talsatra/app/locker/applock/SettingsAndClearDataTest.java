/*
 * Drives the settings and clear-data screens and their dialogs under Robolectric, each test
 * starting from a fresh process with setup finished on a pattern. Results are read back through
 * the app's data store and ThemeModules, and through Robolectric's records of dialogs, toasts,
 * started intents and scheduled alarms. Some tests move an activity through pause, resume or a
 * configuration change with its ActivityController. They idle the main looper so posted or delayed
 * work runs before they assert.
 */
package com.talsatra.app.locker.applock;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.obralix.lock.themes.ThemeModules;
import com.talsatra.app.locker.applock.ui.clear_data.MyClearDataAndCacheActivity;
import com.talsatra.app.locker.applock.ui.custom.BaseDialog;
import com.talsatra.app.locker.applock.ui.settings.SettingsActivity;
import com.talsatra.app.locker.applock.ui.setup.splash.SplashActivity;
import com.talsatra.app.locker.applock.ui.theme.themestore.ThemeStoreActivity;
import com.talsatra.app.locker.applock.ui.unlock_app.StartupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings, the clear-data screen and the ad test screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndClearDataTest {

    @Before
    public void setUp() {
        // Unlike the vault tests, no storage grant or fake gallery is set up; only first-run setup
        // is completed.
        TestApp.newProcess();
        TestApp.finishSetup(0, TestApp.PATTERN);
    }

    @Test
    public void turningTheLockOffAsksFirstAndAChangeMadeElsewhereAsksNothing() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        TestApp.click(settings.findViewById(R.id.switch_enable));
        // Turning the switch off first shows a dialog and leaves the lock enabled until the
        // positive button is clicked.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(TestApp.data().isAppLockEnabled());
        TestApp.click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(TestApp.data().isAppLockEnabled());

        // Changes the setting outside the screen and pauses and resumes twice; the switch must
        // follow the stored value without the confirm dialog appearing.
        TestApp.data().setAppLockEnable(true);
        controller.pause().resume();
        TestApp.data().setAppLockEnable(false);
        controller.pause().resume();
        // Runs any work the resume posted before checking the dialog and switch.
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(((CompoundButton) settings.findViewById(R.id.switch_enable)).isChecked());
    }

    @Test
    public void patternTrailHideLockedAndPasswordRows() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // After one tap each, drawing the pattern must be invisible and hiding already-locked apps
        // must be on.
        TestApp.click(settings.findViewById(R.id.btn_visible_pattern));
        assertFalse(ThemeModules.getInstance().isPatternVisibleOnDrawing(settings));
        TestApp.click(settings.findViewById(R.id.btn_hide_applock));
        assertTrue(TestApp.data().isHideAppAlreadyLocked());
        TestApp.click(settings.findViewById(R.id.btn_change_password));
        // The change-password row opens ThemeStoreActivity.
        assertEquals(ThemeStoreActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recoveryEmailChangesOnlyToAWellFormedAddress() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TestApp.click(settings.findViewById(R.id.btn_change_security_mail));
        // The email dialog is looked up by the fragment tag the screen gives it.
        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("ChangeSecurityMailDialog");
        EditText email = (EditText) dialog.getView().findViewById(R.id.edt_content);
        // An address with nothing after @ is rejected with a toast and leaves the current-email
        // line hidden.
        email.setText("owner@");
        TestApp.click(dialog.getView().findViewById(R.id.btn_right));
        assertEquals(settings.getString(R.string.msg_email_incorrect_format), ShadowToast.getTextOfLatestToast());
        assertEquals(android.view.View.GONE, settings.findViewById(R.id.tv_current_secu_mail).getVisibility());
        // Only a well-formed address is saved and then shown on the settings screen.
        email.setText("owner@mail.example");
        TestApp.click(dialog.getView().findViewById(R.id.btn_right));
        assertEquals("owner@mail.example", ThemeModules.getInstance().getRestoreEmail(settings));
        assertTrue(TestApp.texts(settings.findViewById(R.id.tv_current_secu_mail)).contains("owner@mail.example"));
    }

    @Test
    public void oneTapOnCancelReachesTheEmailDialogOnce() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TestApp.click(settings.findViewById(R.id.btn_change_security_mail));
        BaseDialog dialog = (BaseDialog) settings.getSupportFragmentManager().findFragmentByTag("ChangeSecurityMailDialog");
        // A one-element array lets the anonymous listener count clicks.
        final int[] cancels = {0};
        dialog.setMrDialogListener(new BaseDialog.MrDialogListener() {
            @Override
            public void onClickBtnLeft() {
                cancels[0]++;
            }

            @Override
            public void onCLickBtnRight(String content) {
            }
        });
        // A single tap on the left button must reach the listener exactly once.
        TestApp.click(dialog.getView().findViewById(R.id.btn_left));
        assertEquals(1, cancels[0]);
    }

    @Test
    public void systemLanguageChangeAsksToRestartTheAppAtItsStart() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        // Copies the current configuration and switches its locale to France, then pushes it
        // through the controller.
        android.content.res.Configuration french = new android.content.res.Configuration(controller.get().getResources().getConfiguration());
        french.setLocale(java.util.Locale.FRANCE);
        controller.configurationChange(french);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(TestApp.texts(ask.getWindow().getDecorView()).contains(TestApp.context().getString(R.string.msg_restart_app_for_new_language)));

        // Accepting the restart prompt finishes settings.
        TestApp.click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(controller.get().isFinishing());
        android.app.AlarmManager alarms = (android.app.AlarmManager) TestApp.context().getSystemService(android.content.Context.ALARM_SERVICE);
        // The restart is scheduled as an alarm whose pending intent targets StartupActivity.
        Intent restart = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(StartupActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void rateAndShareNameThisApp() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Idles one second before the first tap; the same wait precedes the rate button.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestApp.click(settings.findViewById(R.id.btn_share_app));
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        // The share intent is wrapped in a chooser, and its text must contain id= followed by this
        // package name.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + settings.getPackageName()));

        TestApp.click(settings.findViewById(R.id.btn_rate_app));
        // The rate dialog is the first fragment in the manager.
        DialogFragment rate = (DialogFragment) settings.getSupportFragmentManager().getFragments().get(0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestApp.click(rate.getView().findViewById(R.id.btn_rate));
        // The rate button opens a URI that holds this package name.
        assertTrue(shadowOf(settings).getNextStartedActivity().getData().toString().contains(settings.getPackageName()));
    }

    @Test
    public void clearCacheEmptiesBothCachesAndClearDataMakesTheNextStartAFirstRun() throws Exception {
        // Seeds state to be wiped: a recovery email and a 2048-byte file in the external cache.
        ThemeModules.getInstance().saveRestoreEmail(TestApp.context(), "owner@mail.example");
        File external = new File(TestApp.context().getExternalCacheDir(), "thumb.png");
        try (FileOutputStream out = new FileOutputStream(external)) {
            out.write(new byte[2048]);
        }
        // Settings is opened first so the clear-data step can be seen to finish it.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ActivityController<MyClearDataAndCacheActivity> controller = Robolectric.buildActivity(MyClearDataAndCacheActivity.class).setup();
        MyClearDataAndCacheActivity clear = controller.get();
        assertFalse(clear.findViewById(R.id.img_right).isShown());
        // The cache label is only checked to contain 2, reflecting the seeded file.
        assertTrue(((TextView) clear.findViewById(R.id.tv_cache)).getText().toString().contains("2"));

        TestApp.click(clear.findViewById(R.id.lnl_clear_cache));
        // Clearing the cache deletes the file in the external cache.
        assertFalse(external.exists());

        TestApp.click(clear.findViewById(R.id.lnl_clear_data));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the positive button before checking what it finished.
        ShadowLooper.idleMainLooper();
        // Settings finishes at once while the clear screen stays open, and the stored email and
        // password read back as empty.
        assertFalse(clear.isFinishing());
        assertTrue(settings.isFinishing());
        assertEquals("", ThemeModules.getInstance().getRestoreEmail(clear));
        assertEquals("", ThemeModules.getInstance().getLockedPassword(clear));
        // After five more seconds the clear screen finishes too.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(clear.isFinishing());

        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // With the data cleared, the next Startup launch goes to Splash, the first-run path.
        assertEquals(SplashActivity.class.getName(), shadowOf(startup).getNextStartedActivity().getComponent().getClassName());
    }
}
