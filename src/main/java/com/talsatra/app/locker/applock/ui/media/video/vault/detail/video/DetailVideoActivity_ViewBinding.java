/*
 * Binds a DetailVideoActivity's layout to its fields with ButterKnife and sends clicks on five
 * controls to the activity's single onClick method. The constructor looks up each view by id under
 * the source view. It writes four views into the activity's fields and keeps the five clickable
 * ones here, so that unbind can later detach their listeners. unbind may run only once after
 * binding, and it clears both the activity fields and the listeners.
 */
package com.talsatra.app.locker.applock.ui.media.video.vault.detail.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;

public class DetailVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind and null afterwards, which is how a second unbind is detected.
   */
  private DetailVideoActivity target;

  private View viewImgTrash;

  private View viewImgUnlock;

  private View viewImgShare;

  private View viewImgDetail;

  private View viewContainerVideoView;

  @UiThread
  public DetailVideoActivity_ViewBinding(DetailVideoActivity target) {
    // Uses the window's decor view as the root, so each id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailVideoActivity_ViewBinding(final DetailVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is absent, so a missing view
    // fails here at bind time rather than later as a null field.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    target.viewBottomTabs = Utils.findRequiredView(source, R.id.bottom_tabs, "field 'viewBottomTabs'");
    target.mediaControllerLayout = Utils.findRequiredView(source, R.id.media_controller, "field 'mediaControllerLayout'");
    view = Utils.findRequiredView(source, R.id.img_trash, "method 'onClick'");
    viewImgTrash = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // trash does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        // All five controls share one onClick, which has to tell them apart by the clicked view.
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_unlock, "method 'onClick'");
    viewImgUnlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
    viewImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_detail, "method 'onClick'");
    viewImgDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_video_view, "method 'onClick'");
    viewContainerVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind reach the exception above.
    this.target = null;

    target.videoView = null;
    target.viewRoot = null;
    target.viewBottomTabs = null;
    target.mediaControllerLayout = null;

    // Removing each listener drops the anonymous class's reference to the activity, so these views
    // no longer hold it.
    viewImgTrash.setOnClickListener(null);
    viewImgTrash = null;
    viewImgUnlock.setOnClickListener(null);
    viewImgUnlock = null;
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
    viewImgDetail.setOnClickListener(null);
    viewImgDetail = null;
    viewContainerVideoView.setOnClickListener(null);
    viewContainerVideoView = null;
  }
}
