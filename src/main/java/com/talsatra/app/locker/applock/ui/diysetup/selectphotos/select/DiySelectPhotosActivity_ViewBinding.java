/*
 * ButterKnife binding that fills viewRoot, rvPhotos and mImgSelectPhoto from the source view and
 * sends btn_ok clicks to the activity's onClick. unbind clears those fields and removes the click
 * listener, and a second call throws. btn_diy_confirm is not bound here; the activity looks it up
 * itself.
 */
package com.talsatra.app.locker.applock.ui.diysetup.selectphotos.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;

public class DiySelectPhotosActivity_ViewBinding implements Unbinder {

    private DiySelectPhotosActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View viewBtnOk;

    @UiThread
    public DiySelectPhotosActivity_ViewBinding(DiySelectPhotosActivity diySelectPhotosActivity) {
        // Without an explicit source view, lookups run against the activity window's decor view.
        this(diySelectPhotosActivity, diySelectPhotosActivity.getWindow().getDecorView());
    }

    @UiThread
    public DiySelectPhotosActivity_ViewBinding(final DiySelectPhotosActivity target, View source) {
        this.target = target;

        View view;
        target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
        target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
        // A single lookup serves both the field and the click handler, and the description names
        // both for the error message.
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mImgSelectPhoto' and method 'onClick'");
        target.mImgSelectPhoto = Utils.castView(view, R.id.btn_ok, "field 'mImgSelectPhoto'", ImageView.class);
        this.viewBtnOk = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled.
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
        DiySelectPhotosActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.viewRoot = null;
            target.rvPhotos = null;
            target.mImgSelectPhoto = null;
            // The listener is removed before the view reference is dropped, so the view no longer
            // calls into the activity.
            this.viewBtnOk.setOnClickListener(null);
            this.viewBtnOk = null;
        }
    }
}
