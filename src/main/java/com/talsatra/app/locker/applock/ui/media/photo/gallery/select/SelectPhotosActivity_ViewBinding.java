/*
 * Binds SelectPhotosActivity's root view and photo list by id, routes clicks on btn_ok to its
 * onClick, and undoes both in unbind. The required lookups throw when an id is missing or its view
 * has the wrong class.
 */
package com.talsatra.app.locker.applock.ui.media.photo.gallery.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;

public class SelectPhotosActivity_ViewBinding implements Unbinder {
  private SelectPhotosActivity target;

  /**
   * The button is kept here so unbind can remove its click listener, because the activity has no
   * field for it.
   */
  private View viewBtnOk;

  @UiThread
  public SelectPhotosActivity_ViewBinding(SelectPhotosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPhotosActivity_ViewBinding(final SelectPhotosActivity target, View source) {
    this.target = target;

    View view;
    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    viewBtnOk = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling the activity's
    // onClick.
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
    SelectPhotosActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRoot = null;
    target.rvPhotos = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
