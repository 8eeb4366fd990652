/*
 * Builds confirmation dialogs. getConfirmDialog returns an unshown support builder themed with
 * AlertDialogDanger, while both showConfirmDialog variants use the framework builder without that
 * theme and show a Yes/No dialog immediately.
 */
package com.talsatra.app.locker.applock.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;

import com.talsatra.app.locker.applock.R;

/**
 * @FileName        :  DialogUtils
 * @Description     : Class tiện ích dialog
 */

public class DialogUtils {

    /**
     * @Description : Trả về dialog builder
     */
    public static AlertDialog.Builder getConfirmDialog(Context context) {
        // The caller must set the content and call show; the theme wrapper styles everything the
        // builder inflates.
        return new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogDanger));
    }



    /**
     * @Description : Dialog xác nhận ( Yes / No )
     */
    public static void showConfirmDialog(Context context, int StringId, DialogInterface.OnClickListener okListener,
                                         DialogInterface.OnClickListener cancelListener) {
        // getString throws Resources.NotFoundException if StringId is not a string resource; a
        // null listener makes its button only dismiss.
        new android.app.AlertDialog.Builder(context)
                .setMessage(context.getString(StringId))
                .setPositiveButton(R.string.yes, okListener)
                .setNegativeButton(R.string.no, cancelListener)
                .show();
    }

    /**
     * @Description : Dialog xác nhận
     */
    public static void showConfirmDialog(Context context, int StringId, DialogInterface.OnClickListener performer) {
        // Passing null for No makes that button only dismiss the dialog.
        new android.app.AlertDialog.Builder(context)
                .setMessage(context.getString(StringId))
                .setPositiveButton(R.string.yes, performer)
                .setNegativeButton(R.string.no, null)
                .show();
    }


}
