/*
 * Robolectric tests of the lock screen a user meets after setup. Each test starts from a fresh app
 * state, stores a finished setup with a lock style (0 for pattern, 1 for passcode) and a password,
 * then launches StartupActivity. A start of MainActivity counts as success; a refusal means no
 * start and a retry toast.
 */
package com.obralix.lock.themes;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;

import com.obralix.lock.themes.custom.fingerprint.FingerPrintViewWithIndicator;
import com.talsatra.app.locker.applock.TestApp;
import com.talsatra.app.locker.applock.ui.main.MainActivity;
import com.talsatra.app.locker.applock.ui.unlock_app.StartupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The unlock view accepts the saved pattern or passcode, entered on its own keypad, and refuses
 * any other.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockViewTest {

    @Before
    public void setUp() {
        TestApp.newProcess();
    }

    private Activity startLockScreen(int style, String password) {
        TestApp.finishSetup(style, password);
        Activity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // Discards whatever the launch itself started, so later checks see only what the unlock
        // attempt causes.
        shadowOf(activity).getNextStartedActivity();
        return activity;
    }

    private void assertOpensMain(Activity activity) {
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private void assertRefused(Activity activity) {
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Both parts must hold: a refusal that skips navigation but shows no toast also fails.
        assertEquals(activity.getString(R.string.please_try_again), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void patternUnlocksOnlyWhenItIsTheSavedOne() {
        Activity activity = startLockScreen(0, TestApp.PATTERN);
        View pattern = activity.findViewById(R.id.pv_pattern_view);

        // A four-point path other than SQUARE, which is the stored pattern, so it must be refused.
        TestApp.drawPattern(pattern, new int[]{0, 0}, new int[]{1, 0}, new int[]{2, 0}, new int[]{2, 1});
        assertRefused(activity);

        TestApp.drawPattern(pattern, TestApp.SQUARE);
        assertOpensMain(activity);
    }

    @Test
    public void fingerprintScanWithoutAnEnrolledFingerLeavesThePattern() {
        Activity activity = startLockScreen(0, TestApp.PATTERN);
        ((FingerPrintViewWithIndicator) activity.findViewById(R.id.finger_print_view)).startAuthFinger();
        // In this test no finger is enrolled, so starting a scan must not hide the pattern the
        // user still needs.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pv_pattern_view).getVisibility());
    }

    @Test
    public void passcodeUnlocksOnlyWhenItIsTheSavedOneAndAWrongOneClearsTheDots() {
        Activity activity = startLockScreen(1, TestApp.PASSCODE);
        View keypad = activity.findViewById(R.id.pv_passcode_view);
        ImageView firstDot = (ImageView) keypad.findViewById(R.id.img_item_indicator_0);

        TestApp.enterPasscode(keypad, 4, 3, 2, 1);
        assertRefused(activity);
        int normal = activity.getResources().getColor(R.color.theme_indicator_normal);
        // After a wrong code, the first indicator dot is back to the normal colour, which shows
        // the dots were cleared for a new try.
        assertEquals(new PorterDuffColorFilter(normal, PorterDuff.Mode.SRC_ATOP), firstDot.getColorFilter());

        // The saved code, entered right after a refusal, still unlocks.
        TestApp.enterPasscode(keypad, 1, 2, 3, 4);
        assertOpensMain(activity);
    }
}
