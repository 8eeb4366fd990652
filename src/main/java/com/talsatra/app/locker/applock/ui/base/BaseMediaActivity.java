/*
 * Base for screens that need external storage read and write permission. Every resume checks the
 * permission through the shared permission helper. When it is missing, a non-cancelable notice
 * appears whose button closes the screen.
 */
package com.talsatra.app.locker.applock.ui.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.data.ApplicationModules;

public class BaseMediaActivity extends BaseActivity {
    /**
     * The dialog is not kept in a field, so each resume without the permission shows another one.
     */
    private void permissonsNecessaryNotGranted()
    {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_notice))
                .setMessage(getString(R.string.msg_permisson_not_granted))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!ApplicationModules.getInstance().getCheckPermissions().isReadWriteExternalStoreGranted(this)) {
            permissonsNecessaryNotGranted();
        }
    }
}
