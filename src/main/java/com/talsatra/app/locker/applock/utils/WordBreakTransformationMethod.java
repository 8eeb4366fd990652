/*
 * Swaps ordinary hyphens and spaces in displayed text for their non-breaking forms, so text shown
 * through it wraps only at other characters. One shared instance is handed out by getInstance.
 */
package com.talsatra.app.locker.applock.utils;

import android.text.method.ReplacementTransformationMethod;

public class WordBreakTransformationMethod extends ReplacementTransformationMethod {
    private static WordBreakTransformationMethod instance;
    private static char[] dash =
            new char[]{
                    (char) 0x002D,      // Hyphen-minus
                    (char) 0x2011       // Non-breaking hyphen
            };
    private static char[] space =
            new char[]{
                    (char) 0x0020,      // Space
                    (char) 0x00A0       // No-break space
            };
    /**
     * Paired index by index with replacement: original[0], the hyphen-minus, is shown as
     * replacement[0], the non-breaking hyphen, and the space likewise becomes a no-break space.
     */
    private static char[] original =
            new char[]{
                    dash[0],
                    space[0]
            };
    private static char[] replacement =
            new char[]{
                    dash[1],
                    space[1]
            };

    private WordBreakTransformationMethod() {
    }

    /**
     * Creates the instance on first use; the method holds no per-view state, so one object can
     * serve every view.
     */
    public static WordBreakTransformationMethod getInstance() {
        if (instance == null)
            instance = new WordBreakTransformationMethod();

        return instance;
    }

    @Override
    protected char[] getOriginal() {
        return original;
    }

    @Override
    protected char[] getReplacement() {
        return replacement;
    }
}
