/*
 * Once the inherited unlock screen confirms the password, this flips whether app lock is enabled.
 * It then finishes this activity along with those below it sharing its affinity, and starts
 * AppCheckServices again.
 */
package com.talsatra.app.locker.applock.ui.unlock_app;

import android.content.Intent;

import com.talsatra.app.locker.applock.service.AppCheckServices;

public class StopAppLockInForgeGroundActivity extends UnlockAppOnResumeActivity {

    @Override
    public void onPasswordConfirmed(String password) {
        mDataManager.setAppLockEnable(!mDataManager.isAppLockEnabled());
        finishAffinity();
        Intent serviceIntent = new Intent(this, AppCheckServices.class);
        startService(serviceIntent);
    }
}
