package com.obralix.lock.themes.data.entity;

/**
 * A passcode theme: a normal and an active icon for each digit 0-9, then for the cancel button.
 */
public class PasscodeTheme extends BaseTheme {

    public PasscodeTheme() {
        super(1, 11);
    }
}
