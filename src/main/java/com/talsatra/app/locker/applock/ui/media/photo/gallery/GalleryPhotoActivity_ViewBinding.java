/*
 * Connects GalleryPhotoActivity's annotated fields to views in its layout and later disconnects
 * them. The one-argument constructor searches from the activity window's decor view. The
 * two-argument one fills each field by id, and ButterKnife's Utils throws, quoting the field name,
 * when an id is missing or its view has the wrong class.
 */
package com.talsatra.app.locker.applock.ui.media.photo.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.custom.EmptyRecyclerView;

public class GalleryPhotoActivity_ViewBinding implements Unbinder {
  private GalleryPhotoActivity target;

  @UiThread
  public GalleryPhotoActivity_ViewBinding(GalleryPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryPhotoActivity_ViewBinding(GalleryPhotoActivity target, View source) {
    this.target = target;

    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    target.viewBannerAds = Utils.findRequiredViewAsType(source, R.id.view_banner_ads, "field 'viewBannerAds'", FrameLayout.class);
    target.viewBannerAdsBottom = Utils.findRequiredViewAsType(source, R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'", FrameLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.rvGallery = Utils.findRequiredViewAsType(source, R.id.rv_gallery, "field 'rvGallery'", EmptyRecyclerView.class);
    target.viewAppLock = Utils.findRequiredView(source, R.id.img_lock, "field 'viewAppLock'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryPhotoActivity target = this.target;
    // unbind works once: the first call clears target and nulls every bound field, and a second
    // call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRoot = null;
    target.viewBannerAds = null;
    target.viewBannerAdsBottom = null;
    target.emptyView = null;
    target.rvGallery = null;
    target.viewAppLock = null;
  }
}
