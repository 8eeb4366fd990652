/*
 * Wires a GalleryVideoAdapter.ViewHolder to the views of one row: the constructor looks up each
 * required view, stores it in the holder's fields, and sends clicks on both halves of the row to
 * the holder's onClick. unbind reverses this and may run only once.
 */
package com.talsatra.app.locker.applock.ui.media.video.gallery.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;

public class GalleryVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GalleryVideoAdapter.ViewHolder target;

  private View rltRightView;

  private View rltLeftView;

  @UiThread
  public GalleryVideoAdapter$ViewHolder_ViewBinding(final GalleryVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.imv_gallery_left, "field 'imgLeft'", ImageView.class);
    target.tvAlbumsLeft = Utils.findRequiredViewAsType(source, R.id.tv_albums_left, "field 'tvAlbumsLeft'", TextView.class);
    // The right half is stored in the holder so bindData can hide it, and it also gets a click
    // listener. It is kept here as well so unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.rlt_right, "field 'rltRight' and method 'onClick'");
    target.rltRight = view;
    rltRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.imv_gallery_right, "field 'imgRight'", ImageView.class);
    target.tvAlbumRight = Utils.findRequiredViewAsType(source, R.id.tv_album_right, "field 'tvAlbumRight'", TextView.class);
    // The left half only gets a click listener and is never stored in the holder.
    view = Utils.findRequiredView(source, R.id.rlt_left, "method 'onClick'");
    rltLeftView = view;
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
    GalleryVideoAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.tvAlbumsLeft = null;
    target.rltRight = null;
    target.imgRight = null;
    target.tvAlbumRight = null;

    rltRightView.setOnClickListener(null);
    rltRightView = null;
    rltLeftView.setOnClickListener(null);
    rltLeftView = null;
  }
}
