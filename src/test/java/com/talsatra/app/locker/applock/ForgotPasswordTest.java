/*
 * Checks the forgot-password flow: a reset code goes out by mail, and a matching, recent code
 * leads to choosing a new pattern or passcode. setUp starts a fresh app process with a finished
 * pattern setup and an API server that writes each sent mail into a temp outbox file. The tests
 * start the screens through Robolectric, call the click handlers directly, and read the result
 * from toasts, started intents and stored values. Each test's server is stopped in tearDown.
 */
package com.talsatra.app.locker.applock;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;

import com.obralix.lock.themes.ThemeModules;
import com.talsatra.app.locker.applock.ui.diysetup.DiySetupActivity;
import com.talsatra.app.locker.applock.ui.forgot_password.ForgotPassActivity;
import com.talsatra.app.locker.applock.ui.forgot_password.ResetPassActivity;
import com.talsatra.app.locker.applock.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Forgot password: the reset code goes out through the API stand-in, and the right code in time
 * lets the user set a new password.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    private ApiServer mServer;
    private File mOutbox;

    @Before
    public void setUp() throws Exception {
        // A fresh process comes before finishSetup, so each test begins from a new app state.
        TestApp.newProcess();
        TestApp.finishSetup(0, TestApp.PATTERN);
        mOutbox = File.createTempFile("outbox", ".txt");
        // The outbox is created before the server starts, because the server is given this file to
        // write sent mails into.
        mServer = TestApp.startApiServer(mOutbox);
    }

    @After
    public void tearDown() {
        TestApp.stopApiServer(mServer);
    }

    private ForgotPassActivity open() {
        return Robolectric.buildActivity(ForgotPassActivity.class).setup().get();
    }

    /**
     * Polls up to 250 times with a 20 ms sleep, about five seconds in all, and idles the main
     * looper each round so that toasts posted from background replies get shown. If time runs out,
     * the assertEquals fails and reports the last toast seen.
     */
    private static void awaitToast(String text) throws InterruptedException {
        for (int i = 0; i < 250 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendMailsAFreshCodeToTheRecoveryEmail() throws Exception {
        ThemeModules.getInstance().saveRestoreEmail(TestApp.context(), "owner@mail.example");
        ForgotPassActivity forgot = open();

        forgot.onClickSendVerifyCode(null);
        awaitToast(forgot.getString(R.string.reset_pass_confirm_sent_email));
        String code = TestApp.data().getString("VERIFY_CODE");
        // The stored code must be exactly six lowercase hex digits, for example "0a1b2c".
        assertTrue(code.matches("[0-9a-f]{6}"));
        // The outbox must hold exactly one line, so the code was sent once and the stored code is
        // the one that was mailed.
        assertEquals("to=owner@mail.example code=" + code + " app=com.talsatra.app.locker.applock\n",
                new String(Files.readAllBytes(mOutbox.toPath()), "UTF-8"));
    }

    @Test
    public void failingServerOrNoNetworkAsksToTryAgain() throws Exception {
        ThemeModules.getInstance().saveRestoreEmail(TestApp.context(), "owner@mail.example");
        int closedPort;
        // Binding port 0 gets a free port from the OS, and try-with-resources closes it at once,
        // so nothing listens there and the request is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Pointing the API host property at the closed port makes the send fail on the server
        // side, not for lack of a network.
        System.setProperty("applock.api.host", "http://127.0.0.1:" + closedPort);
        ForgotPassActivity forgot = open();
        forgot.onClickSendVerifyCode(null);
        awaitToast(forgot.getString(R.string.please_try_again));

        ConnectivityManager connectivity = (ConnectivityManager) forgot.getSystemService(ForgotPassActivity.CONNECTIVITY_SERVICE);
        // With no active network the check happens before any request, so the toast is read
        // straight away without awaitToast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        forgot.onClickSendVerifyCode(null);
        assertEquals(forgot.getString(R.string.msg_please_check_internet_connect), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutRecoveryEmailTheScreenAsksForOneAndRefusesAMalformedOne() {
        ForgotPassActivity forgot = open();
        forgot.onClickSendVerifyCode(null);
        // Idling lets the dialog fragment's transaction commit, so findFragmentByTag can find it.
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) forgot).getSupportFragmentManager().findFragmentByTag("InputYouSecurityMailDialog");
        EditText email = (EditText) dialog.getView().findViewById(R.id.edt_content);

        // An address with no "@" is rejected with a toast, and the recovery email stays empty.
        email.setText("owner at mail");
        TestApp.click(dialog.getView().findViewById(R.id.btn_right));
        assertEquals(forgot.getString(R.string.msg_email_incorrect_format), ShadowToast.getTextOfLatestToast());
        assertEquals("", ThemeModules.getInstance().getRestoreEmail(forgot));

        email.setText("owner@mail.example");
        TestApp.click(dialog.getView().findViewById(R.id.btn_right));
        assertEquals("owner@mail.example", ThemeModules.getInstance().getRestoreEmail(forgot));
    }

    private void enterCode(Activity forgot, String code) {
        ((EditText) forgot.findViewById(R.id.edt_code_to_reset_pass)).setText(code);
        ((ForgotPassActivity) forgot).onClickResetPassword(null);
        // Idling runs whatever the reset click posted, such as a toast or an activity start,
        // before the caller checks it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void onlyTheRightCodeInTimeLetsTheUserSetANewPassword() {
        TestApp.data().saveString("VERIFY_CODE", "0a1b2c");
        // The saved time is 31 minutes in the past, so the correct code is still refused as out of
        // date.
        TestApp.data().saveLong("TIME_SAVE_VERIFY_CODE", System.currentTimeMillis() - 31 * 60 * 1000);
        ForgotPassActivity forgot = open();
        enterCode(forgot, "0a1b2c");
        assertEquals(forgot.getString(R.string.reset_code_not_correct), ShadowToast.getTextOfLatestToast());

        // The code is saved again with the current time, so from here on only the entered text
        // decides the result.
        TestApp.data().saveString("VERIFY_CODE", "0a1b2c");
        TestApp.data().saveLong("TIME_SAVE_VERIFY_CODE", System.currentTimeMillis());
        enterCode(forgot, "ffffff");
        assertEquals(forgot.getString(R.string.reset_code_not_correct), ShadowToast.getTextOfLatestToast());

        // Uppercase "0A1B2C" is accepted for the stored "0a1b2c", so the comparison ignores case.
        enterCode(forgot, "0A1B2C");
        Intent reset = shadowOf(forgot).getNextStartedActivity();
        assertEquals(ResetPassActivity.class.getName(), reset.getComponent().getClassName());

        ResetPassActivity resetScreen = Robolectric.buildActivity(ResetPassActivity.class, reset).setup().get();
        android.view.View pattern = resetScreen.findViewById(R.id.pv_setup_pattern);
        int[][] newPattern = {{0, 0}, {0, 1}, {0, 2}, {1, 2}};
        // The pattern is drawn twice, once to enter it and once to confirm it, before it is
        // stored.
        TestApp.drawPattern(pattern, newPattern);
        TestApp.drawPattern(pattern, newPattern);
        // The stored password must no longer equal the one saved in setUp, which shows the new
        // pattern replaced it.
        assertFalse(TestApp.PATTERN.equals(ThemeModules.getInstance().getLockedPassword(resetScreen)));
        assertEquals(MainActivity.class.getName(), shadowOf(resetScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passcodeResetPromptsForTheNewPasscodeAndSavesIt() {
        // This overrides setUp's pattern setup with a passcode setup, so the reset screen shows
        // the keypad instead of the pattern view.
        TestApp.finishSetup(1, TestApp.PASSCODE);
        ResetPassActivity reset = Robolectric.buildActivity(ResetPassActivity.class).setup().get();
        assertTrue(TestApp.texts(reset.findViewById(R.id.tv_state_setup_passcode)).contains(reset.getString(R.string.enter_passcode)));
        android.view.View keypad = reset.findViewById(R.id.pv_setup_passcode);
        TestApp.enterPasscode(keypad, 9, 8, 7, 0);
        TestApp.enterPasscode(keypad, 9, 8, 7, 0);
        // The passcode is stored as the digit list's string form, for example 9, 8, 7, 0 becomes
        // "[9, 8, 7, 0]".
        assertEquals("[9, 8, 7, 0]", ThemeModules.getInstance().getLockedPassword(reset));
    }

    @Test
    public void resetFromTheLockServiceTellsItAndCloses() {
        // The receiver records every action it gets, so the assertion can check that exactly one
        // success broadcast arrived.
        final java.util.List<String> told = new java.util.ArrayList<>();
        LocalBroadcastManager.getInstance(TestApp.context()).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                told.add(intent.getAction());
            }
        }, new android.content.IntentFilter("INTENT_ACTION_RESET_PASS_FROM_SERVICE_SUCCESS"));
        // This extra marks the reset as opened from the lock service; LockServiceTest checks that
        // the forgot button sets it.
        Intent fromService = new Intent().putExtra("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", true);
        ResetPassActivity reset = Robolectric.buildActivity(ResetPassActivity.class, fromService).setup().get();
        android.view.View pattern = reset.findViewById(R.id.pv_setup_pattern);
        TestApp.drawPattern(pattern, TestApp.SQUARE);
        TestApp.drawPattern(pattern, TestApp.SQUARE);
        assertEquals(java.util.Arrays.asList("INTENT_ACTION_RESET_PASS_FROM_SERVICE_SUCCESS"), told);
        // After telling the service, the screen finishes itself instead of opening the main
        // screen.
        assertTrue(reset.isFinishing());
    }

    @Test
    public void diyThemeResetsThroughTheDiySetup() {
        // With this setup, the same correct code opens the DIY setup screen instead of
        // ResetPassActivity.
        TestApp.finishSetup(2, TestApp.PASSCODE);
        TestApp.data().saveString("VERIFY_CODE", "0a1b2c");
        TestApp.data().saveLong("TIME_SAVE_VERIFY_CODE", System.currentTimeMillis());
        ForgotPassActivity forgot = open();
        enterCode(forgot, "0a1b2c");
        assertEquals(DiySetupActivity.class.getName(), shadowOf(forgot).getNextStartedActivity().getComponent().getClassName());
    }
}
