/*
 * Shows a three-button rating prompt, reports the user's choice to an optional listener, and then
 * closes itself. Views are bound when the view is created and unbound when it is destroyed. Every
 * button click goes through one handler that branches on the view id.
 */
package com.talsatra.app.locker.applock.ui.settings.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.base.dialog.BaseDialogFragment;
import com.talsatra.app.locker.applock.utils.MyViewUtils;

public class ConfirmRatingDialogFragment extends BaseDialogFragment {

    /**
     * Set in onCreateView and released in onDestroyView, which assumes onCreateView ran first.
     */
    Unbinder unbinder;

    public interface OnUserConfirmRatingListener {
        void onUserConfirm();

        void onUserClickDislike();
    }

    /**
     * May be null and is held only in memory, so a fragment recreated through the empty
     * constructor has no listener until setListener is called again.
     */
    OnUserConfirmRatingListener listener;

    public ConfirmRatingDialogFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_confirm_rate_app, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_later, R.id.btn_rate})
    public void onViewClicked(View view) {
        // A fast repeat tap returns before dismiss, so it neither notifies the listener nor closes
        // the dialog.
        if (MyViewUtils.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_cancel:
                if (listener != null) {
                    listener.onUserClickDislike();
                }
                break;
            // Later only closes the dialog and sends no callback.
            case R.id.btn_later:
                break;
            case R.id.btn_rate:
                if (listener != null) {
                    listener.onUserConfirm();
                }
                break;
        }
        // Runs after any of the three buttons once the double-click check passes, so an accepted
        // click always closes the dialog.
        dismiss();
    }

    public void setListener(OnUserConfirmRatingListener listener) {
        this.listener = listener;
    }
}
