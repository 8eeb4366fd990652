/*
 * Checks device support for fingerprints and holds the retry limit for fingerprint reads.
 */
package com.obralix.lock.themes.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

/**
 * Device checks of the themes part.
 */
public class ThemeAndroidUtils {
    /**
     * Failed fingerprint reads allowed before the unlock view goes back to the password.
     */
    public static final int MAX_RETRY_AUTH_FINGER = 3;

    public static FingerPrintStatus myFingerPrintStatus(Context context) {
        // The fingerprint API exists only from Android M onward, so older devices always report
        // NOT_READY.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return FingerPrintStatus.NOT_READY;
        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        // The checks run in order and stop at the first failure; hasEnrolledFingerprints requires
        // the USE_FINGERPRINT permission, so it runs only after the permission check passes.
        boolean ready = manager != null && manager.isHardwareDetected()
                && ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED
                && manager.hasEnrolledFingerprints();
        return ready ? FingerPrintStatus.READY_FOR_USE : FingerPrintStatus.NOT_READY;
    }
}
