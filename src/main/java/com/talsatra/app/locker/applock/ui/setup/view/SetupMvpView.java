/*
 * Calls the setup presenter makes to apply a theme background and hide the step image.
 */
package com.talsatra.app.locker.applock.ui.setup.view;

import com.talsatra.app.locker.applock.ui.base.BaseMvpView;

public interface SetupMvpView extends BaseMvpView {
    void setBackgroundImage(int drawableResId);

    void hideFirstSetupIcons();
}
