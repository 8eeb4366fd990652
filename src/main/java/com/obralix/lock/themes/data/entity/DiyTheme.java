package com.obralix.lock.themes.data.entity;

/**
 * A DIY theme: the user's own 10 photos are its keys, so it only brings a background.
 */
public class DiyTheme extends BaseTheme {

    public DiyTheme() {
        super(2, 0);
    }
}
