package com.talsatra.app.locker.applock;

import android.content.Intent;

import com.talsatra.app.locker.applock.ui.setup.splash.SplashActivity;
import com.talsatra.app.locker.applock.ui.unlock_app.StartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @org.junit.Before
    public void setUp() {
        TestApp.newProcess();
    }

    @Test
    public void newUserGoesToSplash() {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }
}
