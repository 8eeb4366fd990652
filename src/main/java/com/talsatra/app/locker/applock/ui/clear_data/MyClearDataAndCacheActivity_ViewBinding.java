/*
 * Connects the clear-data screen's views to the activity fields and sends taps on the two clear
 * rows to the activity's onClick. Each row is looked up once, cast to LinearLayout, kept in a
 * private field and given a DebouncingOnClickListener, which filters rapid repeated clicks. The
 * kept references let unbind remove both listeners after the activity's fields are nulled. Unbind
 * may run only once; a second call throws IllegalStateException.
 */
package com.talsatra.app.locker.applock.ui.clear_data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;

public class MyClearDataAndCacheActivity_ViewBinding implements Unbinder {
  private MyClearDataAndCacheActivity target;

  private View viewClearCache;

  private View viewClearData;

  /**
   * The window's decor view is the search root, so any view in the activity's layout can be found.
   */
  @UiThread
  public MyClearDataAndCacheActivity_ViewBinding(MyClearDataAndCacheActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyClearDataAndCacheActivity_ViewBinding(final MyClearDataAndCacheActivity target,
      View source) {
    this.target = target;

    View view;
    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    target.tvDataSize = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvDataSize'", TextView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCacheSize'", TextView.class);
    // The description names both the field and the method, so an error for a missing view points
    // to both uses.
    view = Utils.findRequiredView(source, R.id.lnl_clear_cache, "field 'lnlClearCache' and method 'onClick'");
    target.lnlClearCache = Utils.castView(view, R.id.lnl_clear_cache, "field 'lnlClearCache'", LinearLayout.class);
    viewClearCache = view;
    // Both rows share one onClick on the activity, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnl_clear_data, "field 'lnlClearData' and method 'onClick'");
    target.lnlClearData = Utils.castView(view, R.id.lnl_clear_data, "field 'lnlClearData'", LinearLayout.class);
    viewClearData = view;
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
    MyClearDataAndCacheActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRoot = null;
    target.tvDataSize = null;
    target.tvCacheSize = null;
    target.lnlClearCache = null;
    target.lnlClearData = null;

    // Listeners are removed through the kept view references, because the activity's fields were
    // already set to null above.
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewClearData.setOnClickListener(null);
    viewClearData = null;
  }
}
