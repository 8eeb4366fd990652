package com.talsatra.app.locker.applock.ui.test;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.base.BaseActivity;
import com.talsatra.app.locker.applock.utils.AdsUtils;

/**
 * A screen for trying the ad placements: "show" places an ad in its frame.
 */
public class TestActivity extends BaseActivity {
    FrameLayout viewBannerAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
    }

    void show() {
        AdsUtils.inflateSmartBannerAds(this, viewBannerAds);
    }
}
