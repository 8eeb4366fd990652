package com.obralix.lock.themes.custom;

/**
 * Receives the progress of a password entry: its start, each new input, and the finished
 * password.
 */
public interface OnPasswordListener {
    void onPasswordStart();

    void onPasswordInput(int length);

    void onPasswordDetected(String password);
}
