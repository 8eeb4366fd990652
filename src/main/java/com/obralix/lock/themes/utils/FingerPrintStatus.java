package com.obralix.lock.themes.utils;

/**
 * What the device's fingerprint sensor allows.
 */
public enum FingerPrintStatus {
    NOT_READY, READY_FOR_USE
}
