package com.talsatra.app.locker.applock.ui.unlock_app;

/**
 * The lock screen shown when the user comes back to this app.
 */
public class UnlockAppOnResume2Activity extends UnlockAppOnResumeActivity {
}
