/*
 * Shows the splash layout and hands timing to a presenter, which later calls
 * processToSetupPassword to open the setup screen. initView, initListener and onClick have empty
 * bodies.
 */
package com.talsatra.app.locker.applock.ui.setup.splash;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.base.BaseActivity;
import com.talsatra.app.locker.applock.ui.setup.SetupActivity;
import com.talsatra.app.locker.applock.ui.setup.splash.presenter.SplashPresenter;
import com.talsatra.app.locker.applock.ui.setup.splash.view.SplashMvpView;

public class SplashActivity extends BaseActivity implements View.OnClickListener, SplashMvpView {

    private TextView mTvSplash;
    private SplashPresenter mSplashPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        initView();
        initListener();
        mSplashPresenter = new SplashPresenter();
        // attachView must come before initData, because the delayed callback scheduled there
        // reaches this activity through getMvpView.
        mSplashPresenter.attachView(this);
        mSplashPresenter.initData();
    }

    private void initListener() {

    }

    private void initView() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void processToSetupPassword() {
        // Zero resources, given right after the start, turn off the transition animation. finish
        // removes the splash, so back from setup does not return to it.
        startActivityNow(SetupActivity.class);
        overridePendingTransition(0, 0);
        finish();
    }
}
