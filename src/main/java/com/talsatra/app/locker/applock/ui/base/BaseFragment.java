/*
 * Base fragment that keeps the host context from onAttach. It sends data access and activity
 * launches through the host BaseActivity, and adds background and toast helpers.
 */
package com.talsatra.app.locker.applock.ui.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsatra.app.locker.applock.data.DataManager;
import com.talsatra.app.locker.applock.utils.ToastUtils;
import com.obralix.lock.themes.ThemeModules;

public class BaseFragment extends Fragment implements BaseMvpView {
    public Context context;
    public final String TAG = getClass().getSimpleName();

    public void setBackground(View v, Drawable draw) {
        if (v != null) {
            if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                v.setBackgroundDrawable(draw);
            } else {
                v.setBackground(draw);
            }
        }
    }

    /**
     * Casts the context saved in onAttach, so it needs a BaseActivity host and works only after
     * attach.
     */
    protected DataManager getDataManager() {
        return ((BaseActivity) context).getDataManager();
    }

    public ThemeModules getThemeModules() {
        return ThemeModules.getInstance();
    }

    /**
     * Returns false by default; subclasses override it.
     */
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void onRefresh() {

    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void showToast(String message) {
        ToastUtils.show(message);
    }

    /**
     * Launches go through the host's startActivity, so its alive-flag and recents handling apply.
     * Under any other host the intent is dropped.
     */
    @Override
    public void startActivity(Intent intent) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).startActivity(intent);
        }
    }
}
