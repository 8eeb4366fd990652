/*
 * Wires each row's views into the SelectPhotoAdapter.ViewHolder fields and routes taps on the left
 * and right cells to its onClick, then undoes all of it on unbind. The constructor fills the
 * holder's fields from the inflated row, and unbind clears them and detaches both click listeners,
 * so the holder keeps no view references afterwards.
 */
package com.talsatra.app.locker.applock.ui.media.photo.gallery.select.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;

public class SelectPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SelectPhotoAdapter.ViewHolder target;

    private View viewRltLeft;

    private View viewRltRight;

    /**
     * Each lookup throws if the id is missing from the row layout, so the layout must contain
     * every id used here.
     */
    @UiThread
    public SelectPhotoAdapter$ViewHolder_ViewBinding(final SelectPhotoAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        target.imgPhotoLeft = Utils.findRequiredViewAsType(source, R.id.imv_photo_left, "field 'imgPhotoLeft'", ImageView.class);
        target.imgCoverLeft = Utils.findRequiredViewAsType(source, R.id.imv_cover_left, "field 'imgCoverLeft'", ImageView.class);
        target.tvNamePhotoLeft = Utils.findRequiredViewAsType(source, R.id.tv_name_photo_left, "field 'tvNamePhotoLeft'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlt_right, "field 'rltRight' and method 'onClick'");
        target.rltRight = view;
        viewRltRight = view;
        // The debouncing listener guards against a rapid second click being delivered as a
        // separate tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgPhotoRight = Utils.findRequiredViewAsType(source, R.id.imv_photo_right, "field 'imgPhotoRight'", ImageView.class);
        target.imgCoverRight = Utils.findRequiredViewAsType(source, R.id.imv_cover_right, "field 'imgCoverRight'", ImageView.class);
        target.tvNamePhotoRight = Utils.findRequiredViewAsType(source, R.id.tv_name_photo_right, "field 'tvNamePhotoRight'", TextView.class);
        // The left cell gets a click listener but has no holder field, so it is kept only in
        // viewRltLeft for later detaching.
        view = Utils.findRequiredView(source, R.id.rlt_left, "method 'onClick'");
        viewRltLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectPhotoAdapter.ViewHolder target = this.target;
        // A second unbind call fails here, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgPhotoLeft = null;
        target.imgCoverLeft = null;
        target.tvNamePhotoLeft = null;
        target.rltRight = null;
        target.imgPhotoRight = null;
        target.imgCoverRight = null;
        target.tvNamePhotoRight = null;

        viewRltRight.setOnClickListener(null);
        viewRltRight = null;
        viewRltLeft.setOnClickListener(null);
        viewRltLeft = null;
    }
}
