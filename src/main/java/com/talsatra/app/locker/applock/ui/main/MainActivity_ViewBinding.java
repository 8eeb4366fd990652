/*
 * Binds MainActivity's layout views to its fields and clears them again. A constructor looks each
 * view up by id under a root view, the window's decor view by default, and assigns it to the
 * matching field on the activity. unbind() nulls those same fields and drops the activity
 * reference, so it can run only once per binding.
 */
package com.talsatra.app.locker.applock.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's whole decor view as the search root, so every id below must exist
    // somewhere in the activity's current content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // viewRoot is kept as a plain View with no type check; the other lookups also check the view's
    // class and fail with the quoted field name if the id is absent or the type differs.
    target.viewRoot = Utils.findRequiredView(source, R.id.main_container, "field 'viewRoot'");
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigationView'", NavigationView.class);
    target.viewBannerAds = Utils.findRequiredViewAsType(source, R.id.view_banner_ads_bottom, "field 'viewBannerAds'", FrameLayout.class);
    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'slidingTabs'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind() throws instead of running silently, because target was set to null by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRoot = null;
    target.tvLoading = null;
    target.mToolbar = null;
    target.mDrawerLayout = null;
    target.mNavigationView = null;
    target.viewBannerAds = null;
    target.slidingTabs = null;
  }
}
