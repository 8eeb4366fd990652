/*
 * Supplies the built-in theme subjects: a default pattern subject and a default passcode subject
 * built from the bundled theme helpers, plus one pattern subject and one passcode subject for each
 * of five fixed package ids. It also maps a subject or a package id to a display name and a
 * thumbnail resource. The two default subjects are built on first request and then kept in fields,
 * so their per-theme applied flags reflect the stored selection at that moment only.
 */
package com.obralix.lock.themes;

import android.content.Context;

import com.obralix.lock.themes.data.entity.PasscodeTheme;
import com.obralix.lock.themes.data.entity.PatternTheme;
import com.obralix.lock.themes.data.preference.PreferencesThemeHelper;
import com.obralix.lock.themes.data.theme.PasscodeThemeHelper;
import com.obralix.lock.themes.data.theme.PatternThemeHelper;
import com.obralix.lock.themes.object.Theme;
import com.obralix.lock.themes.object.ThemeSubject;

import java.util.ArrayList;

public class ThemeSubjectHelper {
    /**
     * Created on the first call. The default subjects are cached in this instance, so every caller
     * gets the same objects, including the ones ThemeModules inserts into its lists.
     */
    private static ThemeSubjectHelper instance;

    public static ThemeSubjectHelper getInstance() {
        if (instance == null) {
            instance = new ThemeSubjectHelper();
        }

        return instance;
    }

    /**
     * These are parallel arrays: entry i of the name array and of both thumbnail arrays belongs to
     * package id i. Loops run to this array's length, so all four arrays must keep the same order
     * and have at least this many entries.
     */
    private final static String[] defaultThemeAppIds = new String[]{
            "com.obralix.applock.abstracts",
            "com.obralix.applock.entertainment",
            "com.obralix.applock.holidays",
            "com.obralix.applock.nature",
            "com.obralix.applock.sociallife"
    };

    private final static int[] defaultNameIds = new int[]{
            R.string.theme_abstract,
            R.string.theme_entertainment,
            R.string.theme_holidays,
            R.string.theme_nature,
            R.string.theme_sociallife
    };

    private final static int[] patternThumbIds = new int[]{
            R.drawable.abstract_thumb_pattern,
            R.drawable.entertainment_thumb_pattern,
            R.drawable.holidays_thumb_pattern,
            R.drawable.nature_thumb_pattern,
            R.drawable.sociallife_thumb_pattern
    };

    private final static int[] passcodeThumbIds = new int[]{
            R.drawable.abstract_thumb_passcode,
            R.drawable.entertainment_thumb_passcode,
            R.drawable.holidays_thumb_passcode,
            R.drawable.nature_thumb_passcode,
            R.drawable.sociallife_thumb_passcode
    };

    /**
     * Each is built once by the builders below and then reused; nothing in this class resets them.
     */
    private ThemeSubject mDefaultPatterns;
    private ThemeSubject mDefaultPassCodes;

    private PreferencesThemeHelper getPreferencesThemeHelper(Context context) {
        return PreferencesThemeHelper.getInstance(context);
    }

    /**
     * Fills the default pattern subject with one Theme for each bundled pattern theme. An entry is
     * marked applied when the stored type is 0 and its position matches the stored default index.
     */
    private void getDefaultPatternThemes(Context context) {
        mDefaultPatterns = new ThemeSubject();
        mDefaultPatterns.setName(context.getString(R.string.theme_default));
        mDefaultPatterns.setIsThemeDefault(true);
        mDefaultPatterns.setTypeTheme(0);
        mDefaultPatterns.setThumbDrawId(R.drawable.pattern_preview1);

        ArrayList<Theme> themes = new ArrayList<>();
        // Pattern
        for (PatternTheme patternTheme : PatternThemeHelper.getInstance().getDefaultThemeSubject()) {
            int index = PatternThemeHelper.getInstance().getDefaultThemeSubject().indexOf(patternTheme);
            Theme theme = new Theme();
            theme.setThumbDrawId(patternTheme.getImagePreviewId());
            theme.setApplied(isThemeInDefaultApplied(context, index, 0));
            themes.add(theme);
        }
        mDefaultPatterns.setAllThemes(themes);
    }

    /**
     * Works like the pattern builder, using type 1 and the bundled passcode themes.
     */
    private void getDefaultPasscodeThemes(Context context) {
        mDefaultPassCodes = new ThemeSubject();
        mDefaultPassCodes.setName(context.getString(R.string.theme_default));
        mDefaultPassCodes.setIsThemeDefault(true);
        mDefaultPassCodes.setTypeTheme(1);
        mDefaultPassCodes.setThumbDrawId(R.drawable.passcode_preview1);

        ArrayList<Theme> themes = new ArrayList<>();
        // Passcode
        for (PasscodeTheme passcodeTheme : PasscodeThemeHelper.getInstance().getDefaultThemeSubject()) {
            int index = PasscodeThemeHelper.getInstance().getDefaultThemeSubject().indexOf(passcodeTheme);
            Theme theme = new Theme();
            theme.setThumbDrawId(passcodeTheme.getImagePreviewId());
            theme.setApplied(isThemeInDefaultApplied(context, index, 1));
            themes.add(theme);
        }
        mDefaultPassCodes.setAllThemes(themes);
    }


    public ThemeSubject getDefaultPatternThemeSubject(Context context) {
        if (mDefaultPatterns == null)
            getDefaultPatternThemes(context);
        return mDefaultPatterns;
    }

    public ThemeSubject getDefaultPasscodeThemeSubject(Context context) {
        if (mDefaultPassCodes == null)
            getDefaultPasscodeThemes(context);
        return mDefaultPassCodes;
    }

    /**
     * Returns twelve subjects in a fixed order: pattern default, five pattern subjects, passcode
     * default, five passcode subjects. The package subjects get no Theme list here, only a name,
     * id, thumbnail and type.
     */
    public ArrayList<ThemeSubject> initThemes(Context context) {
        ArrayList<ThemeSubject> themeSubjects = new ArrayList<>();

        themeSubjects.add(getDefaultPatternThemeSubject(context));

        for (int i = 0; i < defaultThemeAppIds.length; i++) {
            ThemeSubject themeSubject = new ThemeSubject();
            themeSubject.setName(context.getString(defaultNameIds[i]));
            themeSubject.setAppId(defaultThemeAppIds[i]);
            themeSubject.setThumbDrawId(patternThumbIds[i]);
            themeSubject.setTypeTheme(0);

            themeSubjects.add(themeSubject);
        }

        themeSubjects.add(getDefaultPasscodeThemeSubject(context));

        for (int i = 0; i < defaultThemeAppIds.length; i++) {
            ThemeSubject themeSubject = new ThemeSubject();
            themeSubject.setName(context.getString(defaultNameIds[i]));
            themeSubject.setAppId(defaultThemeAppIds[i]);
            themeSubject.setThumbDrawId(passcodeThumbIds[i]);
            themeSubject.setTypeTheme(1);

            themeSubjects.add(themeSubject);
        }

        return themeSubjects;
    }

    /**
     * A known package id takes priority and gives its localized name. Otherwise a default subject
     * gets the generic default name, and any other subject keeps its own name.
     */
    public String getDisplayName(Context mContext, ThemeSubject mThemeSubject) {
        for (int i = 0; i < defaultThemeAppIds.length; i++) {
            if (defaultThemeAppIds[i].equals(mThemeSubject.getAppId())) {
                return mContext.getString(defaultNameIds[i]);
            }
        }


        if (mThemeSubject.isThemeDefault())
            return mContext.getString(R.string.theme_default);
        else
            return mThemeSubject.getName();
    }

    /**
     * Null gives the loading icon. A default subject gets the pattern preview for type 0 and the
     * passcode preview for any other type, and package subjects go through the id lookup below.
     */
    public int getDrawIdByIdTheme(ThemeSubject themeSubject) {
        if (themeSubject == null)
            return R.drawable.ic_theme_loading;
        if (themeSubject.isThemeDefault()) {
            return themeSubject.getTypeTheme() == 0 ? R.drawable.pattern_preview1 : R.drawable.passcode_preview1;
        } else {
            return getDrawIdByIdTheme(themeSubject.getAppId(), themeSubject.getTypeTheme());
        }
    }

    /**
     * Unknown package ids give the loading icon. Type 0 picks the pattern thumbnail and any other
     * type picks the passcode thumbnail for the same index.
     */
    public int getDrawIdByIdTheme(String bundleId, int typeTheme) {
        for (int i = 0; i < defaultThemeAppIds.length; i++) {
            if (defaultThemeAppIds[i].equals(bundleId)) {
                return typeTheme == 0 ? patternThumbIds[i] : passcodeThumbIds[i];
            }
        }
        return R.drawable.ic_theme_loading;
    }


    /**
     * Reads the same stored value as ThemeModules.getIndexUseThemeDefaults.
     */
    public int getIndexUseThemeDefaults(Context context) {
        return getPreferencesThemeHelper(context).getIndexUseThemeDefault();
    }

    /**
     * Compares only the stored type and the default index; the use-defaults flag is not read.
     */
    private boolean isThemeInDefaultApplied(Context context, int themeIndexSelected, int themeType) {
        return getCurrentTypeTheme(context) == themeType
                && getIndexUseThemeDefaults(context) == themeIndexSelected;
    }

    /**
     * Reads the same stored value as ThemeModules.getCurrentTypeTheme.
     */
    public int getCurrentTypeTheme(Context context) {
        return getPreferencesThemeHelper(context).getCurrentThemeStyle();
    }

}
