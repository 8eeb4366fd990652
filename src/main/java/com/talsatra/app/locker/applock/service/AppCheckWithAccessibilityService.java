/*
 * Accessibility service whose event and interrupt callbacks are empty, so it receives events
 * without acting on them.
 */
package com.talsatra.app.locker.applock.service;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

public class AppCheckWithAccessibilityService extends AccessibilityService {

    private String TAG = getClass().getSimpleName();

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

    }


    @Override
    public void onInterrupt() {
    }
}
