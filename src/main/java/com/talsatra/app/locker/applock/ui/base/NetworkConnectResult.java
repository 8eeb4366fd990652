/*
 * Callback that receives a boolean network connection result.
 */
package com.talsatra.app.locker.applock.ui.base;

public interface NetworkConnectResult {
    void onConnectNetwork(boolean isConnect);
}
