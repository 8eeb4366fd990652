/*
 * Binds PrivatePhotoActivity's view fields to its layout and routes taps on the add button to the
 * activity's onClick. The one-argument constructor searches from the window's decor view, so the
 * content view must already be set. Each lookup is required and throws if its id is absent. unbind
 * nulls the fields and detaches the button's listener. A second unbind call throws, because target
 * has already been cleared.
 */
package com.talsatra.app.locker.applock.ui.media.photo.vault;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.custom.EmptyRecyclerView;

public class PrivatePhotoActivity_ViewBinding implements Unbinder {
  private PrivatePhotoActivity target;

  /**
   * The add button has no field in the activity, so this is the only reference unbind can use to
   * remove its listener.
   */
  private View viewBtnAdd;

  @UiThread
  public PrivatePhotoActivity_ViewBinding(PrivatePhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivatePhotoActivity_ViewBinding(final PrivatePhotoActivity target, View source) {
    this.target = target;

    View view;
    target.viewBannerAds = Utils.findRequiredViewAsType(source, R.id.view_banner_ads, "field 'viewBannerAds'", FrameLayout.class);
    target.viewBannerAdsBottom = Utils.findRequiredViewAsType(source, R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'", FrameLayout.class);
    target.viewRoot = Utils.findRequiredView(source, R.id.activity_private_photo, "field 'viewRoot'");
    target.rvPhotoVault = Utils.findRequiredViewAsType(source, R.id.rv_vault, "field 'rvPhotoVault'", EmptyRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    viewBtnAdd = view;
    // The debouncing listener collapses rapid repeated taps, so one burst of taps triggers onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivatePhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above instead of touching
    // cleared views.
    this.target = null;

    target.viewBannerAds = null;
    target.viewBannerAdsBottom = null;
    target.viewRoot = null;
    target.rvPhotoVault = null;
    target.emptyView = null;
    target.mToolbar = null;

    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
