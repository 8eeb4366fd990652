/*
 * Binds the change-theme screen's root view into the activity and clears it on unbind. The
 * one-argument constructor searches the window's decor view, and findRequiredView fails if the id
 * is not in the layout. Unbind may run only once; a second call throws IllegalStateException.
 */
package com.talsatra.app.locker.applock.ui.change_theme;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;

public class ChangePassThemeActivity_ViewBinding implements Unbinder {
  private ChangePassThemeActivity target;

  @UiThread
  public ChangePassThemeActivity_ViewBinding(ChangePassThemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassThemeActivity_ViewBinding(ChangePassThemeActivity target, View source) {
    this.target = target;

    target.viewRoot = Utils.findRequiredView(source, R.id.activity_change_pass_theme, "field 'viewRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePassThemeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRoot = null;
  }
}
