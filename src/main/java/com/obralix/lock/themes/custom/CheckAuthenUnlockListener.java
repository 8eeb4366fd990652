/*
 * Callbacks for password confirmation, going back, forgotten password and successful
 * authentication.
 */
package com.obralix.lock.themes.custom;

public interface CheckAuthenUnlockListener {
    void onPasswordConfirmed(String password);

    void onBackToPrevious();

    void forgotPassword();

    void onAuthenSuccess();
}
