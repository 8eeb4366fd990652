/*
 * Hosts a two-page setup flow in a view pager, with a password page followed by an access and
 * recovery-email page, plus a step image that follows the selected page. On creation it attaches a
 * presenter that may hide the step image and set a themed background. Every resume asks an
 * installed-apps helper for the app list, and the success callback writes that list to the
 * database cache. Page changes refresh the fragment that comes into view. Back moves the pager one
 * page back before the activity itself is allowed to close.
 */
package com.talsatra.app.locker.applock.ui.setup;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.data.db.sqlite.AppDbHelper;
import com.talsatra.app.locker.applock.data.model.AppInfo;
import com.talsatra.app.locker.applock.data.model.OnGetInstalledAppResult;
import com.talsatra.app.locker.applock.ui.base.BaseActivity;
import com.talsatra.app.locker.applock.ui.base.BaseFragment;
import com.talsatra.app.locker.applock.ui.custom.LockedSwipeViewpager;
import com.talsatra.app.locker.applock.ui.main.locked.model.InstalledAppsHelper;
import com.talsatra.app.locker.applock.ui.setup.presenter.SetupPresenter;
import com.talsatra.app.locker.applock.ui.setup.view.SetupMvpView;
import com.talsatra.app.locker.applock.ui.setup.view.adapter.SetupPagerAdapter;
import com.talsatra.app.locker.applock.ui.setup.view.fragment.grandaccess.GrandAccessFragment;
import com.talsatra.app.locker.applock.ui.setup.view.fragment.setuppassword.SetupPasswordFragment;

import java.util.ArrayList;
import java.util.List;

public class SetupActivity extends BaseActivity implements OnGetInstalledAppResult, SetupMvpView {

    private LockedSwipeViewpager mViewPager;
    private ImageView mImgSetupStep, mImgBackground;
    private SetupPagerAdapter mPagerAdapter;
    ArrayList<BaseFragment> fragments;

    private SetupPresenter mPresenter;

    private InstalledAppsHelper mAppHelper;

    /**
     * One drawable per page, indexed by pager position, so this array must have as many entries as
     * fragments; onPageSelected reads both with the same index.
     */
    private int[] imgSetupStepIds = {R.drawable.check1, R.drawable.check2};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);

        mPresenter = new SetupPresenter();
        mPresenter.attachView(this);

        // The activity serves as both the context and the result listener, so helper results
        // arrive in the three callbacks below.
        mAppHelper = new InstalledAppsHelper(this, this);

        initTheme();
        initView();
        initListener();
        // Called only after initView, because the presenter may act at once on mImgSetupStep and
        // mImgBackground; calling it earlier would reach views that are still null.
        mPresenter.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the cached app list is rebuilt each time
        // the user returns to this screen, for example from a settings page.
        mAppHelper.getAppsInstalled();
    }

    @Override
    public void onGetInstalledAppsSuccess(List<AppInfo> appInfoList, boolean isLockedApps) {
        // Only this callback writes anything; error and locked-app results are left with empty
        // handlers.
        AppDbHelper.getInstance(this).saveCacheApps(appInfoList);
    }

    @Override
    public void onGetInstalledAppsError() {

    }

    @Override
    public void onGetLockedAppsSuccess(List<AppInfo> appInfoList, boolean isLockedApps) {

    }

    public void initTheme() {

    }

    private void initView() {
        mViewPager = (LockedSwipeViewpager) findViewById(R.id.vp_setup);
        mImgSetupStep = (ImageView) findViewById(R.id.img_setup_step_viewer);
        mImgBackground = (ImageView) findViewById(R.id.img_setup_bg);

        initFragment();
    }

    private void initFragment() {
        fragments = new ArrayList<>();

        fragments.add(new SetupPasswordFragment());
        fragments.add(new GrandAccessFragment());

        mPagerAdapter = new SetupPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mPagerAdapter);
        // With two pages, a limit of 1 keeps the page next to the current one alive, so both
        // fragments stay created while the user moves between them.
        mViewPager.setOffscreenPageLimit(1);
    }

    private void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // Position 1 refreshes the access fragment and shows the second step image. An
                    // exception from either call is printed and swallowed, so a failing refresh
                    // also skips the image update but does not end the page change.
                    fragments.get(position).onRefresh();

                    mImgSetupStep.setImageDrawable(ContextCompat.getDrawable(getContext(), imgSetupStepIds[position]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void goToNextStep() {
        // No bound check here; ViewPager clamps a past-the-end index to the last page, so calling
        // this on page 1 leaves the page unchanged.
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
    }

    @Override
    public void onBackPressed() {
        // The null and empty checks cover a back press that arrives before initView has built the
        // pager. On page 0 the first fragment may consume back by returning true; otherwise the
        // activity closes normally. On any later page back only animates one page left.
        if (mViewPager != null && fragments != null && !fragments.isEmpty()) {
            if (mViewPager.getCurrentItem() == 0) {
                if (!fragments.get(0).handleBackPressed()) {
                    super.onBackPressed();
                }
            } else {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setBackgroundImage(int imgBackgroundResId) {
        // Takes a drawable resource id, such as the selected theme's background from the
        // presenter.
        mImgBackground.setImageDrawable(ContextCompat.getDrawable(this, imgBackgroundResId));
    }

    @Override
    public void hideFirstSetupIcons() {
        mImgSetupStep.setVisibility(View.GONE);
    }
}
