/*
 * Binds a GroupAppViewHolder's name and arrow views and sends taps on the group card to
 * onGroupItemClick. The holder has no field for the card, so the card view is kept only here,
 * which lets unbind remove its listener.
 */
package com.talsatra.app.locker.applock.ui.main.locked.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;

public class InstalledAppsAdapter$GroupAppViewHolder_ViewBinding implements Unbinder {
  private InstalledAppsAdapter.GroupAppViewHolder target;

  private View viewCvContainer;

  @UiThread
  public InstalledAppsAdapter$GroupAppViewHolder_ViewBinding(final InstalledAppsAdapter.GroupAppViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imvClose = Utils.findRequiredViewAsType(source, R.id.imv_close, "field 'imvClose'", ImageView.class);
    // The description names only the method, because no holder field receives cv_container.
    view = Utils.findRequiredView(source, R.id.cv_container, "method 'onGroupItemClick'");
    viewCvContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGroupItemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InstalledAppsAdapter.GroupAppViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.imvClose = null;

    viewCvContainer.setOnClickListener(null);
    viewCvContainer = null;
  }
}
