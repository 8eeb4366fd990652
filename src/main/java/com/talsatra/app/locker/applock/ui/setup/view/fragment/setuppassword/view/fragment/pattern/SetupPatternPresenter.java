/*
 * Holds the pattern setup state machine. Each drawn pattern arrives as a JSON list of points and
 * is first checked for length. An acceptable first pattern is saved and moves the state from
 * CHOOSING_PATTERN to CONFIRMING_PATTERN. A second one either confirms it or is reported as not
 * matching. Results go to the attached SetupPatternMvpView.
 */
package com.talsatra.app.locker.applock.ui.setup.view.fragment.setuppassword.view.fragment.pattern;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talsatra.app.locker.applock.ui.base.BasePresenter;
import com.talsatra.app.locker.applock.utils.AppUtils;
import com.obralix.lock.themes.custom.pattern.Point;
import com.obralix.lock.themes.data.entity.BaseTheme;
import com.obralix.lock.themes.data.entity.PatternTheme;
import com.obralix.lock.themes.data.theme.ThemeHelper;

import java.util.List;

public class SetupPatternPresenter extends BasePresenter<SetupPatternMvpView> {

    public static final int NOT_INIT = 0;
    public static final int CHOOSING_PATTERN = 1;
    public static final int CONFIRMING_PATTERN = 2;
    private int mState = CHOOSING_PATTERN;
    /**
     * Set only after a pattern passes the length check in the choosing state, so it is non-null
     * when isPatternMatched runs.
     */
    private String mSavedPassword;

    public int getCurrentState() {
        return mState;
    }

    public void initData() {
        if (AppUtils.isAppSetupFinished()) {
            BaseTheme theme = ThemeHelper.getInstance(getMvpView().getContext()).getSelectedTheme(getMvpView().getContext());
            // Style 0 is a pattern theme
            if (theme.getStyle() == 0) {
                getMvpView().setPassTheme((PatternTheme) theme);
            }
        }
    }

    public void refresh() {
        mState = CHOOSING_PATTERN;
        getMvpView().refreshLayout();
    }


    private boolean isAcceptablePattern(String pattern) {
        // Gson parses the pattern string into Point objects, and only their count is used: a
        // drawing through 3 points gives size 3 and is rejected.
        List<Point> list = new Gson().fromJson(pattern, new TypeToken<List<Point>>() {
        }.getType());
        // A pattern needs at least 4 points
        return list.size() >= 4;
    }

    private boolean isPatternMatched(String pattern) {
        return mSavedPassword.equals(pattern);
    }

    public void onPatternStart() {
        // Passes the current state, though the pattern view clears its prompt whatever the state
        // is.
        getMvpView().updateStateText(mState);
    }

    public void onPatternDetected(String pattern) {
        // The length check comes before the state check, so a short pattern never changes the
        // state or the saved pattern.
        if (!isAcceptablePattern(pattern)) {
            getMvpView().onPatternNotAcceptable();
        } else if (mState == CHOOSING_PATTERN) {
            mSavedPassword = pattern;
            getMvpView().switchToConfirmingState();
            mState = CONFIRMING_PATTERN;
        } else if (mState == CONFIRMING_PATTERN) {
            // A mismatch keeps the confirming state; only refresh goes back to choosing.
            if (isPatternMatched(pattern)) {
                getMvpView().onPatternConfirmed(pattern);
            } else {
                getMvpView().onPatternNotMatched();
            }
        }
    }


}
