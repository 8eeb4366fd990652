/*
 * Wraps a toolbar with a left image, a right image and a title inside an existing view hierarchy,
 * binding them through ButterKnife in the constructor. A click on either image plays a shared
 * click animation and then calls the matching method of the listener set with
 * setItfToolbarClickListener. With no listener, a click only plays the animation. The setters
 * change the toolbar background, the two icons, their visibility and the title text.
 */
package com.talsatra.app.locker.applock.ui.custom;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.utils.MyAnimationUtils;

public class ViewToolBar {
    private final String TAG = ViewToolBar.class.getSimpleName();
    private ItfToolbarClickListener mListener;
    private Context mContext;
    private View mViewRoot;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public ViewToolBar(Context context, View viewRoot) {
        mContext = context;
        mViewRoot = viewRoot;
        ButterKnife.bind(this, mViewRoot);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @OnClick({R.id.img_left, R.id.img_right})
    void onClick(View view) {
        // The animation starts before the listener check, so the click feedback shows even when no
        // listener is registered.
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        switch (view.getId()) {
            case R.id.img_left:
                if (mListener != null)
                    mListener.onClickImgLeft();
                break;
            case R.id.img_right:
                if (mListener != null)
                    mListener.onClickImgRight();
                break;
        }
    }

    public void setBackGround(int res) {
        // setBackground is available from API 16, and older versions use setBackgroundDrawable to
        // apply the same drawable.
        if (Build.VERSION.SDK_INT < 16) {
            toolbar.setBackgroundDrawable(ContextCompat.getDrawable(mContext, res));
        } else {
            toolbar.setBackground(ContextCompat.getDrawable(mContext, res));
        }
    }

    public void setImageForImgLeft(int resId) {
        imgLeft.setImageResource(resId);
    }

    public void setImageForImgRight(int resId) {
        imgRight.setImageResource(resId);
    }

    public void setItfToolbarClickListener(ItfToolbarClickListener listener) {
        this.mListener = listener;
    }

    public void setVisibility(int i) {
        toolbar.setVisibility(i);
    }

    public void setVisibilityImgLeft(int visibile) {
        imgLeft.setVisibility(visibile);
    }

    public void setVisibilityImgRight(int visibile) {
        imgRight.setVisibility(visibile);
    }

    public void showTextTitle(String title) {
        // toolbar is null after unbind, and in that case the title is not written.
        if (toolbar != null) {
            tvTitle.setText(title);
        }
    }

    public interface ItfToolbarClickListener {
        public void onClickImgLeft();

        public void onClickImgRight();
    }
}
