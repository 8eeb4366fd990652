/*
 * Builds the built-in passcode themes once, on the first getInstance, with one theme for each
 * shared background and the same digit icons in each. Lookups by index are clamped, so an index
 * read from settings can't fall outside the list.
 */
package com.obralix.lock.themes.data.theme;

import com.obralix.lock.themes.R;
import com.obralix.lock.themes.data.entity.PasscodeTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * The built-in passcode themes. A theme's id is its position in the list.
 */
public class PasscodeThemeHelper {
    /**
     * Eleven entries match PasscodeTheme's eleven slots: digits 0-9 at their own index, then the
     * cancel cross at 10.
     */
    private static final int[] DIGITS = {R.drawable.number_0, R.drawable.number_1, R.drawable.number_2,
            R.drawable.number_3, R.drawable.number_4, R.drawable.number_5, R.drawable.number_6,
            R.drawable.number_7, R.drawable.number_8, R.drawable.number_9, R.drawable.ic_cross};
    private static final int[] DIGITS_ACTIVE = {R.drawable.number_active_0, R.drawable.number_active_1,
            R.drawable.number_active_2, R.drawable.number_active_3, R.drawable.number_active_4,
            R.drawable.number_active_5, R.drawable.number_active_6, R.drawable.number_active_7,
            R.drawable.number_active_8, R.drawable.number_active_9, R.drawable.ic_cross_active};
    private static PasscodeThemeHelper instance;
    private final List<PasscodeTheme> mThemes = new ArrayList<>();

    public static PasscodeThemeHelper getInstance() {
        if (instance == null) {
            instance = new PasscodeThemeHelper();
        }
        return instance;
    }

    private PasscodeThemeHelper() {
        for (int i = 0; i < ThemeHelper.BACKGROUNDS.length; i++) {
            PasscodeTheme theme = new PasscodeTheme();
            theme.withDefaults(i, ThemeHelper.BACKGROUNDS[i], R.color.theme_text);
            // Cloning gives each theme its own arrays, so editing one theme's icons leaves the
            // others and this table unchanged.
            theme.imgIconIds = DIGITS.clone();
            theme.imgActiveIconIds = DIGITS_ACTIVE.clone();
            mThemes.add(theme);
        }
    }

    public List<PasscodeTheme> getDefaultThemeSubject() {
        // Returns the live list, so changes made by a caller are seen by every later caller.
        return mThemes;
    }

    /**
     * An index past either end gives the nearest theme.
     */
    public PasscodeTheme getThemeDefaultByIndex(int index) {
        // With five themes, 7 gives the last theme (index 4) and -1 gives the first.
        return mThemes.get(ThemeHelper.clamp(index, mThemes.size()));
    }
}
