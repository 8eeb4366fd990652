/*
 * Holds a theme's resource ids and style. The built-in lists create a subclass, which fixes the
 * style and the number of icon slots, then call withDefaults to set id, background and text
 * colour. The colours start as shared theme resources until they are set.
 */
package com.obralix.lock.themes.data.entity;

import com.obralix.lock.themes.R;

/**
 * A lock-screen theme. Style 0 is a pattern, 1 a passcode and 2 a DIY theme. The id is the
 * theme's position in its built-in list. Drawable and colour values are resource ids.
 */
public class BaseTheme {
    private int id;
    private int style;
    private int imgBgId;
    private int imagePreviewId;
    private int textColor = R.color.theme_text;
    private int indicatorColorActive = R.color.theme_indicator_active;
    private int indicatorColorNormal = R.color.theme_indicator_normal;
    /**
     * Empty rather than null until a theme app's id is set.
     */
    private String appThemeId = "";
    /**
     * Public arrays of iconCount zeros; the built-in lists fill them or replace them.
     */
    public int[] imgIconIds;
    public int[] imgActiveIconIds;

    public BaseTheme(int style, int iconCount) {
        this.style = style;
        imgIconIds = new int[iconCount];
        imgActiveIconIds = new int[iconCount];
    }

    public int getId() {
        return id;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getImgBgId() {
        return imgBgId;
    }

    public void setImgBgId(int imgBgId) {
        this.imgBgId = imgBgId;
    }

    public int getImagePreviewId() {
        return imagePreviewId;
    }

    public void setImagePreviewId(int imagePreviewId) {
        this.imagePreviewId = imagePreviewId;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getIndicatorColorActive() {
        return indicatorColorActive;
    }

    public int getIndicatorColorNormal() {
        return indicatorColorNormal;
    }

    public String getAppThemeId() {
        return appThemeId;
    }

    public void setAppThemeId(String appThemeId) {
        this.appThemeId = appThemeId;
    }

    /**
     * Fills the fields of a built-in theme.
     */
    public BaseTheme withDefaults(int id, int imgBgId, int textColor) {
        this.id = id;
        this.imgBgId = imgBgId;
        // A built-in theme's preview is its background until setImagePreviewId changes it.
        this.imagePreviewId = imgBgId;
        this.textColor = textColor;
        // Returns this so the call can be chained onto the constructor.
        return this;
    }
}
