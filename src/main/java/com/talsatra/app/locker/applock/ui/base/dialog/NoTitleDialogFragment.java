/*
 * Makes every dialog built from this fragment appear without a title bar, keeping the current
 * theme. The style is set in onCreate because that runs before the dialog itself is built.
 */
package com.talsatra.app.locker.applock.ui.base.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;

public class NoTitleDialogFragment extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //remove title
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
    }
}
