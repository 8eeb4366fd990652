/*
 * Connects a MySearchView to its layout. The constructor looks up each required id in the source
 * view and fails with an exception naming the field if an id is missing or has the wrong type. It
 * routes clicks on img_dimmis to the target's onClick through a debouncing listener. unbind
 * reverses this once, setting the target's view fields to null and detaching the click listener,
 * and a second call throws.
 */
package com.talsatra.app.locker.applock.ui.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;

public class MySearchView_ViewBinding implements Unbinder {
  private MySearchView target;

  private View viewImgDimmis;

  @UiThread
  public MySearchView_ViewBinding(final MySearchView target, View source) {
    this.target = target;

    View view;
    target.mainSearchView = Utils.findRequiredView(source, R.id.main_search_view, "field 'mainSearchView'");
    target.searchView = Utils.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_dimmis, "field 'imvDelStrSearch' and method 'onClick'");
    target.imvDelStrSearch = Utils.castView(view, R.id.img_dimmis, "field 'imvDelStrSearch'", ImageView.class);
    // The clear button is kept here so unbind can still detach its listener after the target's own
    // field has been set to null.
    viewImgDimmis = view;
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
    MySearchView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainSearchView = null;
    target.searchView = null;
    target.edtSearch = null;
    target.imvDelStrSearch = null;

    viewImgDimmis.setOnClickListener(null);
    viewImgDimmis = null;
  }
}
