/*
 * Connects the activity's bound view fields and its click method to views found under a root view,
 * and undoes both in unbind. The one-argument constructor uses the window's decor view as that
 * root. Each required lookup fails if its id is missing from the layout, with the field or method
 * name in the error. The three bottom buttons share the activity's onClick, so its switch on the
 * view id decides the action. unbind clears the fields and listeners and can succeed only once.
 */
package com.talsatra.app.locker.applock.ui.media.video.vault.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;

public class DetailAlbumVideoInVaultActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which also uses it to detect a second call.
     */
    private DetailAlbumVideoInVaultActivity target;

    /**
     * Kept so that unbind can detach the click listeners from these buttons.
     */
    private View viewImgTrash;
    private View viewImgSelectAll;
    private View viewImgUnlock;

    @UiThread
    public DetailAlbumVideoInVaultActivity_ViewBinding(DetailAlbumVideoInVaultActivity target) {
        // The decor view is the root of the whole window, so every view in the activity's layout
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailAlbumVideoInVaultActivity_ViewBinding(final DetailAlbumVideoInVaultActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws instead of leaving the field null, and the message names the field.
        target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
        target.rvVideos = Utils.findRequiredViewAsType(source, R.id.rv_videos, "field 'rvVideos'", RecyclerView.class);
        target.contanerBannerAds = Utils.findRequiredView(source, R.id.contaner_banner_ads, "field 'contanerBannerAds'");
        target.viewBannerAds = Utils.findRequiredViewAsType(source, R.id.view_banner_ads, "field 'viewBannerAds'", FrameLayout.class);
        target.bottomTabs = Utils.findRequiredView(source, R.id.bottom_tabs, "field 'bottomTabs'");
        // Each button gets the same kind of listener, and onClick tells them apart by the clicked
        // view's id.
        view = Utils.findRequiredView(source, R.id.img_trash, "method 'onClick'");
        viewImgTrash = view;
        // A debouncing listener drops a click that follows right after another, so a quick double
        // tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_select_all, "method 'onClick'");
        viewImgSelectAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_unlock, "method 'onClick'");
        viewImgUnlock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailAlbumVideoInVaultActivity target = this.target;
        // A second unbind throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding on to views after unbinding.
        target.viewRoot = null;
        target.rvVideos = null;
        target.contanerBannerAds = null;
        target.viewBannerAds = null;
        target.bottomTabs = null;

        // Removing the listeners drops their references to the activity held through the anonymous
        // classes.
        viewImgTrash.setOnClickListener(null);
        viewImgTrash = null;
        viewImgSelectAll.setOnClickListener(null);
        viewImgSelectAll = null;
        viewImgUnlock.setOnClickListener(null);
        viewImgUnlock = null;
    }
}
