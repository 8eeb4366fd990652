/*
 * A serializable bean for one theme pack, filled by Gson from the store's response or set through
 * its setters. typeTheme tells which list the pack belongs to, and the flag marks the built-in
 * pack. Its themes are kept as a list of Theme entries.
 */
package com.obralix.lock.themes.object;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A theme pack: the built-in one, or one that lives in a theme app (appId). Type 0 holds pattern
 * themes and type 1 passcode themes.
 */
public class ThemeSubject implements Serializable {
    private String name;
    private String appId;
    private String thumbnail;
    private int thumbDrawId;
    private int typeTheme;
    private boolean isThemeDefault;
    /**
     * Null until set or parsed; Gson leaves it null when the key is absent.
     */
    private ArrayList<Theme> allThemes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getThumbDrawId() {
        return thumbDrawId;
    }

    public void setThumbDrawId(int thumbDrawId) {
        this.thumbDrawId = thumbDrawId;
    }

    public int getTypeTheme() {
        return typeTheme;
    }

    public void setTypeTheme(int typeTheme) {
        this.typeTheme = typeTheme;
    }

    public boolean isThemeDefault() {
        return isThemeDefault;
    }

    /**
     * The setter's name differs from the getter's; Gson fills the field directly and uses neither.
     */
    public void setIsThemeDefault(boolean isThemeDefault) {
        this.isThemeDefault = isThemeDefault;
    }

    public ArrayList<Theme> getAllThemes() {
        return allThemes;
    }

    public void setAllThemes(ArrayList<Theme> allThemes) {
        this.allThemes = allThemes;
    }
}
