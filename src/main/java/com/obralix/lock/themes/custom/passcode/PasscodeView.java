/*
 * A ten-button passcode keypad that records pressed button indexes and reports progress to every
 * registered OnPasswordListener. The button images come from the current PasscodeTheme as pressed,
 * focused and default drawable sets, and setting a theme with a different id rebuilds them. Input
 * state lives only in pressedNumbers, which grows with each press and is emptied by reset. The
 * cancel button also calls reset, before the cancel listener is told.
 */
package com.obralix.lock.themes.custom.passcode;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obralix.lock.themes.R;
import com.obralix.lock.themes.custom.OnPasswordListener;
import com.obralix.lock.themes.data.entity.PasscodeTheme;
import com.obralix.lock.themes.data.theme.ThemeHelper;

import java.util.ArrayList;

public class PasscodeView extends RelativeLayout {

    private static final int LIMIT_PASSCODE_LENGTH = 4;
    /**
     * Button ids in keypad order; a button's position in this array is the value recorded when it
     * is pressed.
     */
    public int[] imgIds = {R.id.img_passcode_view_number_0, R.id.img_passcode_view_number_1,
            R.id.img_passcode_view_number_2, R.id.img_passcode_view_number_3, R.id.img_passcode_view_number_4,
            R.id.img_passcode_view_number_5, R.id.img_passcode_view_number_6, R.id.img_passcode_view_number_7,
            R.id.img_passcode_view_number_8, R.id.img_passcode_view_number_9};
    /**
     * Listeners are appended and never removed, and each is called in the order added.
     */
    ArrayList<OnPasswordListener> passwordListeners = new ArrayList<>();

    ArrayList<Integer> pressedNumbers;

    private ImageView mImgDelete, mImgCancel;
    private PasscodeTheme mTheme;
    private ImageView[] mImgNumbers;
    private OnClickCancelListener mOnClickCancelListener;

    public PasscodeView(Context context) {
        super(context);
        init();
    }

    public PasscodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_passcode_view, this);

        mImgDelete = findViewById(R.id.img_passcode_view_delete);
        mImgCancel = findViewById(R.id.img_passcode_view_cancel);
        mImgNumbers = new ImageView[imgIds.length];
        for (int i = 0; i < imgIds.length; i++) {
            mImgNumbers[i] = (ImageView) findViewById(imgIds[i]);
        }

        mImgDelete.setVisibility(INVISIBLE);
        pressedNumbers = new ArrayList<>();

        // The default theme is fetched at construction, so initIcon has drawables before any
        // setTheme call.
        mTheme = (PasscodeTheme) ThemeHelper.getInstance(getContext()).getTheme(0, 1);
        initListener();
        initIcon();
    }

    private void initListener() {
        for (int i = 0; i < imgIds.length; i++) {
            // Copied into a final local so each click handler keeps its own index.
            final int index = i;
            findViewById(imgIds[index]).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickNumber(index);
                }
            });
        }

        mImgDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDelete();
            }
        });
        mImgCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCancel();
            }
        });
    }

    private void initIcon() {
        // The last icon of the theme (index imgIds.length) belongs to the cancel button
        for (int i = 0; i <= imgIds.length; i++) {
            StateListDrawable stateListDrawable = new StateListDrawable();
            // StateListDrawable picks the first state that matches, so the pressed and focused
            // entries must come before the empty state set, which matches everything. Each theme
            // array must hold imgIds.length + 1 = 11 entries, or the last index fails.
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(mTheme.imgActiveIconIds[i]));
            stateListDrawable.addState(new int[]{android.R.attr.state_focused}, getResources().getDrawable(mTheme.imgActiveIconIds[i]));
            stateListDrawable.addState(new int[0], getResources().getDrawable(mTheme.imgIconIds[i]));
            if (i < imgIds.length) {
                mImgNumbers[i].setImageDrawable(stateListDrawable);
            } else {
                mImgCancel.setImageDrawable(stateListDrawable);
            }
        }
    }

    /**
     * Input is cleared before the listener runs, so the listener sees an empty entry.
     */
    private void onClickCancel() {
        reset();
        if (mOnClickCancelListener != null) {
            mOnClickCancelListener.onClickCancel();
        }
    }

    private void onClickDelete() {

    }

    /**
     * Example: pressing the buttons at indexes 1, 2, 3, 4 from empty fires onPasswordStart once,
     * onPasswordInput with 1 to 4, and onPasswordDetected with the string "[1, 2, 3, 4]" from
     * ArrayList.toString. Detection fires only on the press that makes the count exactly four.
     */
    private void onClickNumber(int index) {
        if (pressedNumbers.isEmpty()) {
            for (OnPasswordListener listener : passwordListeners) {
                listener.onPasswordStart();
            }
        }
        pressedNumbers.add(index);
        for (OnPasswordListener listener : passwordListeners) {
            listener.onPasswordInput(pressedNumbers.size());
        }
        if (pressedNumbers.size() == LIMIT_PASSCODE_LENGTH) {
            for (OnPasswordListener listener : passwordListeners) {
                listener.onPasswordDetected(pressedNumbers.toString());
            }
        }
    }

    public void addOnPasswordListener(OnPasswordListener listener) {
        passwordListeners.add(listener);
    }

    public void reset() {
        pressedNumbers.clear();
    }

    public void setCancelButtonVisibility(boolean isShow) {
        mImgCancel.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }

    public void setOnClickCancelListener(OnClickCancelListener listener) {
        mOnClickCancelListener = listener;
    }

    public void setTheme(PasscodeTheme theme) {
        // Themes are compared by id only, so passing a theme with the current id changes nothing.
        if (theme.getId() != mTheme.getId()) {
            mTheme = theme;
            initIcon();
            invalidate();
        }
    }

    public interface OnClickCancelListener {
        void onClickCancel();
    }
}
