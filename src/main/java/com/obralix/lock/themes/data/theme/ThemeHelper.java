package com.obralix.lock.themes.data.theme;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obralix.lock.themes.R;
import com.obralix.lock.themes.ThemeModules;
import com.obralix.lock.themes.data.entity.BaseTheme;
import com.obralix.lock.themes.data.entity.DiyTheme;
import com.obralix.lock.themes.data.preference.PreferencesThemeHelper;

import java.util.ArrayList;

/**
 * The built-in themes of the three styles (0 pattern, 1 passcode, 2 DIY), the theme in use, and
 * the theme picked for a password being set up or reset.
 */
public class ThemeHelper {
    static final int[] BACKGROUNDS = {R.drawable.theme_bg_0, R.drawable.theme_bg_1, R.drawable.theme_bg_2,
            R.drawable.theme_bg_3, R.drawable.theme_bg_4};
    private static ThemeHelper instance;
    private final ArrayList<BaseTheme> mDiyThemes = new ArrayList<>();
    private int mSelectedIndex = -1;
    private int mSelectedStyle = -1;

    public static ThemeHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ThemeHelper();
        }
        return instance;
    }

    private ThemeHelper() {
        for (int i = 0; i < BACKGROUNDS.length; i++) {
            mDiyThemes.add(new DiyTheme().withDefaults(i, BACKGROUNDS[i], R.color.theme_text));
        }
    }

    static int clamp(int index, int size) {
        return Math.max(0, Math.min(index, size - 1));
    }

    /**
     * The built-in themes of a style; an unknown style gives the pattern themes.
     */
    public ArrayList<BaseTheme> getListThemes(int style) {
        if (style == 2) return mDiyThemes;
        return new ArrayList<BaseTheme>(style == 1 ? PasscodeThemeHelper.getInstance().getDefaultThemeSubject()
                : PatternThemeHelper.getInstance().getDefaultThemeSubject());
    }

    public BaseTheme getTheme(int index, int style) {
        ArrayList<BaseTheme> themes = getListThemes(style);
        return themes.get(clamp(index, themes.size()));
    }

    /**
     * The built-in theme of the saved style: the DIY theme at the saved index, or the default
     * pattern or passcode theme in use.
     */
    public BaseTheme getCurrentTheme(Context context) {
        ThemeModules modules = ThemeModules.getInstance();
        int style = modules.getCurrentTypeTheme(context);
        if (style == 2) {
            return getTheme(modules.getCurrentThemeIndex(context), 2);
        }
        return getTheme(modules.getIndexUseThemeDefaults(context), style);
    }

    public DiyTheme getDiyThemeSelect(Context context) {
        return (DiyTheme) getTheme(PreferencesThemeHelper.getInstance(context).getDiyIndexSelect(), 2);
    }

    /**
     * The photo paths of the DIY keys, in key order.
     */
    public ArrayList<String> getDiyPathPhotos(Context context) {
        String json = PreferencesThemeHelper.getInstance(context).getDiyPhoto();
        if (TextUtils.isEmpty(json)) return new ArrayList<>();
        return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    /**
     * The theme picked for the password being set up; the current theme when none is picked.
     */
    public BaseTheme getSelectedTheme(Context context) {
        if (mSelectedStyle < 0) return getCurrentTheme(context);
        return getTheme(mSelectedIndex, mSelectedStyle);
    }

    public void setSelectedTheme(Context context, BaseTheme theme) {
        setSelectedThemeIndex(context, theme.getId());
        setSelectedThemeStyle(context, theme.getStyle());
    }

    public void setSelectedThemeIndex(Context context, int index) {
        mSelectedIndex = index;
    }

    public void setSelectedThemeStyle(Context context, int style) {
        mSelectedStyle = style;
    }
}
