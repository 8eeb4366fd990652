/*
 * Connects a row ViewHolder of SelectAppsLockAdapter to the card, note, thumbnail, name and
 * checkbox views of its item layout. Both the card and the checkbox forward clicks to the holder's
 * onClick, which tells them apart by view id. unbind clears all five fields and both listeners,
 * and can be called only once.
 */
package com.talsatra.app.locker.applock.ui.setup.view.fragment.selectapptolock.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;

public class SelectAppsLockAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectAppsLockAdapter.ViewHolder target;

  private View viewCvContainer;

  private View viewSwitchLock;

  @UiThread
  public SelectAppsLockAdapter$ViewHolder_ViewBinding(final SelectAppsLockAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cv_container, "field 'cvContainer' and method 'onClick'");
    // castView checks that the found view is a CardView and fails with the field name in its
    // message otherwise.
    target.cvContainer = Utils.castView(view, R.id.cv_container, "field 'cvContainer'", CardView.class);
    viewCvContainer = view;
    // The debouncing listener drops rapid repeat taps on the row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.imvThumbnail = Utils.findRequiredViewAsType(source, R.id.imv_thumbnail, "field 'imvThumbnail'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Second click target; because both targets route to one method, onClick switches on the view
    // id.
    view = Utils.findRequiredView(source, R.id.switch_lock, "field 'switchLock' and method 'onClick'");
    target.switchLock = Utils.castView(view, R.id.switch_lock, "field 'switchLock'", AppCompatCheckBox.class);
    viewSwitchLock = view;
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
    SelectAppsLockAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvContainer = null;
    target.tvNote = null;
    target.imvThumbnail = null;
    target.tvName = null;
    target.switchLock = null;

    // Listeners are removed through the kept view references, since target's fields are already
    // null.
    viewCvContainer.setOnClickListener(null);
    viewCvContainer = null;
    viewSwitchLock.setOnClickListener(null);
    viewSwitchLock = null;
  }
}
