/*
 * Binds the views of one SelectVideoAdapter row into its ViewHolder's fields. It routes taps on
 * the left and right row containers to the holder's onClick, through listeners that drop rapid
 * repeat clicks. The constructor runs once per holder; unbind undoes it and may be called only
 * once.
 */
package com.talsatra.app.locker.applock.ui.media.video.gallery.select.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;

public class SelectVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectVideoAdapter.ViewHolder target;

  private View viewRltRight;

  private View viewRltLeft;

  @UiThread
  public SelectVideoAdapter$ViewHolder_ViewBinding(final SelectVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the given field or method when the id is missing or
    // of the wrong type, so a layout lacking these ids cannot bind.
    target.imgVideoLeft = Utils.findRequiredViewAsType(source, R.id.imv_video_left, "field 'imgVideoLeft'", ImageView.class);
    target.imgCoverLeft = Utils.findRequiredViewAsType(source, R.id.imv_cover_left, "field 'imgCoverLeft'", ImageView.class);
    target.tvNameVideoLeft = Utils.findRequiredViewAsType(source, R.id.tv_name_video_left, "field 'tvNameVideoLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlt_right, "field 'rltRight' and method 'onClick'");
    target.rltRight = view;
    viewRltRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.imgVideoRight = Utils.findRequiredViewAsType(source, R.id.imv_video_right, "field 'imgVideoRight'", ImageView.class);
    target.imgCoverRight = Utils.findRequiredViewAsType(source, R.id.imv_cover_right, "field 'imgCoverRight'", ImageView.class);
    target.tvNameVideoRight = Utils.findRequiredViewAsType(source, R.id.tv_name_video_right, "field 'tvNameVideoRight'", TextView.class);
    // The left container is kept here only to attach and later remove its listener; the holder has
    // no field for it.
    view = Utils.findRequiredView(source, R.id.rlt_left, "method 'onClick'");
    viewRltLeft = view;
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
    SelectVideoAdapter.ViewHolder target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgVideoLeft = null;
    target.imgCoverLeft = null;
    target.tvNameVideoLeft = null;
    target.rltRight = null;
    target.imgVideoRight = null;
    target.imgCoverRight = null;
    target.tvNameVideoRight = null;

    // Listeners are removed so the views no longer reference the holder.
    viewRltRight.setOnClickListener(null);
    viewRltRight = null;
    viewRltLeft.setOnClickListener(null);
    viewRltLeft = null;
  }
}
