/*
 * Binds the two-photo row views of the select-photos list onto its ViewHolder fields and routes
 * clicks on four of them to the holder's onClick. The constructor fills the fields and attaches
 * the listeners. It also keeps each clicked view in its own field so unbind can later detach the
 * listeners and null out every reference. Construction must come before unbind, and unbind may run
 * only once.
 */
package com.talsatra.app.locker.applock.ui.diysetup.selectphotos.select.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;

public class DiySelectPhotosAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DiySelectPhotosAdapter.ViewHolder target;

    /**
     * These four are kept separately from the holder fields so unbind can remove each click
     * listener. rltLeft has no holder field at all, so this is its only reference.
     */
    private View rltRightView;
    private View deleteLeftView;
    private View deleteRightView;
    private View rltLeftView;

    @UiThread
    public DiySelectPhotosAdapter$ViewHolder_ViewBinding(final DiySelectPhotosAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imgPhotoLeft = Utils.findRequiredViewAsType(source, R.id.imv_photo_left, "field 'imgPhotoLeft'", ImageView.class);
        target.imgCoverLeft = Utils.findRequiredViewAsType(source, R.id.imv_cover_left, "field 'imgCoverLeft'", ImageView.class);
        target.tvNamePhotoLeft = Utils.findRequiredViewAsType(source, R.id.tv_name_photo_left, "field 'tvNamePhotoLeft'", TextView.class);
        // rlt_right is both a holder field and a click source. Its message names both, so a layout
        // without this id fails with a message that mentions the field and the method.
        View rltRight = Utils.findRequiredView(source, R.id.rlt_right, "field 'rltRight' and method 'onClick'");
        target.rltRight = rltRight;
        rltRightView = rltRight;
        // Each click source gets its own debouncing listener, so rapid repeated taps are filtered
        // before reaching onClick. All four forward to the same holder method, which tells them
        // apart by view id.
        rltRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgPhotoRight = Utils.findRequiredViewAsType(source, R.id.imv_photo_right, "field 'imgPhotoRight'", ImageView.class);
        target.imgCoverRight = Utils.findRequiredViewAsType(source, R.id.imv_cover_right, "field 'imgCoverRight'", ImageView.class);
        target.tvNamePhotoRight = Utils.findRequiredViewAsType(source, R.id.tv_name_photo_right, "field 'tvNamePhotoRight'", TextView.class);
        // The view is looked up as a plain View and then cast separately. The untyped reference is
        // what gets the listener and is kept for unbind, while the holder field receives the
        // ImageView.
        View deleteLeft = Utils.findRequiredView(source, R.id.img_delete_item_diy_photo_select_left, "field 'imgDeleteLeft' and method 'onClick'");
        target.imgDeleteLeft = Utils.castView(deleteLeft, R.id.img_delete_item_diy_photo_select_left, "field 'imgDeleteLeft'", ImageView.class);
        deleteLeftView = deleteLeft;
        deleteLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View deleteRight = Utils.findRequiredView(source, R.id.img_delete_item_diy_photo_select_right, "field 'imgDeleteRight' and method 'onClick'");
        target.imgDeleteRight = Utils.castView(deleteRight, R.id.img_delete_item_diy_photo_select_right, "field 'imgDeleteRight'", ImageView.class);
        deleteRightView = deleteRight;
        deleteRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rlt_left is bound only for its click, so no holder field is assigned here.
        View rltLeft = Utils.findRequiredView(source, R.id.rlt_left, "method 'onClick'");
        rltLeftView = rltLeft;
        rltLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DiySelectPhotosAdapter.ViewHolder target = this.target;
        // Clearing target first makes a second unbind call throw instead of touching the nulled
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgPhotoLeft = null;
        target.imgCoverLeft = null;
        target.tvNamePhotoLeft = null;
        target.rltRight = null;
        target.imgPhotoRight = null;
        target.imgCoverRight = null;
        target.tvNamePhotoRight = null;
        target.imgDeleteLeft = null;
        target.imgDeleteRight = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into a holder whose fields are already null.
        rltRightView.setOnClickListener(null);
        rltRightView = null;
        deleteLeftView.setOnClickListener(null);
        deleteLeftView = null;
        deleteRightView.setOnClickListener(null);
        deleteRightView = null;
        rltLeftView.setOnClickListener(null);
        rltLeftView = null;
    }
}
