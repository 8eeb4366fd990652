/*
 * Binds the fragment's annotated fields by id: each view is looked up as required, cast where a
 * type is given, and written into the fragment. Clicks on the turn-on button and the submit layout
 * reach the fragment's onClick through debouncing listeners. unbind reverses all of this by
 * nulling the fields and detaching both listeners, and a second call throws.
 */
package com.talsatra.app.locker.applock.ui.setup.view.fragment.grandaccess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.custom.CustomButton;

public class GrandAccessFragment_ViewBinding implements Unbinder {
    private GrandAccessFragment target;

    private View viewBtnTurnOnUseAccess;
    private View viewLayoutSubmit;

    @UiThread
    public GrandAccessFragment_ViewBinding(final GrandAccessFragment target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception raised if the layout has no view with
        // this id.
        view = Utils.findRequiredView(source, R.id.btn_turn_on_use_access, "field 'btnTurnOnUseAccess' and method 'onClick'");
        target.btnTurnOnUseAccess = Utils.castView(view, R.id.btn_turn_on_use_access, "field 'btnTurnOnUseAccess'", CustomButton.class);
        viewBtnTurnOnUseAccess = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // finished dispatching, so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
        target.layoutGrandAccessContainer = Utils.findRequiredView(source, R.id.layout_enable_access_container, "field 'layoutGrandAccessContainer'");
        target.tvEmailToResetPass = Utils.findRequiredViewAsType(source, R.id.tv_email_to_reset_pass, "field 'tvEmailToResetPass'", TextView.class);
        // The submit layout has no field on the fragment; only the view is kept here so unbind can
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.layout_submit, "method 'onClick'");
        viewLayoutSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GrandAccessFragment target = this.target;
        // A null target means unbind already ran, so a second call fails instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnTurnOnUseAccess = null;
        target.edtEmail = null;
        target.layoutGrandAccessContainer = null;
        target.tvEmailToResetPass = null;

        // Detaching the listeners drops their references to the fragment, so the views no longer
        // hold it after unbinding.
        viewBtnTurnOnUseAccess.setOnClickListener(null);
        viewBtnTurnOnUseAccess = null;
        viewLayoutSubmit.setOnClickListener(null);
        viewLayoutSubmit = null;
    }
}
