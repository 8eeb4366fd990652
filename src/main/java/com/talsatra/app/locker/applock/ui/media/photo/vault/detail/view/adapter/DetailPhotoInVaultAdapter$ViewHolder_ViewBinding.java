/*
 * Binds the ViewHolder's fields to views in the row layout and sends taps on the three photo cells
 * to the holder's onClick, using Butter Knife's lookup helpers and DebouncingOnClickListener. The
 * constructor fills in the fields and attaches the listeners; unbind undoes both and can succeed
 * only once.
 */
package com.talsatra.app.locker.applock.ui.media.photo.vault.detail.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;

public class DetailPhotoInVaultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailPhotoInVaultAdapter.ViewHolder target;

  /**
   * The click-target views are kept here so unbind can detach their listeners after the holder's
   * fields are nulled.
   */
  private View viewRltCenter;

  private View viewRltRight;

  /**
   * The left cell has no field on the holder, so this is its only stored reference.
   */
  private View viewRltLeft;

  @UiThread
  public DetailPhotoInVaultAdapter$ViewHolder_ViewBinding(
      final DetailPhotoInVaultAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or has another type. The
    // quoted string names the field in that error.
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.imv_photo_left, "field 'imgLeft'", ImageView.class);
    target.tvNameLeft = Utils.findRequiredViewAsType(source, R.id.tv_name_photo_left, "field 'tvNameLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlt_center, "field 'rltCenter' and method 'onClick'");
    target.rltCenter = view;
    viewRltCenter = view;
    // DebouncingOnClickListener may ignore a tap that follows another very quickly, so a rapid
    // double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.imgCenter = Utils.findRequiredViewAsType(source, R.id.imv_photo_center, "field 'imgCenter'", ImageView.class);
    target.tvNameCenter = Utils.findRequiredViewAsType(source, R.id.tv_name_photo_center, "field 'tvNameCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlt_right, "field 'rltRight' and method 'onClick'");
    target.rltRight = view;
    viewRltRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.imv_photo_right, "field 'imgRight'", ImageView.class);
    target.tvNameRight = Utils.findRequiredViewAsType(source, R.id.tv_name_photo_right, "field 'tvNameRight'", TextView.class);
    target.ckbSelectLeft = Utils.findRequiredViewAsType(source, R.id.ckb_select_left, "field 'ckbSelectLeft'", AppCompatCheckBox.class);
    target.ckbSelectCenter = Utils.findRequiredViewAsType(source, R.id.ckb_select_center, "field 'ckbSelectCenter'", AppCompatCheckBox.class);
    target.ckbSelectRight = Utils.findRequiredViewAsType(source, R.id.ckb_select_right, "field 'ckbSelectRight'", AppCompatCheckBox.class);
    target.viewBannerAds = Utils.findRequiredViewAsType(source, R.id.view_banner_ads, "field 'viewBannerAds'", FrameLayout.class);
    // The left cell is looked up only to attach the click listener, because ViewHolder declares no
    // rltLeft field.
    view = Utils.findRequiredView(source, R.id.rlt_left, "method 'onClick'");
    viewRltLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailPhotoInVaultAdapter.ViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.tvNameLeft = null;
    target.rltCenter = null;
    target.imgCenter = null;
    target.tvNameCenter = null;
    target.rltRight = null;
    target.imgRight = null;
    target.tvNameRight = null;
    target.ckbSelectLeft = null;
    target.ckbSelectCenter = null;
    target.ckbSelectRight = null;
    target.viewBannerAds = null;

    // Clearing the listeners drops the anonymous listeners, and with them their reference to the
    // old holder.
    viewRltCenter.setOnClickListener(null);
    viewRltCenter = null;
    viewRltRight.setOnClickListener(null);
    viewRltRight = null;
    viewRltLeft.setOnClickListener(null);
    viewRltLeft = null;
  }
}
