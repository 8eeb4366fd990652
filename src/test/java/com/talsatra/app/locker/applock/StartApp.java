package com.talsatra.app.locker.applock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.talsatra.app.locker.applock.ui.unlock_app.StartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does, under Robolectric: the launcher's StartupActivity, then each
 * screen the app itself starts, through the first run to the main screen, then a second launch to
 * the unlock screen. It plays the host's part only: launching, the permissions granted at install,
 * and the user's touches. Each screen's name is printed and its picture saved in target/screens.
 * Not part of the test run: README names the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private int mScreenCount;

    @Test
    public void start() throws Exception {
        TestApp.grantStorage();
        Activity screen = show(Robolectric.buildActivity(StartupActivity.class).setup().get());
        screen = follow(screen);                         // splash
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        screen = follow(screen);                         // setup: the password step
        View pattern = screen.findViewById(R.id.pv_setup_pattern);
        TestApp.drawPattern(pattern, TestApp.SQUARE);
        TestApp.drawPattern(pattern, TestApp.SQUARE);
        show(screen);                                    // setup: the access step
        ((EditText) screen.findViewById(R.id.edt_email)).setText("owner@mail.example");
        TestApp.click(screen.findViewById(R.id.layout_submit));
        follow(screen);                                  // main screen

        screen = show(Robolectric.buildActivity(StartupActivity.class).setup().get());
        TestApp.drawPattern(screen.findViewById(R.id.pv_pattern_view), TestApp.SQUARE);
        follow(screen);                                  // main screen, unlocked
    }

    private Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> screenClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return show(Robolectric.buildActivity(screenClass, next).setup().get());
    }

    private Activity show(Activity activity) throws Exception {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        String name = String.format("%02d-%s", ++mScreenCount, activity.getClass().getSimpleName());
        System.out.println("screen " + name);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return activity;
    }
}
