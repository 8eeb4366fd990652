/*
 * Stores a password-reset verification code and the time it was saved, through the application's
 * data manager, and treats the code as expired thirty minutes after saving.
 */
package com.talsatra.app.locker.applock.ui.forgot_password.model;

import com.talsatra.app.locker.applock.data.ApplicationModules;
import com.talsatra.app.locker.applock.utils.TimeSpan;

public class ForgotPassModel {
    public static String getVerifyCode() {
        long savedTime = ApplicationModules.getInstance().getDataManager().getLong("TIME_SAVE_VERIFY_CODE");
        // Expiry overwrites the code with an empty string, which also resets the saved time; a
        // saved time of zero or less skips the check.
        if (savedTime > 0 && (System.currentTimeMillis() - savedTime > TimeSpan.fromMinutes(30)))
            saveVerifyCode("");

        return ApplicationModules.getInstance().getDataManager().getString("VERIFY_CODE");
    }

    public static void saveVerifyCode(String verifyCode) {
        ApplicationModules.getInstance().getDataManager().saveLong("TIME_SAVE_VERIFY_CODE", System.currentTimeMillis());
        ApplicationModules.getInstance().getDataManager().saveString("VERIFY_CODE", verifyCode);
    }
}
