/*
 * Callbacks the pattern presenter drives on its view: prompt text, the switch to confirming, a
 * too-short pattern, a mismatch, the confirmed pattern, the theme and a reset.
 */
package com.talsatra.app.locker.applock.ui.setup.view.fragment.setuppassword.view.fragment.pattern;

import com.talsatra.app.locker.applock.ui.base.BaseMvpView;
import com.obralix.lock.themes.data.entity.PatternTheme;

public interface SetupPatternMvpView extends BaseMvpView {

    void updateStateText(int mode);

    void switchToConfirmingState();

    void onPatternNotAcceptable();

    void onPatternNotMatched();

    void onPatternConfirmed(String password);

    void setPassTheme(PatternTheme theme);

    void refreshLayout();

}
