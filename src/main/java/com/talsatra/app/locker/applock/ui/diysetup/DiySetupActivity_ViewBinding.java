/*
 * Sets and clears the view_root field of DiySetupActivity through ButterKnife's Unbinder
 * interface.
 */
package com.talsatra.app.locker.applock.ui.diysetup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;

public class DiySetupActivity_ViewBinding implements Unbinder {
  private DiySetupActivity target;

  @UiThread
  public DiySetupActivity_ViewBinding(DiySetupActivity target) {
    // Views are searched from the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiySetupActivity_ViewBinding(DiySetupActivity target, View source) {
    this.target = target;

    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DiySetupActivity target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRoot = null;
  }
}
