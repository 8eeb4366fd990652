/*
 * Connects a SortAppDialog to its inflated layout. Each of the six views is looked up by id, cast
 * to its declared type and stored on the target. Each one also gets a debouncing listener that
 * forwards the click to the target's single onClick, which tells the views apart by id. A missing
 * id or a wrong view type fails with an exception naming the field and method. unbind may run
 * once; it sets the target's fields to null and detaches every listener, and a second call throws.
 */
package com.talsatra.app.locker.applock.ui.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;

public class SortAppDialog_ViewBinding implements Unbinder {
  private SortAppDialog target;

  /**
   * These copies are kept apart from the target's fields so unbind can still detach each listener
   * after those fields are set to null.
   */
  private View viewCkTvByName;
  private View viewCkTvByDate;
  private View viewCkTvBySize;
  private View viewCkTvAcs;
  private View viewCkTvDes;
  private View viewBtnOk;

  @UiThread
  public SortAppDialog_ViewBinding(final SortAppDialog target, View source) {
    this.target = target;

    View view;
    // Each block repeats three steps: find the view, cast it and store it on the target, then
    // remember it and attach a listener. Every listener passes the clicked view itself, so the id
    // switch in onClick decides the action.
    view = Utils.findRequiredView(source, R.id.ck_tv_by_name, "field 'ckTVName' and method 'onClick'");
    target.ckTVName = Utils.castView(view, R.id.ck_tv_by_name, "field 'ckTVName'", AppCompatCheckedTextView.class);
    viewCkTvByName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ck_tv_by_date, "field 'ckTVDate' and method 'onClick'");
    target.ckTVDate = Utils.castView(view, R.id.ck_tv_by_date, "field 'ckTVDate'", AppCompatCheckedTextView.class);
    viewCkTvByDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ck_tv_by_size, "field 'ckTVSize' and method 'onClick'");
    target.ckTVSize = Utils.castView(view, R.id.ck_tv_by_size, "field 'ckTVSize'", AppCompatCheckedTextView.class);
    viewCkTvBySize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ck_tv_acs, "field 'ckTVAscending' and method 'onClick'");
    target.ckTVAscending = Utils.castView(view, R.id.ck_tv_acs, "field 'ckTVAscending'", AppCompatCheckedTextView.class);
    viewCkTvAcs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ck_tv_des, "field 'ckTVDescending' and method 'onClick'");
    target.ckTVDescending = Utils.castView(view, R.id.ck_tv_des, "field 'ckTVDescending'", AppCompatCheckedTextView.class);
    viewCkTvDes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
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
    // The target is read into a local first, so the guard rejects a second call before anything is
    // cleared.
    SortAppDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ckTVName = null;
    target.ckTVDate = null;
    target.ckTVSize = null;
    target.ckTVAscending = null;
    target.ckTVDescending = null;
    target.btnOk = null;

    // Removing each listener drops its reference to the dialog, so these views no longer call back
    // into it.
    viewCkTvByName.setOnClickListener(null);
    viewCkTvByName = null;
    viewCkTvByDate.setOnClickListener(null);
    viewCkTvByDate = null;
    viewCkTvBySize.setOnClickListener(null);
    viewCkTvBySize = null;
    viewCkTvAcs.setOnClickListener(null);
    viewCkTvAcs = null;
    viewCkTvDes.setOnClickListener(null);
    viewCkTvDes = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
