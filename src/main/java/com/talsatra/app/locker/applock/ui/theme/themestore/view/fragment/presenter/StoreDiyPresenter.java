/*
 * Loads the theme list for a type from ThemeHelper. It hands that list to the view together with
 * the current theme index and type from ThemeModules. changeTheme only asks the view to open DIY
 * setup at an index.
 */
package com.talsatra.app.locker.applock.ui.theme.themestore.view.fragment.presenter;

import com.talsatra.app.locker.applock.ui.base.BasePresenter;
import com.talsatra.app.locker.applock.ui.theme.themestore.view.fragment.view.StoreMvpView;
import com.obralix.lock.themes.data.entity.BaseTheme;
import com.obralix.lock.themes.data.theme.ThemeHelper;

import java.util.ArrayList;

public class StoreDiyPresenter extends BasePresenter<StoreMvpView> {
    private int mType = 0; // No use
    ThemeHelper themeHelper;
    ArrayList<BaseTheme> themes;

    public void changeTheme(int index) {
        getMvpView().startDiySetup(index);
    }

    public void initData(int type) {
        this.mType = type;
        // The view's context is read from getMvpView here and twice more below, so the view has to
        // be attached before initData runs.
        themeHelper = ThemeHelper.getInstance(getMvpView().getContext());
        themes = themeHelper.getListThemes(type);

        getMvpView().updateListThemes(themes, getThemeModules().getCurrentThemeIndex(getMvpView().getContext())
              , getThemeModules().getCurrentTypeTheme(getMvpView().getContext()));
    }
}
