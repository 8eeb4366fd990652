/*
 * Binds an AppViewHolder's fields to the views in its row layout and sends clicks on the card,
 * lock icon and ads container to the holder's onClick. The constructor does all binding at once,
 * and Utils fails if a required id is missing from the row. unbind reverses the binding and works
 * only once: it clears target first, so a second call finds null and throws.
 */
package com.talsatra.app.locker.applock.ui.main.locked.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;

public class InstalledAppsAdapter$AppViewHolder_ViewBinding implements Unbinder {
  private InstalledAppsAdapter.AppViewHolder target;

  /**
   * The clickable views are kept here, apart from target, so unbind can still remove their
   * listeners after the holder's fields are nulled.
   */
  private View viewCvContainer;

  private View viewImgLock;

  private View viewContainerAds;

  @UiThread
  public InstalledAppsAdapter$AppViewHolder_ViewBinding(final InstalledAppsAdapter.AppViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cv_container, "field 'cvContainer' and method 'onClick'");
    target.cvContainer = Utils.castView(view, R.id.cv_container, "field 'cvContainer'", CardView.class);
    viewCvContainer = view;
    // Debounced, so back-to-back taps in the same frame reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imvThumbnail = Utils.findRequiredViewAsType(source, R.id.imv_thumbnail, "field 'imvThumbnail'", ImageView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_lock, "field 'imvLock' and method 'onClick'");
    target.imvLock = Utils.castView(view, R.id.img_lock, "field 'imvLock'", ImageView.class);
    viewImgLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewBannerAds = Utils.findRequiredViewAsType(source, R.id.view_banner_ads, "field 'viewBannerAds'", FrameLayout.class);
    // The ads container is stored as a plain View, so no cast is needed, unlike the card and lock
    // views.
    view = Utils.findRequiredView(source, R.id.container_ads, "field 'viewContainerAds' and method 'onClick'");
    target.viewContainerAds = view;
    viewContainerAds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InstalledAppsAdapter.AppViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing fields is what makes any later unbind call throw rather than
    // touch a holder that may since have been rebound.
    this.target = null;

    target.cvContainer = null;
    target.imvThumbnail = null;
    target.tvNote = null;
    target.tvName = null;
    target.imvLock = null;
    target.viewBannerAds = null;
    target.viewContainerAds = null;

    // Removing each listener drops the anonymous class's reference to the holder that the view
    // would otherwise keep.
    viewCvContainer.setOnClickListener(null);
    viewCvContainer = null;
    viewImgLock.setOnClickListener(null);
    viewImgLock = null;
    viewContainerAds.setOnClickListener(null);
    viewContainerAds = null;
  }
}
