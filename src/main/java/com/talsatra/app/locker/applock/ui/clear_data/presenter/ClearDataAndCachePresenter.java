/*
 * Relays the clear-data screen's actions to a helper and passes the helper's results back to the
 * view. setClearDataAndCacheHelper must run before any action: it stores the helper and registers
 * this presenter as the helper's result listener, and every action method calls through that
 * field. Sizes arrive as byte counts and are turned into readable strings here before display.
 */
package com.talsatra.app.locker.applock.ui.clear_data.presenter;

import com.talsatra.app.locker.applock.ui.base.BasePresenter;
import com.talsatra.app.locker.applock.ui.clear_data.model.ClearDataAndCacheHelper;
import com.talsatra.app.locker.applock.ui.clear_data.model.GetDataAndCacheSizeResult;
import com.talsatra.app.locker.applock.ui.clear_data.view.ClearDataAndCacheMvpView;
import com.talsatra.app.locker.applock.ui.media.base.FileManager;

public class ClearDataAndCachePresenter  extends BasePresenter<ClearDataAndCacheMvpView>
        implements GetDataAndCacheSizeResult {

    private ClearDataAndCacheHelper mClearDataAndCacheHelper;

    public void clearCacheApp() {
        mClearDataAndCacheHelper.deleteCache();
    }

    @Override
    public void clearCacheSuccess() {
        getMvpView().clearCacheSuccess();
    }

    public void clearDataApp() {
        mClearDataAndCacheHelper.clearDataApp();
    }

    @Override
    public void clearDataSuccess() {
        getMvpView().clearDataSuccess();
    }

    public void confirmActionClearDataApp() {
        getMvpView().confirmClearData();
    }

    public void getAppDataAndCache() {
        mClearDataAndCacheHelper.getAppDataAndCacheSize();
    }

    @Override
    public void getDataAndCacheSizeSuccess(long dataSize, long cacheSize) {
        // The view is skipped if it has gone since the size request started, so a late result is
        // dropped.
        if (getMvpView() != null)
            getMvpView().displayAppDataAndCache(
                    FileManager.readableFileSize(dataSize),
                    FileManager.readableFileSize(cacheSize));
    }

    public void setClearDataAndCacheHelper(ClearDataAndCacheHelper clearDataAndCacheHelper) {
        mClearDataAndCacheHelper = clearDataAndCacheHelper;
        // This registration is what routes the helper's success callbacks back into this
        // presenter.
        mClearDataAndCacheHelper.setGetDataAndCacheSizeResult(this);
    }
}
