/*
 * Handles the three choices of the pro-version prompt, each of which dismisses the dialog. "No
 * thanks" also stores false through the data manager, and "buy now" opens the pro package in the
 * store.
 */
package com.talsatra.app.locker.applock.ui.base;

import com.talsatra.app.locker.applock.ui.custom.AskGetProversionDialog;
import com.talsatra.app.locker.applock.utils.MyViewUtils;

class ProversionDialogListener implements AskGetProversionDialog.ItfAskGetProversionListener {
    /**
     * Both fields must be set before any callback runs, or the callbacks throw
     * NullPointerException.
     */
    AskGetProversionDialog dialog;
    BaseActivity activity;

    @Override
    public void onLater() {
        dialog.dismiss();
    }

    @Override
    public void onNoThank() {
        activity.getDataManager().saveIsSuggessGetProversionLater(false);
        dialog.dismiss();
    }

    @Override
    public void onOkBuyNow() {
        dialog.dismiss();
        MyViewUtils.openAppInStore(activity.getContext(), "com.talsatra.app.locker.applock.pro");
    }
}
