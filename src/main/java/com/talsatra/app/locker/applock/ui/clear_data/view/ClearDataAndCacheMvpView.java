/*
 * Clear-data screen contract: show formatted sizes, ask to confirm a clear, and report each
 * clear's success.
 */
package com.talsatra.app.locker.applock.ui.clear_data.view;

import com.talsatra.app.locker.applock.ui.base.BaseMvpView;

public interface ClearDataAndCacheMvpView extends BaseMvpView {
    void displayAppDataAndCache(String dataSize, String cacheSize);
    void clearDataSuccess();
    void clearCacheSuccess();
    void confirmClearData();
}
