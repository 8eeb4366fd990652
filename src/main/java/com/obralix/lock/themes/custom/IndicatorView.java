/*
 * Shows four indicator images that tint to the theme's active or normal color as a passcode is
 * typed, by registering itself as a password listener on a PasscodeView or DiyView. The theme is
 * read from ThemeHelper at construction and can be replaced with setTheme, which also returns
 * every indicator to the normal color. The delete button clears both the DiyView and the
 * indicators, but only once a DiyView has been attached through setupWithDiyView.
 */
package com.obralix.lock.themes.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.obralix.lock.themes.R;
import com.obralix.lock.themes.custom.diy.DiyView;
import com.obralix.lock.themes.custom.passcode.PasscodeView;
import com.obralix.lock.themes.custom.view.ScaledImageView;
import com.obralix.lock.themes.data.entity.BaseTheme;
import com.obralix.lock.themes.data.theme.ThemeHelper;
import com.obralix.lock.themes.utils.ThemeUtils;

public class IndicatorView extends RelativeLayout implements OnPasswordListener {

    /**
     * Each id fills the mImgIcons slot with the same index, and the color loops are bounded by
     * this array's length.
     */
    public int[] imgIds = new int[]{R.id.img_item_indicator_0, R.id.img_item_indicator_1, R.id.img_item_indicator_2, R.id.img_item_indicator_3};
    private ScaledImageView mImgIcons[] = new ScaledImageView[4];
    private ScaledImageView mImgDelete;
    private DiyView mDiyView;
    private BaseTheme mTheme;


    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation has to come before init, because init finds the indicator and delete images
        // among the inflated children.
        inflateView();
        init();
    }

    public void inflateView() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.layout_password_indicator, this);
    }

    private void init() {
        // The theme is read once here, so later onPasswordInput calls use it until setTheme
        // replaces it.
        mTheme = ThemeHelper.getInstance(getContext()).getCurrentTheme(getContext());
        for (int index = 0; index < 4; index++) {
            mImgIcons[index] = (ScaledImageView) findViewById(imgIds[index]);
        }
        mImgDelete = (ScaledImageView) findViewById(R.id.img_indicator_delete);
        mImgDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(ThemeUtils.ANIM_BTN_CLICKED);
                // With only a PasscodeView attached, tapping delete plays the animation and
                // changes nothing else.
                if (mDiyView != null) {
                    mDiyView.reset();
                    reset();
                }
            }
        });
    }

    public void setupWithPasscodeView(PasscodeView passcodeView) {
        passcodeView.addOnPasswordListener(this);
    }

    public void setupWithDiyView(DiyView diyView) {
        mDiyView = diyView;
        diyView.addOnPasswordListener(this);
    }

    public void setDeleteButtonVisible(boolean visible) {
        mImgDelete.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onPasswordStart() {

    }

    @Override
    public void onPasswordInput(int length) {
        // For example, length 2 tints indices 0 and 1 with the active color and indices 2 and 3
        // with the normal color.
        setColor(mTheme.getIndicatorColorActive(), mTheme.getIndicatorColorNormal(), length);
    }

    @Override
    public void onPasswordDetected(String pass) {
    }

    public void reset() {
        // A count of 4 covers every slot, so all indicators show the normal color.
        setColor(mTheme.getIndicatorColorNormal(), 4);
    }

    /**
     * The color is a resource id resolved through getResources().getColor, and a count above the
     * array length stops at the last indicator.
     */
    private void setColor(int color, int itemCount) {
        for (int index = 0; index < itemCount && index < imgIds.length; index++) {
            mImgIcons[index].setColorFilter(getResources().getColor(color));
        }
    }

    // The first itemCount indicators get the first color, the remaining ones the second.
    private void setColor(int enteredColor, int emptyColor, int itemCount) {
        for (int index = 0; index < itemCount && index < imgIds.length; index++) {
            mImgIcons[index].setColorFilter(getResources().getColor(enteredColor));
        }
        // When itemCount is the array length or more, this loop does not run and no indicator gets
        // the empty color.
        for (int index = itemCount; index < imgIds.length; index++) {
            mImgIcons[index].setColorFilter(getResources().getColor(emptyColor));
        }
    }

    /**
     * Input colored after this call uses the new theme's colors, and any indicators already
     * colored are cleared to its normal color.
     */
    public void setTheme(BaseTheme theme) {
        mTheme = theme;
        setColor(theme.getIndicatorColorNormal(), 4);
    }
}
