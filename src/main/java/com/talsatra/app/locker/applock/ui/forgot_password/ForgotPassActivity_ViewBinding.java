/*
 * Binds ForgotPassActivity's root view and code field from its layout, and clears them again on
 * unbind. Unbind may be called only once.
 */
package com.talsatra.app.locker.applock.ui.forgot_password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;

public class ForgotPassActivity_ViewBinding implements Unbinder {
    private ForgotPassActivity target;

    @UiThread
    public ForgotPassActivity_ViewBinding(ForgotPassActivity target) {
        // With no explicit source view, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgotPassActivity_ViewBinding(ForgotPassActivity target, View source) {
        this.target = target;

        target.viewRoot = Utils.findRequiredView(source, R.id.activity_forgot_pass, "field 'viewRoot'");
        target.mEdtCodeToResetPass = Utils.findRequiredViewAsType(source, R.id.edt_code_to_reset_pass, "field 'mEdtCodeToResetPass'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgotPassActivity target = this.target;
        // Clearing target first makes a second unbind call fail instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewRoot = null;
        target.mEdtCodeToResetPass = null;
    }
}
