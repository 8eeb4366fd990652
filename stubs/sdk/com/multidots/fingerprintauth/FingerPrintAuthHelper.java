/*
 * Checks the Android version, the sensor and the enrolled fingerprints in that order, and tells
 * the callback the first that fails; otherwise it cancels any earlier scan and starts one platform
 * scan.
 */
package com.multidots.fingerprintauth;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * Replacement for the fingerprint-auth library's helper (not served by the registry): a small
 * scanner over the platform's FingerprintManager that reports each result to its callback.
 */
public class FingerPrintAuthHelper {
    private static final int CANNOT_RECOGNIZE_ERROR = 456;
    private static final int NON_RECOVERABLE_ERROR = 566;
    private static final int RECOVERABLE_ERROR = 843;

    private final Context mContext;
    private final FingerPrintAuthCallback mCallback;
    private CancellationSignal mCancellationSignal;

    private FingerPrintAuthHelper(Context context, FingerPrintAuthCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    public static FingerPrintAuthHelper getHelper(Context context, FingerPrintAuthCallback callback) {
        return new FingerPrintAuthHelper(context, callback);
    }

    /**
     * Starts a scan. False, after telling the callback why, when the device cannot scan.
     */
    public boolean startAuth() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mCallback.onBelowMarshmallow();
            return false;
        }
        FingerprintManager manager = (FingerprintManager) mContext.getSystemService(Context.FINGERPRINT_SERVICE);
        if (manager == null || !manager.isHardwareDetected()) {
            mCallback.onNoFingerPrintHardwareFound();
            return false;
        }
        if (!manager.hasEnrolledFingerprints()) {
            mCallback.onNoFingerPrintRegistered();
            return false;
        }
        stopAuth();
        mCancellationSignal = new CancellationSignal();
        // No CryptoObject is passed, so onAuthSuccess receives null.
        manager.authenticate(null, mCancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                mCallback.onAuthFailed(NON_RECOVERABLE_ERROR, String.valueOf(errString));
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                mCallback.onAuthFailed(RECOVERABLE_ERROR, String.valueOf(helpString));
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                mCallback.onAuthSuccess(result.getCryptoObject());
            }

            @Override
            public void onAuthenticationFailed() {
                mCallback.onAuthFailed(CANNOT_RECOGNIZE_ERROR, "Fingerprint not recognised.");
            }
        }, null);
        return true;
    }

    public void stopAuth() {
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }
}
