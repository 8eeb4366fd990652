/*
 * Runs the pattern step of setup: the user draws a pattern, then draws it again to confirm.
 * PatternView events go to SetupPatternPresenter, which checks the pattern length and holds the
 * state and the first pattern. The presenter calls back through SetupPatternMvpView to set the
 * prompt, clear the grid or pass on the confirmed pattern. The confirmed pattern goes to the
 * CheckAuthenUnlockListener set by the host, and onRefresh restarts the flow.
 */
package com.talsatra.app.locker.applock.ui.setup.view.fragment.setuppassword.view.fragment.pattern;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.setup.view.fragment.setuppassword.view.fragment.BaseSetupPasswordFragment;
import com.obralix.lock.themes.custom.CheckAuthenUnlockListener;
import com.obralix.lock.themes.custom.OnPasswordListener;
import com.obralix.lock.themes.custom.pattern.PatternView;
import com.obralix.lock.themes.custom.view.ScaledImageView;
import com.obralix.lock.themes.data.entity.PatternTheme;

public class SetupPatternFragment extends BaseSetupPasswordFragment implements OnPasswordListener, SetupPatternMvpView {

    private PatternView mPatternView;

    private TextView mTvState;
    private ScaledImageView mImgDefaultIcon;

    private SetupPatternPresenter mPresenter;

    private CheckAuthenUnlockListener mPasswordCheckListener;

    /**
     * The presenter is created in onCreateView, so this needs the view to exist first.
     */
    @Override
    public int getCurrentState() {
        return mPresenter.getCurrentState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_pattern, container, false);
        mPresenter = new SetupPatternPresenter();
        mPresenter.attachView(this);

        initView(view);
        initListener();
        // Runs after initView because any theme it applies touches mPatternView and mTvState;
        // unlike the passcode fragment, no prompt text is set here.
        mPresenter.initData();
        return view;
    }

    private void initView(View view) {
        mPatternView = view.findViewById(R.id.pv_setup_pattern);
        mTvState = view.findViewById(R.id.tv_state_setup_pattern);
        mImgDefaultIcon = view.findViewById(R.id.img_setup_pattern_default_icon);
        // Shown at first; setPassTheme hides it for a non-default theme.
        mImgDefaultIcon.setVisibility(View.VISIBLE);
    }

    private void initListener() {
        mPatternView.setOnPasswordListener(this);
    }

    @Override
    public void onPasswordStart() {
        mPresenter.onPatternStart();
    }

    @Override
    public void onPasswordDetected(final String password) {
        mPresenter.onPatternDetected(password);
    }

    @Override
    public void switchToConfirmingState() {
        // Called once the first acceptable pattern is saved; the grid is cleared for the second
        // drawing.
        mTvState.setText(getText(R.string.draw_pattern_again));
        mPatternView.reset();
    }

    @Override
    public void onPatternNotAcceptable() {
        // A short pattern is rejected in either state without changing it, so in the confirming
        // state the first pattern is kept.
        mTvState.setText(getText(R.string.warning_pattern_not_acceptable));
        mPatternView.reset();
    }

    @Override
    public void onPatternNotMatched() {
        // The presenter stays in the confirming state, so the next drawing is compared with the
        // same first pattern.
        mTvState.setText(getText(R.string.pattern_not_matched));
        mPatternView.reset();
    }

    @Override
    public void onPatternConfirmed(String password) {
        // Without a listener the confirmed pattern is not passed on.
        if (mPasswordCheckListener != null) mPasswordCheckListener.onPasswordConfirmed(password);
    }

    /**
     * Called from the presenter's refresh after it returns to CHOOSING_PATTERN.
     */
    public void refreshLayout() {
        mPatternView.reset();
        mTvState.setText(getText(R.string.draw_locker_pattern));
    }

    /**
     * The state argument is ignored: the prompt is cleared whenever drawing starts.
     */
    @Override
    public void updateStateText(int state) {
        mTvState.setText("");
    }

    @Override
    public void setPassTheme(PatternTheme patternTheme) {
        // A null theme is ignored, and each view is checked so an unbound one is skipped.
        if (patternTheme != null) {
            if (mPatternView != null) {
                mPatternView.setTheme(patternTheme);
            }
            if (mTvState != null) {
                // The theme's text color is a resource id, resolved through getResources.
                mTvState.setTextColor(getResources().getColor(patternTheme.getTextColor()));
            }
            // Theme id 1 is the default theme, which shows the default icon
            setDefaultIconVisibility(patternTheme.getId() == 1);
        }
    }

    /**
     * Point-by-point input is not used; only start and completion drive the flow.
     */
    @Override
    public void onPasswordInput(int length) {
    }

    @Override
    public void setPasswordCheckListener(CheckAuthenUnlockListener passwordCheckListener) {
        this.mPasswordCheckListener = passwordCheckListener;
    }


    @Override
    public void setDefaultIconVisibility(final boolean visible) {
        // If the icon view is already bound, the visibility is set at once; otherwise a
        // CountDownTimer retries.
        if (mImgDefaultIcon != null)
            mImgDefaultIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        else {
            // Ticks every 50 ms for 500 ms and applies the visibility on any tick where the icon
            // view is bound; if it never is, nothing changes.
            CountDownTimer timer = new CountDownTimer(500, 50) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (mImgDefaultIcon != null) {
                        mImgDefaultIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                        onFinish();
                    }
                }

                @Override
                public void onFinish() {
                }
            };
            timer.start();
        }
    }

    @Override
    public void onRefresh() {
        // The presenter exists only after onCreateView, so earlier refresh requests are skipped.
        if (mPresenter != null)
            mPresenter.refresh();
    }
}
