/*
 * Persists password setup results through the shared ThemeModules instance, passing the context
 * given at construction to each write; saveThemeData stores the theme index first and then the
 * type code, where 0 is pattern and 1 is pass code.
 */
package com.talsatra.app.locker.applock.ui.setup.view.fragment.setuppassword.model;

import android.content.Context;

import com.obralix.lock.themes.ThemeModules;

public class SetupPasswordModel {

    private Context mContext;

    public SetupPasswordModel(Context mContext) {
        this.mContext = mContext;
    }

    public ThemeModules getThemeModules() {
        return ThemeModules.getInstance();
    }

    public void savePassword(String newPass) {
        getThemeModules().setLockedPassword(mContext, newPass);
    }

    public void savePhoto(String path) {
        getThemeModules().saveDiyPhoto(mContext, path);
    }

    /**
     * @param typeTheme :
     *                  0 - pattern
     *                  1 - pass code
     */
    public void saveThemeData(int currentThemeIndex, int typeTheme) {
        getThemeModules().setCurrentThemeIndex(mContext, currentThemeIndex);
        getThemeModules().setCurrentTypeTheme(mContext, typeTheme);
    }
}
