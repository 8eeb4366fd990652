package com.obralix.lock.themes.utils;

/**
 * What the device's fingerprint sensor allows.
 */
public enum FingerPrintStatus {
    NOT_SUPPORTED, NO_HARDWARE, NO_PERMISSION, NO_FINGER_ENROLLED, READY_FOR_USE
}
