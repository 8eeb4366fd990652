/*
 * Shows a dialog with three buttons and forwards each tap to a listener set through
 * setItfAskGetProversionListener. ButterKnife binds the click handler when the view is inflated,
 * so the buttons respond only after onCreateView. The dialog has no title bar and ignores taps
 * outside it unless setCanceledOnTouchOutside changes that. On every resume the window is
 * stretched to the display's width and centered.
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.utils.AppLogger;

public class AskGetProversionDialog extends DialogFragment {

    public final static String TAG = AskGetProversionDialog.class.getSimpleName();

    public interface ItfAskGetProversionListener {
        void onLater();
        void onNoThank();
        void onOkBuyNow();
    }

    /**
     * Optional; when it is null, taps do nothing, and no branch dismisses the dialog by itself.
     */
    private ItfAskGetProversionListener mListener;

    private void bindViews(View view) {
        AppLogger.d("bindview");
        ButterKnife.bind(this, view);
    }

    /**
     * The arguments bundle is empty, so instances carry no state of their own.
     */
    public static AskGetProversionDialog newInstance() {
        AskGetProversionDialog fragment = new AskGetProversionDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @OnClick({  R.id.btn_no_thank,
                R.id.btn_later,
                R.id.btn_ok_buy})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_no_thank:
                if (mListener != null)
                    mListener.onNoThank();
                break;
            case R.id.btn_later:
                if (mListener != null)
                    mListener.onLater();
                break;
            case R.id.btn_ok_buy:
                if (mListener != null)
                    mListener.onOkBuyNow();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before content is added, so it comes before
        // inflation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_pro_version, container, false);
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
        // Reapplied on every resume, so the width follows the current display, for example after a
        // rotation.
        setSizeOfDialog();
    }

    /**
     * Works only once the dialog exists, since it goes through getDialog().
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        getDialog().setCanceledOnTouchOutside(cancel);
    }

    public void setItfAskGetProversionListener(ItfAskGetProversionListener listener) {
        this.mListener = listener;
    }

    public void setSizeOfDialog() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The window takes the display's full pixel width: on a display 1080 pixels wide it
        // becomes 1080 wide, and its height wraps the content.
        int width = displaymetrics.widthPixels;
        Window window = getDialog().getWindow();
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }
}
