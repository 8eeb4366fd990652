/*
 * A passcode status area that pairs a state text line with an IndicatorView linked to a
 * PasscodeView. A text watcher ties the two together: any non-empty state text hides and resets
 * the indicator, and empty text shows it again. As a result, setText switches the area between a
 * message and the progress display.
 */
package com.obralix.lock.themes.custom.passcode;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obralix.lock.themes.R;
import com.obralix.lock.themes.custom.IndicatorView;
import com.obralix.lock.themes.data.entity.PasscodeTheme;

public class PasscodeStatusView extends RelativeLayout {

    private IndicatorView mIndicatorView;
    private TextView mTvState;
    private PasscodeTheme mTheme;

    public PasscodeStatusView(Context context) {
        super(context);
        init(null);
    }

    public PasscodeStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_passcode_status_view, this);
        mTvState = findViewById(R.id.tv_passcode_status_view_state);
        mIndicatorView = findViewById(R.id.indicator_view_passcode_status);
    }

    /**
     * initListener must run after init, since it attaches to the text view that init finds.
     */
    private void init(AttributeSet attrs) {
        init();
        initListener();
    }

    private void initListener() {
        mTvState.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: setText("Wrong") leaves the indicator invisible and cleared, and a
                // later setText("") brings it back.
                if (s.length() != 0) {
                    mIndicatorView.setVisibility(INVISIBLE);
                    mIndicatorView.reset();
                } else mIndicatorView.setVisibility(VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void reset() {
        mIndicatorView.reset();
    }

    public void setText(CharSequence text) {
        this.mTvState.setText(text);
    }

    public void setTextColor(int color) {
        this.mTvState.setTextColor(color);
    }

    public void setTheme(PasscodeTheme theme) {
        mTheme = theme;
        mIndicatorView.setTheme(theme);
    }

    public void setupWithPassCodeView(PasscodeView passCodeView) {
        // Linking is delegated to the indicator; this view holds no reference to the passcode view
        // itself.
        mIndicatorView.setupWithPasscodeView(passCodeView);
    }
}
