/*
 * Shows a full-screen action dialog for an app, with a lock-or-unlock button and an open button,
 * and forwards each tap to a listener set by setItfClickAppListener. The current lock state
 * arrives in the arguments and is read in onCreate. When the views are bound, that state picks the
 * first button's label. A tap on the root view dismisses the dialog, but the two buttons do not
 * dismiss it themselves. onResume does not resize the window; setSizeOfDialog has to be called on
 * its own.
 */
package com.talsatra.app.locker.applock.ui.custom;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.utils.AppLogger;

public class ClickAppActionDialog extends DialogFragment {

    public final static String TAG = ClickAppActionDialog.class.getSimpleName();

    private static final String CURR_LOCK_FLAG = "CURR_LOCK_FLAG";

    public interface ItfClickAppListener {
        void onLockUnlockApp();
        void openThisApp();
    }

    @BindView(R.id.btn_unlock)
    Button btnLockUnlock;

    /**
     * Stays false when there are no arguments.
     */
    private boolean mIsCurrLockFlag;
    private ItfClickAppListener mListener;

    private void bindViews(View view) {
        AppLogger.d("bindview");
        ButterKnife.bind(this, view);
        // A true flag shows the unlock label and false shows the lock label; the flag comes from
        // onCreate, which runs before this.
        btnLockUnlock.setText(getString(mIsCurrLockFlag ? R.string.action_unlock : R.string.action_lock));
    }

    public static ClickAppActionDialog newInstance(boolean isLockFlag) {
        ClickAppActionDialog fragment = new ClickAppActionDialog();
        Bundle args = new Bundle();
        args.putBoolean(CURR_LOCK_FLAG, isLockFlag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @OnClick({  R.id.btn_unlock,
                R.id.btn_open,
                R.id.view_root})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_unlock:
                if (mListener != null)
                    mListener.onLockUnlockApp();
                break;
            case R.id.btn_open:
                if (mListener != null)
                    mListener.openThisApp();
                break;
            // Taps on the root layout that miss the buttons dismiss the dialog, even though
            // outside touches are turned off.
            case R.id.view_root:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mIsCurrLockFlag = getArguments().getBoolean(CURR_LOCK_FLAG);
        }
        // setStyle takes effect only if called before the dialog is created, so it sits here in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragmentThemeFullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.click_app_action_dialog, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        getDialog().setCanceledOnTouchOutside(cancel);
    }

    public void setItfClickAppListener(ItfClickAppListener listener) {
        this.mListener = listener;
    }

    /**
     * Needs an attached activity and a created dialog; the window takes the display's full width
     * (for example 720 pixels on a 720-pixel display), and its height wraps the content.
     */
    public void setSizeOfDialog() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        Window window = getDialog().getWindow();
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }
}
