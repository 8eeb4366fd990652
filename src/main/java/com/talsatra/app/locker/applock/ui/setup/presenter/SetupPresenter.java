/*
 * Supplies the setup screen's starting look, and only when setup is already marked finished. In
 * that case it hides the step image and shows the background of the currently selected theme.
 * Otherwise the view is left as the layout defines it.
 */
package com.talsatra.app.locker.applock.ui.setup.presenter;

import com.talsatra.app.locker.applock.ui.base.BasePresenter;
import com.talsatra.app.locker.applock.ui.setup.view.SetupMvpView;
import com.talsatra.app.locker.applock.utils.AppUtils;
import com.obralix.lock.themes.data.entity.BaseTheme;
import com.obralix.lock.themes.data.theme.ThemeHelper;

public class SetupPresenter extends BasePresenter<SetupMvpView> {

    public void initData() {
        if (AppUtils.isAppSetupFinished()) {
            getMvpView().hideFirstSetupIcons();

            BaseTheme theme = ThemeHelper.getInstance(getMvpView().getContext()).getSelectedTheme(getMvpView().getContext());
            getMvpView().setBackgroundImage(theme.getImgBgId());
        }
    }
}
