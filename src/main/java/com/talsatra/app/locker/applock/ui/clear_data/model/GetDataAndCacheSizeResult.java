/*
 * Callbacks reporting measured data and cache sizes and the success of each clear.
 */
package com.talsatra.app.locker.applock.ui.clear_data.model;

public interface GetDataAndCacheSizeResult {
    void getDataAndCacheSizeSuccess(long dataSize, long cacheSize);
    void clearDataSuccess();
    void clearCacheSuccess();
}
