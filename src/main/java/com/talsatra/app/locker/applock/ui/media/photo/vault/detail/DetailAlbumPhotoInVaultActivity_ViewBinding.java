/*
 * Binds the activity's annotated fields to views in its layout and routes clicks on the trash,
 * select-all and unlock buttons to its onClick method. The one-argument constructor searches the
 * window's decor view. The button views are kept in fields so unbind can remove their listeners,
 * and it then clears the target's fields.
 */
package com.talsatra.app.locker.applock.ui.media.photo.vault.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;

public class DetailAlbumPhotoInVaultActivity_ViewBinding implements Unbinder {
  private DetailAlbumPhotoInVaultActivity target;

  private View viewImgTrash;
  private View viewImgSelectAll;
  private View viewImgUnlock;

  @UiThread public DetailAlbumPhotoInVaultActivity_ViewBinding(
      DetailAlbumPhotoInVaultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailAlbumPhotoInVaultActivity_ViewBinding(final DetailAlbumPhotoInVaultActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field or method if the id is not in the
    // layout, so a missing view shows up at bind time rather than later.
    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'",
        RecyclerView.class);
    target.contanerBannerAds =
        Utils.findRequiredView(source, R.id.contaner_banner_ads, "field 'contanerBannerAds'");
    target.viewBannerAds = Utils.findRequiredViewAsType(source, R.id.view_banner_ads,
        "field 'viewBannerAds'", FrameLayout.class);
    target.bottomTabs = Utils.findRequiredView(source, R.id.bottom_tabs, "field 'bottomTabs'");
    view = Utils.findRequiredView(source, R.id.img_trash, "method 'onClick'");
    viewImgTrash = view;
    // A debouncing listener ignores rapid repeated clicks before forwarding to target.onClick with
    // the clicked view, which onClick switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_select_all, "method 'onClick'");
    viewImgSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_unlock, "method 'onClick'");
    viewImgUnlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    DetailAlbumPhotoInVaultActivity target = this.target;
    // Unbinding works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRoot = null;
    target.rvPhotos = null;
    target.contanerBannerAds = null;
    target.viewBannerAds = null;
    target.bottomTabs = null;

    // Removing the listeners stops the button views from holding references back to the activity.
    viewImgTrash.setOnClickListener(null);
    viewImgTrash = null;
    viewImgSelectAll.setOnClickListener(null);
    viewImgSelectAll = null;
    viewImgUnlock.setOnClickListener(null);
    viewImgUnlock = null;
  }
}
