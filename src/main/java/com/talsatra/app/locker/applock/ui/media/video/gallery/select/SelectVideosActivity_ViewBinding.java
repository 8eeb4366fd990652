/*
 * Connects SelectVideosActivity to its layout. It finds the root view and the video RecyclerView,
 * stores them in the activity's fields, and wires btn_ok to the activity's onClick through a
 * debouncing listener. unbind reverses this and can run only once: a second call throws
 * IllegalStateException because target is already null.
 */
package com.talsatra.app.locker.applock.ui.media.video.gallery.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;

public class SelectVideosActivity_ViewBinding implements Unbinder {
    private SelectVideosActivity target;

    private View viewBtnOk;

    @UiThread
    public SelectVideosActivity_ViewBinding(SelectVideosActivity target) {
        // Looks views up under the window's decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectVideosActivity_ViewBinding(final SelectVideosActivity target, View source) {
        this.target = target;

        target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
        target.rvVideos = Utils.findRequiredViewAsType(source, R.id.rv_videos, "field 'rvVideos'", RecyclerView.class);
        // findRequiredView throws if the id is absent; the string only names the binding in that
        // error message.
        viewBtnOk = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
        viewBtnOk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectVideosActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewRoot = null;
        target.rvVideos = null;

        // The listener is removed before the reference is dropped, so the button no longer holds
        // the activity.
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
    }
}
