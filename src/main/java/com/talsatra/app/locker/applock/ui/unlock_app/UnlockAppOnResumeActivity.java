package com.talsatra.app.locker.applock.ui.unlock_app;

/**
 * The lock screen over this app's own screens: the right password returns to the screen the user
 * left; Back leaves the app instead of passing the lock.
 */
public class UnlockAppOnResumeActivity extends StartupActivity {

    @Override
    public void onPasswordConfirmed(String password) {
        mDataManager.setAllowUsingMyApplock(true);
        finish();
    }

    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }
}
