/*
 * Binds AllThemeInSubjectActivity's theme grid, subject title and swipe-refresh views from its
 * layout. Clicks on the back image go to onClickBack through a listener that ignores rapid repeat
 * taps. unbind nulls the three view fields, removes the listener, and throws if it is called a
 * second time.
 */
package com.talsatra.app.locker.applock.ui.theme;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;

public class AllThemeInSubjectActivity_ViewBinding implements Unbinder {
  private AllThemeInSubjectActivity target;

  private View viewBack;

  @UiThread
  public AllThemeInSubjectActivity_ViewBinding(AllThemeInSubjectActivity target) {
    // This searches the window's decor view, so the content view must already be set. onCreate
    // calls ButterKnife.bind right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllThemeInSubjectActivity_ViewBinding(final AllThemeInSubjectActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvThemes = Utils.findRequiredViewAsType(source, R.id.rv_themes, "field 'rvThemes'", RecyclerView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.imv_back, "method 'onClickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllThemeInSubjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvThemes = null;
    target.tvSubject = null;
    target.mSwipeRefresh = null;

    // viewBack is kept only so that its listener can be removed here.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
