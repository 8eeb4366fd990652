/*
 * Schedules the move to setup three seconds after initData runs. It also records in the data
 * manager, right away rather than after the delay, that the splash was shown.
 */
package com.talsatra.app.locker.applock.ui.setup.splash.presenter;

import android.os.Handler;

import com.talsatra.app.locker.applock.data.ApplicationModules;
import com.talsatra.app.locker.applock.ui.base.BasePresenter;
import com.talsatra.app.locker.applock.ui.setup.splash.view.SplashMvpView;

public class SplashPresenter extends BasePresenter<SplashMvpView> {

    public void initData() {
        processToNextScreen();
        ApplicationModules.getInstance().getDataManager().setIsSplashScreenShown(true);
    }

    private void processToNextScreen() {
        // A Handler built without a Looper binds to the calling thread's looper, so when initData
        // is called from onCreate, run executes on the main thread 3000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getMvpView().processToSetupPassword();
            }
        }, 3000);
    }
}
