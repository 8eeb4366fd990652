/*
 * Reuses the setup screen to set a new password, changing only what happens after success and how
 * the theme is chosen. If the launch intent marks an opening from a service, it broadcasts success
 * and closes its task's activities. Otherwise it opens the main screen on a fresh task.
 */
package com.talsatra.app.locker.applock.ui.forgot_password;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.talsatra.app.locker.applock.ui.main.MainActivity;
import com.talsatra.app.locker.applock.ui.setup.SetupActivity;
import com.obralix.lock.themes.data.entity.BaseTheme;
import com.obralix.lock.themes.data.theme.ThemeHelper;

public class ResetPassActivity extends SetupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void goToNextStep() {
        // The flag arrives from ForgotPassActivity.processToResetPass. When true, a local
        // broadcast reports success and finishAffinity closes every activity below this one in the
        // same task.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", false)) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("INTENT_ACTION_RESET_PASS_FROM_SERVICE_SUCCESS"));
            ActivityCompat.finishAffinity(this);
        } else {
            // Without the flag, the main screen is started with the task cleared, so back cannot
            // return to the reset flow.
            startActivityClearTask(MainActivity.class);
        }
    }

    @Override
    public void initTheme() {
        BaseTheme baseTheme = ThemeHelper.getInstance(this).getCurrentTheme(this);
        ThemeHelper.getInstance(this).setSelectedThemeIndex(this, baseTheme.getId());
        ThemeHelper.getInstance(this).setSelectedThemeStyle(this, baseTheme.getStyle());
    }
}
