/*
 * Binds ThemeStoreActivity's root view, pager, tab strip and bottom banner frame from its layout,
 * and sets no click handlers. unbind nulls those four fields and throws if the bindings were
 * already cleared.
 */
package com.talsatra.app.locker.applock.ui.theme.themestore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;

public class ThemeStoreActivity_ViewBinding implements Unbinder {
  private ThemeStoreActivity target;

  @UiThread
  public ThemeStoreActivity_ViewBinding(ThemeStoreActivity target) {
    // The decor view covers the whole window, so this constructor works only after setContentView
    // has run. initViews calls it inside onCreate, after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeStoreActivity_ViewBinding(ThemeStoreActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // viewRoot is bound as a plain View, so no type check is made. ViewToolBar is built on top of
    // it.
    target.viewRoot = Utils.findRequiredView(source, R.id.activity_theme_store, "field 'viewRoot'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mTabLayout'", TabLayout.class);
    target.viewBannerAdsBottom = Utils.findRequiredViewAsType(source, R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.viewRoot = null;
    target.mTabLayout = null;
    target.viewBannerAdsBottom = null;
  }
}
