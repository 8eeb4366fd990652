/*
 * Binds DetailPhotoActivity's four view fields and its onClick method to views found under a root
 * view. Seven buttons get listeners that all forward to the same target.onClick, which then
 * switches on the view id. The binding keeps each button so that unbind can remove its listener
 * and clear the activity's fields. unbind works once only, and a second call throws.
 */
package com.talsatra.app.locker.applock.ui.media.photo.vault.detail.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;

public class DetailPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks the bindings as cleared.
   */
  private DetailPhotoActivity target;

  /**
   * Each button reference is kept only so unbind can take its listener off.
   */
  private View viewBtnDetail;

  private View viewBtnRotateLeft;

  private View viewBtnRotateRight;

  private View viewImgMore;

  private View viewImgShare;

  private View viewImgTrash;

  private View viewImgUnlock;

  @UiThread
  public DetailPhotoActivity_ViewBinding(DetailPhotoActivity target) {
    // Searches the window's whole decor view, so any id from the layout set with setContentView
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailPhotoActivity_ViewBinding(final DetailPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if an id is absent, and the description string names the field or
    // method in that error.
    target.pagerPhotos = Utils.findRequiredViewAsType(source, R.id.pager_photos, "field 'pagerPhotos'", ViewPager.class);
    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    target.viewMoreActions = Utils.findRequiredView(source, R.id.lnl_more_actions, "field 'viewMoreActions'");
    target.bottomTabs = Utils.findRequiredView(source, R.id.bottom_tabs, "field 'bottomTabs'");
    view = Utils.findRequiredView(source, R.id.img_trash, "method 'onClick'");
    viewImgTrash = view;
    // DebouncingOnClickListener drops a click that arrives before its posted re-enable has run on
    // the main thread, then passes the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_unlock, "method 'onClick'");
    viewImgUnlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
    viewImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "method 'onClick'");
    viewImgMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_detail, "method 'onClick'");
    viewBtnDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rotate_left, "method 'onClick'");
    viewBtnRotateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rotate_right, "method 'onClick'");
    viewBtnRotateRight = view;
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
    DetailPhotoActivity target = this.target;
    // Guards against a second unbind, since the fields below have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so the activity no longer holds these views.
    target.pagerPhotos = null;
    target.viewRoot = null;
    target.viewMoreActions = null;
    target.bottomTabs = null;

    // Removing listeners before dropping references keeps clicks from reaching the released
    // target.
    viewImgTrash.setOnClickListener(null);
    viewImgTrash = null;
    viewImgUnlock.setOnClickListener(null);
    viewImgUnlock = null;
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
    viewImgMore.setOnClickListener(null);
    viewImgMore = null;
    viewBtnDetail.setOnClickListener(null);
    viewBtnDetail = null;
    viewBtnRotateLeft.setOnClickListener(null);
    viewBtnRotateLeft = null;
    viewBtnRotateRight.setOnClickListener(null);
    viewBtnRotateRight = null;
  }
}
