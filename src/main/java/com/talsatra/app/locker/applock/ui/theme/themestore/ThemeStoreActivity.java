/*
 * Runs the theme store: three tabbed pages (pattern subjects, passcode subjects and DIY setup)
 * over two shared subject lists. onCreate binds the views, prepares the ads and pages, then calls
 * loadThemeSubjects. That fills mPatterns and mPasscodes from the cache and then requests the
 * remote list. The remote callback replaces both lists and asks the two subject pages to reload. A
 * RESULT_OK from the subject screen refreshes every page. Pressing back shows a loaded
 * interstitial first, and the activity finishes when the ad closes.
 */
package com.talsatra.app.locker.applock.ui.theme.themestore;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.InterstitialAd;
import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.base.BaseActivity;
import com.talsatra.app.locker.applock.ui.base.BaseFragment;
import com.talsatra.app.locker.applock.ui.custom.ViewToolBar;
import com.talsatra.app.locker.applock.ui.diysetup.DiySetupActivity;
import com.talsatra.app.locker.applock.ui.theme.AllThemeInSubjectActivity;
import com.talsatra.app.locker.applock.ui.theme.themestore.view.adapter.ThemeStorePagerAdapter;
import com.talsatra.app.locker.applock.ui.theme.themestore.view.fragment.StoreDiyFragment;
import com.talsatra.app.locker.applock.ui.theme.themestore.view.fragment.StoreSubjectThemeFragment;
import com.talsatra.app.locker.applock.ui.unlock_app.UnlockAppOnResume2Activity;
import com.talsatra.app.locker.applock.utils.AdsUtils;
import com.talsatra.app.locker.applock.utils.AppLogger;
import com.talsatra.app.locker.applock.utils.Utils;
import com.obralix.lock.themes.object.ThemeSubject;
import com.obralix.lock.themes.remote.core.ThemeSubjectsCallBack;

import java.util.ArrayList;

public class ThemeStoreActivity extends BaseActivity implements ViewToolBar.ItfToolbarClickListener {

  private static final int RQ_THEME_IN_SUBJECT_INSTALLED = 9323;
  private static final int RQ_THEME_IN_SUBJECT_NOT_YET_INSTALL = 9324;

  @BindView(R.id.activity_theme_store) View viewRoot;
  @BindView(R.id.viewpager) ViewPager mViewPager;
  @BindView(R.id.sliding_tabs) TabLayout mTabLayout;
  @BindView(R.id.view_banner_ads_bottom) FrameLayout viewBannerAdsBottom;
  private ThemeStorePagerAdapter mPagerAdapter;
  private ArrayList<BaseFragment> mFragments;
  private ViewToolBar mToolbar;

  InterstitialAd interstitialAd;

  private CountDownTimer mCountdownTimer;

  /**
   * These lists are cleared and refilled in place and never reassigned. So the lists returned by
   * getAllPatterns and getAllPasscodes show each refresh.
   */
  private ArrayList<ThemeSubject> mPatterns = new ArrayList<>();
  private ArrayList<ThemeSubject> mPasscodes = new ArrayList<>();

  public ArrayList<ThemeSubject> getAllPatterns() {
    return mPatterns;
  }

  public ArrayList<ThemeSubject> getAllPasscodes() {
    return mPasscodes;
  }

  private void cancelCountDountTimer() {
    if (mCountdownTimer != null) {
      mCountdownTimer.cancel();
      mCountdownTimer = null;
    }
  }

  private void getAllThemesServer() {
    getThemeModules().getRemoteThemeSubjects(this, "com.talsatra.app.locker.applock",
        new ThemeSubjectsCallBack() {
          @Override public void onComplete(ArrayList<ThemeSubject> patterns,
              ArrayList<ThemeSubject> passcodes) {
            // The server result replaces the cached lists outright instead of being merged with
            // them.
            mPatterns.clear();
            mPatterns.addAll(patterns);
            mPasscodes.clear();
            mPasscodes.addAll(passcodes);
            notifyDataChangedTheme();
          }
        });
  }

  private void initAds() {
    interstitialAd = AdsUtils.getFullScreenAds(this, new AdsUtils.OnAdsClosedListener() {
      @Override public void onAdClosed() {
        // The ad is shown from onBackPressed, so closing it always finishes the store. If
        // isAppLocked is true, UnlockAppOnResume2Activity starts first and unLockApp is called.
        if (isAppLocked()) {
          ThemeStoreActivity.this.startActivityNow(UnlockAppOnResume2Activity.class);
          unLockApp();
        }
        finish();
      }
    });
  }

  private void initFragment() {
    mFragments = new ArrayList<>();
    // Page order matters. notifyDataAllThemeChanged and notifyDataChangedTheme cast indexes 0 and
    // 1 to StoreSubjectThemeFragment, so the DIY page must stay at index 2.
    mFragments.add(StoreSubjectThemeFragment.newInstance(this, 0)); //Pattern
    mFragments.add(StoreSubjectThemeFragment.newInstance(this, 1)); // Passcode
    mFragments.add(StoreDiyFragment.newInstance(this)); // DIY Setup
  }

  private void initViewPager() {
    initFragment();

    mPagerAdapter = new ThemeStorePagerAdapter(this, mFragments);
    mViewPager.setAdapter(mPagerAdapter);
    // There are only three pages, so a limit of 3 keeps all of them alive instead of destroying
    // pages that are swiped away.
    mViewPager.setOffscreenPageLimit(3);

    mTabLayout.setupWithViewPager(mViewPager);
  }

  private void initViews() {
    ButterKnife.bind(this);
    mToolbar = new ViewToolBar(this, viewRoot);
    mToolbar.setItfToolbarClickListener(this);
    mToolbar.showTextTitle(getString(R.string.title_theme_store));
    mToolbar.setVisibilityImgRight(View.INVISIBLE);
    initAds();
    initViewPager();
  }

  private void linkDirectStoreForInstallThemeApk(ThemeSubject subject) {
    // No single theme was picked here, so index 0 is saved before the user is sent to the store.
    getThemeModules().saveApkThemeMaybeApplyInFuture(this, subject, 0);
    Utils.openAppInStore(this, subject.getAppId());
  }

  public void getCacheThemes() {
    ArrayList<ThemeSubject> allThemesInCache = getThemeModules().cacheThemeSubjects(this);
    mPasscodes.clear();
    mPatterns.clear();
    // Subjects of any other type are dropped. For example, a cache with types 0, 1 and 2 gives one
    // pattern and one passcode.
    for (ThemeSubject subject : allThemesInCache) {
      // type 1 is passcode, type 0 is pattern
      if (subject.getTypeTheme() == 1) {
        mPasscodes.add(subject);
      } else if (subject.getTypeTheme() == 0) {
        mPatterns.add(subject);
      }
    }
  }

  public void loadThemeSubjects() {
    // The first logged delay covers the cache load. The second covers the cache load plus issuing
    // the remote request.
    long start = System.currentTimeMillis();
    getCacheThemes();
    AppLogger.d("loadThemeSubjects delay0: " + (System.currentTimeMillis() - start));
    getAllThemesServer();
    AppLogger.d("loadThemeSubjects delay: " + (System.currentTimeMillis() - start));
  }

  public void notifyDataAllThemeChanged() {
    if (mFragments != null) {
      if (mFragments.get(0) != null) {
        ((StoreSubjectThemeFragment) mFragments.get(0)).notifyDataChanged();
      }
      if (mFragments.get(1) != null) {
        ((StoreSubjectThemeFragment) mFragments.get(1)).notifyDataChanged();
      }
    }
  }

  /**
   * This calls updateListSubjectThemes on the two subject pages, whereas notifyDataAllThemeChanged
   * calls notifyDataChanged. The remote callback uses this method.
   */
  public void notifyDataChangedTheme() {
    if (mFragments != null) {
      if (mFragments.get(0) != null) {
        ((StoreSubjectThemeFragment) mFragments.get(0)).updateListSubjectThemes();
      }
      if (mFragments.get(1) != null) {
        ((StoreSubjectThemeFragment) mFragments.get(1)).updateListSubjectThemes();
      }
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // Both request codes are handled the same way. A RESULT_OK from AllThemeInSubjectActivity
      // redraws the subject pages and updates the DIY page.
      case RQ_THEME_IN_SUBJECT_INSTALLED:
        if (resultCode == RESULT_OK) {
          notifyDataAllThemeChanged();
          updateFragments();
        }
        break;
      case RQ_THEME_IN_SUBJECT_NOT_YET_INSTALL:
        if (resultCode == RESULT_OK) {
          notifyDataAllThemeChanged();
          updateFragments();
        }
        break;
    }
  }

  @Override public void onBackPressed() {
    // If an interstitial has loaded, back shows it and the close listener from initAds finishes
    // the activity. Otherwise normal back handling applies.
    if (interstitialAd != null && interstitialAd.isLoaded()) {
      interstitialAd.show();
    } else {
      super.onBackPressed();
    }
  }

  @Override public void onClickImgLeft() {
    onBackPressed();
  }

  @Override public void onClickImgRight() {
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_theme_store);
    initViews();
    AdsUtils.inflateSmartBannerAds(this, viewBannerAdsBottom);
    loadThemeSubjects();
  }

  @Override protected void onDestroy() {
    cancelCountDountTimer();
    super.onDestroy();
  }

  public void showAllThemeInSubject(ThemeSubject subject, boolean isApkInstalled) {
    Intent allThemeInSubjectIntent = new Intent(this, AllThemeInSubjectActivity.class);
    allThemeInSubjectIntent.putExtra("THEME_SUBJECT", subject);
    // If the app is installed, the subject screen opens with the flag true. If not, a subject with
    // bundled themes opens the screen with the flag false. A subject with no themes goes straight
    // to the store.
    if (isApkInstalled) {
      allThemeInSubjectIntent.putExtra("IS_APP_THEM_INSTALLED", true);
      startActivityForResult(allThemeInSubjectIntent, RQ_THEME_IN_SUBJECT_INSTALLED);
    } else {
      if (!Utils.isNullOrEmpty(subject.getAllThemes())) {
        allThemeInSubjectIntent.putExtra("IS_APP_THEM_INSTALLED", false);
        startActivityForResult(allThemeInSubjectIntent, RQ_THEME_IN_SUBJECT_NOT_YET_INSTALL);
      } else {
        linkDirectStoreForInstallThemeApk(subject);
      }
    }
  }

  public void startDiySetup(int diyThemeIndex) {
    // Request code 0 matches neither case in onActivityResult, so returning from DIY setup
    // triggers no refresh.
    getThemeModules().saveIndexDiyThemeSelect(this, diyThemeIndex);
    Intent goToDiySetup = new Intent(this, DiySetupActivity.class);
    goToDiySetup.putExtra("INDEX_THEME", diyThemeIndex);
    startActivityForResult(goToDiySetup, 0);
  }

  public void updateFragments() {
    if (mFragments != null) {
      for (BaseFragment fragment : mFragments) {
        // Only the DIY page is updated here. The subject pages are refreshed by
        // notifyDataAllThemeChanged.
        if (fragment != null && fragment instanceof StoreDiyFragment) {
          ((StoreDiyFragment) fragment).update();
        }
      }
    }
  }
}
