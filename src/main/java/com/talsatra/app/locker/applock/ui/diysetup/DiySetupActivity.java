/*
 * Shows the DIY lock theme preview under a toolbar, and opens the gallery photo picker when the
 * user taps to customize it. The picker gets the theme index from this activity's own INDEX_THEME
 * extra, or the index of the currently selected DIY theme if that extra is absent. In onCreate a
 * local broadcast receiver is registered for the INTENT_FILTER_FINISH_ACTIVITY action, which the
 * confirm-pass screen sends once setup is saved. The receiver is unregistered in onDestroy so it
 * does not outlive the activity.
 */
package com.talsatra.app.locker.applock.ui.diysetup;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.base.BaseActivity;
import com.talsatra.app.locker.applock.ui.custom.ViewToolBar;
import com.talsatra.app.locker.applock.ui.diysetup.selectphotos.GalleryPhotoDiyActivity;
import com.talsatra.app.locker.applock.ui.media.base.obj.Photo;
import com.talsatra.app.locker.applock.utils.AppLogger;
import com.obralix.lock.themes.custom.diy.DiyViewWithIndicator;

import java.util.ArrayList;

public class DiySetupActivity extends BaseActivity implements ViewToolBar.ItfToolbarClickListener {

    @BindView(R.id.view_root)
    public View viewRoot;

    private DiyViewWithIndicator mDiyViewWithIndicator;
    private ViewToolBar mToolbar;
    private ArrayList<Photo> mListSelectedPhotos;

    private void initView() {
        mToolbar = new ViewToolBar(this, viewRoot);
        mToolbar.showTextTitle(getResources().getString(R.string.diy_theme));

        mDiyViewWithIndicator = (DiyViewWithIndicator) findViewById(R.id.diy_view_with_indicator);
        mDiyViewWithIndicator.show();
        mDiyViewWithIndicator.setBackgroundCurrTheme();

    }

    private void initData() {
        mDiyViewWithIndicator.show();
    }

    private void initListener() {
        mToolbar.setItfToolbarClickListener(this);
    }

    public void onClickCustomDiy(View view) {
        Intent intent = new Intent(DiySetupActivity.this, GalleryPhotoDiyActivity.class);
        // This is only the fallback: if the launching intent carries INDEX_THEME, that value wins,
        // so an extra of 3 with a selected index of 1 passes 3.
        int positionSelect = getThemeModules().getIndexDiyThemeSelect(DiySetupActivity.this);
        intent.putExtra("INDEX_THEME",getIntent().getIntExtra("INDEX_THEME",positionSelect));
        AppLogger.d("INDEX_THEME: "+ getIntent().getIntExtra("INDEX_THEME",positionSelect));
        // Request code 9999 tags the result coming back from the picker.
        startActivityForResult(intent, 9999);

    }

    @Override
    public void onClickImgLeft() {
        // The toolbar's back arrow behaves exactly like the system back button.
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy_setup);
        // Binding must come before initView, because ViewToolBar is built on viewRoot, which is
        // only filled by this call.
        ButterKnife.bind(this);

        initView();
        initListener();
        initData();

        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("INTENT_FILTER_FINISH_ACTIVITY"));
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the manager from delivering further
        // broadcasts to a dying activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
