/*
 * Callbacks a theme store presenter uses to drive its screen. They show a theme list with the
 * current index and type, open DIY setup, and request a refresh.
 */
package com.talsatra.app.locker.applock.ui.theme.themestore.view.fragment.view;

import com.talsatra.app.locker.applock.ui.base.BaseMvpView;
import com.obralix.lock.themes.data.entity.BaseTheme;

import java.util.ArrayList;

/**
 * Store Mvp view
 */

public interface StoreMvpView extends BaseMvpView {
    void updateListThemes(ArrayList<BaseTheme> themes , int selectedThemeIndex  , int selectedTypeTheme);
    void startDiySetup(int diyThemeIndex);
    void requestUpdateView();
}
