package com.obralix.lock.themes.data.entity;

import com.obralix.lock.themes.R;

/**
 * A pattern theme: a normal and an active icon for each of the 9 nodes, and the line colour.
 */
public class PatternTheme extends BaseTheme {
    private int lineColor = R.color.theme_line;

    public PatternTheme() {
        super(0, 9);
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }
}
