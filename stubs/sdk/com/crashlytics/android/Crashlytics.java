package com.crashlytics.android;

/**
 * Stand-in for Crashlytics crash reporting (not served by the registry): reports go nowhere.
 */
public class Crashlytics {
}
