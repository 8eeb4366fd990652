/*
 * Connects a GalleryPhotoAdapter.ViewHolder to its row layout. The constructor looks up both
 * images, both labels and the right-hand container by id, throwing if any is missing. It routes
 * clicks on the left and right containers to the holder's onClick through debouncing listeners.
 * unbind reverses this by nulling the holder's fields and detaching both listeners. It may run
 * only once, because a second call finds target already null and throws.
 */
package com.talsatra.app.locker.applock.ui.media.photo.gallery.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;

public class GalleryPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GalleryPhotoAdapter.ViewHolder target;

  private View viewRltRight;

  private View viewRltLeft;

  @UiThread
  public GalleryPhotoAdapter$ViewHolder_ViewBinding(final GalleryPhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.imv_gallery_left, "field 'imgLeft'", ImageView.class);
    target.tvAlbumsLeft = Utils.findRequiredViewAsType(source, R.id.tv_albums_left, "field 'tvAlbumsLeft'", TextView.class);
    // The right container is both a holder field and a click target, so it is also kept in
    // viewRltRight for unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.rlt_right, "field 'rltRight' and method 'onClick'");
    target.rltRight = view;
    viewRltRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.imv_gallery_right, "field 'imgRight'", ImageView.class);
    target.tvAlbumRight = Utils.findRequiredViewAsType(source, R.id.tv_album_right, "field 'tvAlbumRight'", TextView.class);
    // The left container has no holder field, only a click handler, so this binding keeps the only
    // reference needed to clear its listener later.
    view = Utils.findRequiredView(source, R.id.rlt_left, "method 'onClick'");
    viewRltLeft = view;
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
    GalleryPhotoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else marks the binding as spent, so a repeated unbind fails
    // at the check above.
    this.target = null;

    target.imgLeft = null;
    target.tvAlbumsLeft = null;
    target.rltRight = null;
    target.imgRight = null;
    target.tvAlbumRight = null;

    viewRltRight.setOnClickListener(null);
    viewRltRight = null;
    viewRltLeft.setOnClickListener(null);
    viewRltLeft = null;
  }
}
