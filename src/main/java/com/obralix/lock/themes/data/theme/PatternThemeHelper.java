/*
 * Builds the built-in pattern themes once, on the first getInstance, with one theme for each
 * shared background. Every node shares the same normal and active icon, and lookups by index are
 * clamped to the list.
 */
package com.obralix.lock.themes.data.theme;

import com.obralix.lock.themes.R;
import com.obralix.lock.themes.data.entity.PatternTheme;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The built-in pattern themes. A theme's id is its position in the list.
 */
public class PatternThemeHelper {
    private static PatternThemeHelper instance;
    private final List<PatternTheme> mThemes = new ArrayList<>();

    public static PatternThemeHelper getInstance() {
        if (instance == null) {
            instance = new PatternThemeHelper();
        }
        return instance;
    }

    private PatternThemeHelper() {
        for (int i = 0; i < ThemeHelper.BACKGROUNDS.length; i++) {
            PatternTheme theme = new PatternTheme();
            theme.withDefaults(i, ThemeHelper.BACKGROUNDS[i], R.color.theme_text);
            // Fills all nine slots created by PatternTheme's constructor, so every node looks the
            // same.
            Arrays.fill(theme.imgIconIds, R.drawable.pattern_node_normal);
            Arrays.fill(theme.imgActiveIconIds, R.drawable.pattern_node_active);
            mThemes.add(theme);
        }
    }

    public List<PatternTheme> getDefaultThemeSubject() {
        return mThemes;
    }

    /**
     * An index past either end gives the nearest theme.
     */
    public PatternTheme getThemeDefaultByIndex(int index) {
        // Clamps like the passcode list: an index below 0 gives the first theme, and one past the
        // end gives the last.
        return mThemes.get(ThemeHelper.clamp(index, mThemes.size()));
    }
}
