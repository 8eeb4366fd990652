/*
 * Connects the views of one three-slot video row to the fields of
 * DetailVideoInVaultAdapter.ViewHolder and sends taps on the three slot containers to the holder's
 * onClick. The constructor finds each view by resource id inside the row's source view and stores
 * it on the holder. unbind later clears those fields and removes the click listeners. Build it
 * once per holder and unbind it at most once, because a second unbind throws.
 */
package com.talsatra.app.locker.applock.ui.media.video.vault.detail.view.adapter;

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

public class DetailVideoInVaultAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private DetailVideoInVaultAdapter.ViewHolder target;

  /**
   * The clickable containers are kept here only so unbind can remove their listeners after the
   * holder fields are cleared.
   */
  private View rltCenterView;

  private View rltRightView;

  private View rltLeftView;

  @UiThread
  public DetailVideoInVaultAdapter$ViewHolder_ViewBinding(
      final DetailVideoInVaultAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is not in the row layout or the view has another
    // type; the quoted text names the field in that error.
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.imv_video_left, "field 'imgLeft'", ImageView.class);
    target.tvNameLeft = Utils.findRequiredViewAsType(source, R.id.tv_name_video_left, "field 'tvNameLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlt_center, "field 'rltCenter' and method 'onClick'");
    target.rltCenter = view;
    rltCenterView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgCenter = Utils.findRequiredViewAsType(source, R.id.imv_video_center, "field 'imgCenter'", ImageView.class);
    target.tvNameCenter = Utils.findRequiredViewAsType(source, R.id.tv_name_video_center, "field 'tvNameCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlt_right, "field 'rltRight' and method 'onClick'");
    target.rltRight = view;
    rltRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.imv_video_right, "field 'imgRight'", ImageView.class);
    target.tvNameRight = Utils.findRequiredViewAsType(source, R.id.tv_name_video_right, "field 'tvNameRight'", TextView.class);
    target.ckbSelectLeft = Utils.findRequiredViewAsType(source, R.id.ckb_select_left, "field 'ckbSelectLeft'", AppCompatCheckBox.class);
    target.ckbSelectCenter = Utils.findRequiredViewAsType(source, R.id.ckb_select_center, "field 'ckbSelectCenter'", AppCompatCheckBox.class);
    target.ckbSelectRight = Utils.findRequiredViewAsType(source, R.id.ckb_select_right, "field 'ckbSelectRight'", AppCompatCheckBox.class);
    target.viewBannerAds = Utils.findRequiredViewAsType(source, R.id.view_banner_ads, "field 'viewBannerAds'", FrameLayout.class);
    // The left container is looked up only for its click, since the holder declares no field for
    // it.
    view = Utils.findRequiredView(source, R.id.rlt_left, "method 'onClick'");
    rltLeftView = view;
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
    // A local copy is used so the holder's fields can still be cleared after this.target is set to
    // null.
    DetailVideoInVaultAdapter.ViewHolder target = this.target;
    // Calling unbind a second time fails here instead of clearing fields that are already null.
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

    // Removing the listeners drops the anonymous listeners' reference to the holder.
    rltCenterView.setOnClickListener(null);
    rltCenterView = null;
    rltRightView.setOnClickListener(null);
    rltRightView = null;
    rltLeftView.setOnClickListener(null);
    rltLeftView = null;
  }
}
