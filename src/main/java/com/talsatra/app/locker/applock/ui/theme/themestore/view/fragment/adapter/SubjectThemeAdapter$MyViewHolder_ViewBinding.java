/*
 * Connects a SubjectThemeAdapter.MyViewHolder to its item view for ButterKnife. The constructor
 * looks up the preview, check and name views and the clickable container, and fails if a required
 * id is absent. It routes container clicks through a debouncing listener to the holder's onClick.
 * unbind reverses this once by clearing the holder's fields and the container listener; a second
 * call throws IllegalStateException.
 */
package com.talsatra.app.locker.applock.ui.theme.themestore.view.fragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;

public class SubjectThemeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SubjectThemeAdapter.MyViewHolder target;

  private View viewContainer;

  @UiThread
  public SubjectThemeAdapter$MyViewHolder_ViewBinding(final SubjectThemeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.imgPreview = Utils.findRequiredViewAsType(source, R.id.img_item_theme_preview, "field 'imgPreview'", ImageView.class);
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_item_them_check, "field 'imgCheck'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvName'", TextView.class);
    // The container is kept in a field so unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.view_container, "method 'onClick'");
    viewContainer = view;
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
    SubjectThemeAdapter.MyViewHolder target = this.target;
    // target is nulled on the first unbind, which is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPreview = null;
    target.imgCheck = null;
    target.tvName = null;

    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
