/*
 * Wires a ClickAppActionDialog to its layout. The constructor finds the unlock button, the root
 * view and the open button inside the source view, stores the unlock button in the target's
 * btnLockUnlock field, and sends clicks on all three to the target's onClick. Each view is kept
 * here so that unbind can later remove its listener. unbind clears the target's field and these
 * references, and it may run only once.
 */
package com.talsatra.app.locker.applock.ui.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;

public class ClickAppActionDialog_ViewBinding implements Unbinder {
  private ClickAppActionDialog target;

  private View btnUnlockView;

  private View rootView;

  private View btnOpenView;

  @UiThread
  public ClickAppActionDialog_ViewBinding(ClickAppActionDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the source view, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_unlock, "field 'btnLockUnlock' and method 'onClick'");
    target.btnLockUnlock = Utils.castView(view, R.id.btn_unlock, "field 'btnLockUnlock'", Button.class);
    btnUnlockView = view;
    // The debouncing listener lets one click through and drops repeats until it re-enables, so a
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_root, "method 'onClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open, "method 'onClick'");
    btnOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClickAppActionDialog target = this.target;
    // The first call nulls target, so a second call throws here instead of clearing views that are
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLockUnlock = null;

    btnUnlockView.setOnClickListener(null);
    btnUnlockView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    btnOpenView.setOnClickListener(null);
    btnOpenView = null;
  }
}
