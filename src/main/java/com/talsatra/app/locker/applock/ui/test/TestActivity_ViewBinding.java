/*
 * Connects a TestActivity to its layout. The constructor finds the banner frame and the show
 * button, and it keeps the button so that unbind can remove its click listener. unbind works once,
 * clearing the target and every stored view.
 */
package com.talsatra.app.locker.applock.ui.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View viewShow;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // This constructor searches the activity's whole window decor view, so it must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    target.viewBannerAds = Utils.findRequiredViewAsType(source, R.id.customeventnative_framelayout, "field 'viewBannerAds'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.show, "method 'show'");
    viewShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.show();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // A second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBannerAds = null;

    viewShow.setOnClickListener(null);
    viewShow = null;
  }
}
