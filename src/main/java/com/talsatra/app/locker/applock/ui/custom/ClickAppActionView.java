/*
 * A RelativeLayout that inflates the click_app_action_dialog layout into itself and turns clicks
 * on its unlock and open buttons into calls on an ItfClickAppListener. Every constructor inflates,
 * so the buttons exist once the view is built. The listener can be set at any time after that.
 * Clicks made while no listener is set are dropped.
 */
package com.talsatra.app.locker.applock.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.talsatra.app.locker.applock.R;

public class ClickAppActionView extends RelativeLayout {

    private static final String TAG = "ClickAppActionView";
    private ItfClickAppListener mListener;

    private Button btnUnlock, btnOpen;
    private View mViewRoot;

    private LayoutInflater mInflater;

    public ClickAppActionView(Context context) {
        super(context);

        mInflater = LayoutInflater.from(context);
        initViews();
    }


    public ClickAppActionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mInflater = LayoutInflater.from(context);
        initViews();
    }

    public ClickAppActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mInflater = LayoutInflater.from(context);
        initViews();
    }

    public void initViews() {
        // With attachToRoot true the layout's children are added to this view, and the returned
        // root is this layout, so the findViewById calls below search the new children.
        mViewRoot = mInflater.inflate(R.layout.click_app_action_dialog, this, true);

        btnUnlock = (Button) mViewRoot.findViewById(R.id.btn_unlock);
        btnUnlock.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked on every click because it may be set after initViews, or
                // never.
                if (mListener != null){
                    mListener.onLockUnlockApp();
                }
            }
        });

        btnOpen = (Button) mViewRoot.findViewById(R.id.btn_open);
        btnOpen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.openThisApp();
                }
            }
        });

    }

    /**
     * Replaces any earlier listener. Passing null makes both buttons do nothing.
     */
    public void setItfClickAppListener(ItfClickAppListener mListener){
        this.mListener = mListener;
    }


    /**
     * Callbacks for the two buttons: the unlock button calls onLockUnlockApp and the open button
     * calls openThisApp.
     */
    public interface ItfClickAppListener{
        void onLockUnlockApp();
        void openThisApp();
    }
}
