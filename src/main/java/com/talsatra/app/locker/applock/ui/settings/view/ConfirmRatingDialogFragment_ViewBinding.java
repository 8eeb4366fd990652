/*
 * Wires the cancel, later and rate buttons of the rating dialog to its onViewClicked handler, and
 * detaches them again on unbind. No fields of the fragment are assigned here. Only the three
 * button views are kept, so that unbind has listeners to clear.
 */
package com.talsatra.app.locker.applock.ui.settings.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;

public class ConfirmRatingDialogFragment_ViewBinding implements Unbinder {
    private ConfirmRatingDialogFragment target;

    private View cancelView;
    private View laterView;
    private View rateView;

    @UiThread
    public ConfirmRatingDialogFragment_ViewBinding(final ConfirmRatingDialogFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException if the id is missing under the given root, so
        // the dialog layout must contain all three buttons.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        cancelView = view;
        // This debounce sits in front of the fragment's own isFastDoubleClick check, so a click
        // must pass both filters before it reaches the switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_later, "method 'onViewClicked'");
        laterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_rate, "method 'onViewClicked'");
        rateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmRatingDialogFragment target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Clearing each listener drops the anonymous class that references the fragment; then the
        // view field is nulled.
        cancelView.setOnClickListener(null);
        cancelView = null;
        laterView.setOnClickListener(null);
        laterView = null;
        rateView.setOnClickListener(null);
        rateView = null;
    }
}
