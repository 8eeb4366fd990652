/*
 * Validates email strings against Android's built-in address pattern, rejecting null.
 */
package com.talsatra.app.locker.applock.utils;

import android.util.Patterns;

public class ValidateUtils {
    public static final boolean isEmailFormat(String email) {
        return (email == null) ? false : Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
