/*
 * Connects a ThemeAdapter.MyViewHolder to its item layout. The constructor finds the two image
 * views and the container view and stores them on the holder. It also gives the container a
 * debounced click listener that forwards clicks to the holder's onClick. unbind reverses all of
 * this and may run only once.
 */
package com.talsatra.app.locker.applock.ui.theme.themestore.view.fragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;

public class ThemeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ThemeAdapter.MyViewHolder target;

  private View viewCvContainer;

  @UiThread
  public ThemeAdapter$MyViewHolder_ViewBinding(final ThemeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.imvTheme = Utils.findRequiredViewAsType(source, R.id.img_theme, "field \'imvTheme\'", ImageView.class);
    target.imvSelected = Utils.findRequiredViewAsType(source, R.id.img_item_them_check, "field \'imvSelected\'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cv_container, "method \'onClick\'");
    viewCvContainer = view;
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
    ThemeAdapter.MyViewHolder target = this.target;
    // The first call nulls target, so a second unbind fails here instead of clearing the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvTheme = null;
    target.imvSelected = null;

    // Removing the listener drops the anonymous class's reference to the holder it calls.
    viewCvContainer.setOnClickListener(null);
    viewCvContainer = null;
  }
}
