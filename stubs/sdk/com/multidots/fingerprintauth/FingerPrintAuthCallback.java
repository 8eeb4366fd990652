package com.multidots.fingerprintauth;

import android.hardware.fingerprint.FingerprintManager;

/**
 * Replacement for the fingerprint-auth library's callback (not served by the registry): what a
 * fingerprint scan tells its host.
 */
public interface FingerPrintAuthCallback {
    void onNoFingerPrintHardwareFound();

    void onNoFingerPrintRegistered();

    void onBelowMarshmallow();

    void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject);

    /**
     * errorCode 456: the finger was not recognised; 843: a recoverable problem, such as a finger
     * moved too fast; 566: the sensor stopped with an error.
     */
    void onAuthFailed(int errorCode, String errorMessage);
}
