/*
 * Delays every dismiss by 150 milliseconds on a Handler for the current thread, then runs the
 * normal DialogFragment dismissal.
 */
package com.talsatra.app.locker.applock.ui.base.dialog;

import android.os.Handler;

public class BaseDialogFragment extends NoTitleDialogFragment {
    @Override
    public void dismiss() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseDialogFragment.super.dismiss();
            }
        }, 150);
    }
}
