/*
 * Binds PrivateVideoActivity's fields to views in its layout and sends taps on the add button to
 * the activity's onClick. unbind clears those fields and the listener, and a second unbind call
 * fails.
 */
package com.talsatra.app.locker.applock.ui.media.video.vault;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.custom.EmptyRecyclerView;

public class PrivateVideoActivity_ViewBinding implements Unbinder {
  private PrivateVideoActivity target;

  private View btnAddView;

  @UiThread
  public PrivateVideoActivity_ViewBinding(PrivateVideoActivity target) {
    // The one-argument form searches the window's decor view, so it only finds the views after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivateVideoActivity_ViewBinding(final PrivateVideoActivity target, View source) {
    this.target = target;

    View view;
    target.viewRoot = Utils.findRequiredView(source, R.id.activity_private_video, "field 'viewRoot'");
    target.viewBannerAds = Utils.findRequiredViewAsType(source, R.id.view_banner_ads, "field 'viewBannerAds'", FrameLayout.class);
    target.viewBannerAdsBottom = Utils.findRequiredViewAsType(source, R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'", FrameLayout.class);
    target.rvVideoVault = Utils.findRequiredViewAsType(source, R.id.rv_vault, "field 'rvVideoVault'", EmptyRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    // The add button is not stored in the activity; it is kept here only so unbind can remove its
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    btnAddView = view;
    // Clicks reach onClick(View), whose switch expects R.id.btn_add as the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateVideoActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRoot = null;
    target.viewBannerAds = null;
    target.viewBannerAdsBottom = null;
    target.rvVideoVault = null;
    target.emptyView = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
