package com.talsatra.app.locker.applock;

/**
 * The build's constants.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.talsatra.app.locker.applock";
}
