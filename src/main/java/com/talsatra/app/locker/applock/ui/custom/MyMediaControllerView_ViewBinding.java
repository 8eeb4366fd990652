/*
 * Fills MyMediaControllerView's bound fields from a source view and connects six clickable views
 * to its onClick. Five of them are buttons that are also stored in fields; the media_controller
 * view gets only the click handler. The seek bar is looked up as a SeekBar and gets no listener
 * here. Each clickable view is kept so that unbind can remove its listener. unbind nulls the
 * target's fields and may be called only once.
 */
package com.talsatra.app.locker.applock.ui.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;

public class MyMediaControllerView_ViewBinding implements Unbinder {
  private MyMediaControllerView target;

  private View btnPauseView;

  private View btnFfwdView;

  private View btnRewView;

  private View btnNextView;

  private View btnPrevView;

  private View mediaControllerView;

  /**
   * Every view is required: a missing id or a view of the wrong type throws during binding, and
   * the description string names the field or method involved.
   */
  @UiThread
  public MyMediaControllerView_ViewBinding(final MyMediaControllerView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_pause, "field 'btnPause' and method 'onClick'");
    target.btnPause = Utils.castView(view, R.id.btn_pause, "field 'btnPause'", ImageView.class);
    btnPauseView = view;
    // Debounced so that a quick double tap sends a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ffwd, "field 'btnFfwd' and method 'onClick'");
    target.btnFfwd = Utils.castView(view, R.id.btn_ffwd, "field 'btnFfwd'", ImageView.class);
    btnFfwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rew, "field 'btnRew' and method 'onClick'");
    target.btnRew = Utils.castView(view, R.id.btn_rew, "field 'btnRew'", ImageView.class);
    btnRewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_video, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next_video, "field 'btnNext'", ImageView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_prev_video, "field 'btnPrev' and method 'onClick'");
    target.btnPrev = Utils.castView(view, R.id.btn_prev_video, "field 'btnPrev'", ImageView.class);
    btnPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. No listener is added
    // because MyMediaControllerView sets its own seek bar listener in anchorVideoView.
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.time_progress, "field 'mProgress'", SeekBar.class);
    // media_controller has no field and only the click handler; onClick animates it and otherwise
    // ignores it.
    view = Utils.findRequiredView(source, R.id.media_controller, "method 'onClick'");
    mediaControllerView = view;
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
    MyMediaControllerView target = this.target;
    // The first call nulls target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are cleared, controller methods that touch the views must not run, so
    // removeThreadUpdateSeekBar has to be called before unbinding.
    target.btnPause = null;
    target.btnFfwd = null;
    target.btnRew = null;
    target.btnNext = null;
    target.btnPrev = null;
    target.mProgress = null;

    // Listeners are removed so that these views no longer hold a reference to the controller.
    btnPauseView.setOnClickListener(null);
    btnPauseView = null;
    btnFfwdView.setOnClickListener(null);
    btnFfwdView = null;
    btnRewView.setOnClickListener(null);
    btnRewView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnPrevView.setOnClickListener(null);
    btnPrevView = null;
    mediaControllerView.setOnClickListener(null);
    mediaControllerView = null;
  }
}
