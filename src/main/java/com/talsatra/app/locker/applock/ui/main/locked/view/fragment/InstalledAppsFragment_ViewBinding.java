/*
 * Binds the four views of InstalledAppsFragment by resource id into the fragment's fields when its
 * view is created, and sets those fields back to null on unbind.
 */
package com.talsatra.app.locker.applock.ui.main.locked.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.custom.EmptyRecyclerView;

public class InstalledAppsFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private InstalledAppsFragment target;

  @UiThread
  public InstalledAppsFragment_ViewBinding(InstalledAppsFragment target, View source) {
    this.target = target;

    // findRequired fails when the id is absent from source; the quoted field name goes into that
    // failure message.
    target.rvAllApps = Utils.findRequiredViewAsType(source, R.id.rv_all_apps, "field 'rvAllApps'", EmptyRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.viewBannerAds = Utils.findRequiredViewAsType(source, R.id.view_banner_ads, "field 'viewBannerAds'", FrameLayout.class);
    target.tvNoResultSearch = Utils.findRequiredViewAsType(source, R.id.tv_no_result_search, "field 'tvNoResultSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstalledAppsFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAllApps = null;
    target.emptyView = null;
    target.viewBannerAds = null;
    target.tvNoResultSearch = null;
  }
}
