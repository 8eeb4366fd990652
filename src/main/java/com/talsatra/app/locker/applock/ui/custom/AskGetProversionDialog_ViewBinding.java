/*
 * Wires the dialog's three buttons in a given layout to its onClick method, and undoes that wiring
 * on unbind. Each button is found by id and given a debouncing listener that passes the tapped
 * view on. The button is also kept in a field so unbind can remove the listener later. unbind may
 * run only once, and a second call throws.
 */
package com.talsatra.app.locker.applock.ui.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;

public class AskGetProversionDialog_ViewBinding implements Unbinder {
  private AskGetProversionDialog target;

  private View viewBtnNoThank;

  private View viewBtnLater;

  private View viewBtnOkBuy;

  @UiThread
  public AskGetProversionDialog_ViewBinding(final AskGetProversionDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout, and the text names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_no_thank, "method 'onClick'");
    viewBtnNoThank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_later, "method 'onClick'");
    viewBtnLater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok_buy, "method 'onClick'");
    viewBtnOkBuy = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used up, so any later unbind hits the check
    // above.
    target = null;

    viewBtnNoThank.setOnClickListener(null);
    viewBtnNoThank = null;
    viewBtnLater.setOnClickListener(null);
    viewBtnLater = null;
    viewBtnOkBuy.setOnClickListener(null);
    viewBtnOkBuy = null;
  }
}
