/*
 * Reads and writes the themes part's settings in one private SharedPreferences file. Each getter
 * has its own default: styles and indexes are 0, and the default-theme, fingerprint and
 * pattern-visibility flags are true, while lock-screen use is false. The DIY photos and the theme
 * packs are kept as JSON strings that other code parses. Writes use apply, so they return before
 * the value reaches disk.
 */
package com.obralix.lock.themes.data.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The themes part's own settings: the applied and pending themes, the password, the recovery
 * email, the DIY photos and the unlock options. String values are never null.
 */
public class PreferencesThemeHelper {
    private static final String PREFS_NAME = "lock_themes";
    private static final String CURRENT_THEME_STYLE = "CURRENT_THEME_STYLE";
    private static final String IS_USE_THEME_DEFAULT = "IS_USE_THEME_DEFAULT";
    private static final String INDEX_USE_THEME_DEFAULT = "INDEX_USE_THEME_DEFAULT";
    private static final String APK_THEME_SELECTED = "APK_THEME_SELECTED";
    private static final String THEME_INDEX_SELECTED = "THEME_INDEX_SELECTED";
    /**
     * The stored key text differs from the constant name; renaming any of these strings loses
     * values already saved.
     */
    private static final String THEME_INDEX_IN_FUTURE = "THEME_INDEX_MAYBE_SELECT_IN_FUTURE";
    private static final String APK_THEME_IN_FUTURE = "APK_THEME_MAYBE_SELECT_IN_FUTURE";
    private static final String THEME_TYPE_IN_FUTURE = "THEME_TYPE_MAYBE_SELECT_IN_FUTURE";
    private static final String RESTORE_EMAIL = "RESTORE_EMAIL";
    private static final String ALL_THEME_SUBJECTS = "ALL_THEME_SUBJECTS";
    private static final String DIY_PHOTO = "DIY_PHOTO";
    private static final String DIY_INDEX_SELECT = "DIY_INDEX_SELECT";
    private static final String LOCKED_PASSWORD = "LOCKED_PASSWORD";
    private static final String IS_USE_FINGER_PRINT = "IS_USE_FINGER_PRINT";
    private static final String IS_USE_FOR_LOCK_SCREEN = "IS_USE_FOR_LOCK_SCREEN";
    private static final String IS_PATTERN_VISIBLE_ON_DRAWING = "IS_PATTERN_VISIBLE_ON_DRAWING";

    private final SharedPreferences mPreferences;

    private PreferencesThemeHelper(Context context) {
        // The application context keeps the helper from holding on to an Activity.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A light view over the settings file of the context's application.
     */
    public static PreferencesThemeHelper getInstance(Context context) {
        // A fresh object each call is cheap, since the platform caches the SharedPreferences for a
        // file name.
        return new PreferencesThemeHelper(context);
    }

    private void putInt(String key, int value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after sees the new value.
        mPreferences.edit().putInt(key, value).apply();
    }

    private void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    private String getString(String key) {
        String value = mPreferences.getString(key, "");
        // Guards so callers get "" instead of null.
        return value == null ? "" : value;
    }

    public void setCurrentThemeStyle(int style) {
        putInt(CURRENT_THEME_STYLE, style);
    }

    public int getCurrentThemeStyle() {
        // 0 is the pattern style in ThemeHelper's numbering.
        return mPreferences.getInt(CURRENT_THEME_STYLE, 0);
    }

    public void saveIsUseThemeDefault(boolean isUseThemeDefault) {
        putBoolean(IS_USE_THEME_DEFAULT, isUseThemeDefault);
    }

    public boolean isUseThemeDefault() {
        return mPreferences.getBoolean(IS_USE_THEME_DEFAULT, true);
    }

    public void saveIndexUseThemeDefault(int index) {
        putInt(INDEX_USE_THEME_DEFAULT, index);
    }

    public int getIndexUseThemeDefault() {
        return mPreferences.getInt(INDEX_USE_THEME_DEFAULT, 0);
    }

    public void saveApkThemeSelected(String apkThemeSelected) {
        putString(APK_THEME_SELECTED, apkThemeSelected);
    }

    public String getApkThemeSelected() {
        return getString(APK_THEME_SELECTED);
    }

    public void saveThemeIndexSelected(int themeIndexSelected) {
        putInt(THEME_INDEX_SELECTED, themeIndexSelected);
    }

    public int getThemeIndexSelected() {
        return mPreferences.getInt(THEME_INDEX_SELECTED, 0);
    }

    public void saveThemeIndexMaybeSelectInFuture(int themeIndex) {
        putInt(THEME_INDEX_IN_FUTURE, themeIndex);
    }

    public int getThemeIndexMaybeSelectInFuture() {
        return mPreferences.getInt(THEME_INDEX_IN_FUTURE, 0);
    }

    public void saveApkThemeMaybeSelectInFuture(String apkTheme) {
        putString(APK_THEME_IN_FUTURE, apkTheme);
    }

    public String getApkThemeMaybeSelectInFuture() {
        return getString(APK_THEME_IN_FUTURE);
    }

    public void saveThemeTypeMaybeSelectInFuture(int themeType) {
        putInt(THEME_TYPE_IN_FUTURE, themeType);
    }

    public int getThemeTypeMaybeSelectInFuture() {
        return mPreferences.getInt(THEME_TYPE_IN_FUTURE, 0);
    }

    public void saveRestoreEmail(String restoreEmail) {
        putString(RESTORE_EMAIL, restoreEmail);
    }

    public String getRestoreEmail() {
        return getString(RESTORE_EMAIL);
    }

    /**
     * A JSON string written and read back as is; parsing is left to the caller.
     */
    public void saveAllThemeSubjects(String json) {
        putString(ALL_THEME_SUBJECTS, json);
    }

    public String getAllThemeSubjects() {
        return getString(ALL_THEME_SUBJECTS);
    }

    public void clearAllData() {
        // Wipes every key in this file, including the password, the recovery email and the DIY
        // photos.
        mPreferences.edit().clear().apply();
    }

    public void saveDiyPhoto(String json) {
        putString(DIY_PHOTO, json);
    }

    public String getDiyPhoto() {
        // A JSON list of paths, in key order, that ThemeHelper.getDiyPathPhotos parses.
        return getString(DIY_PHOTO);
    }

    public void saveDiyIndexSelect(int index) {
        putInt(DIY_INDEX_SELECT, index);
    }

    public int getDiyIndexSelect() {
        return mPreferences.getInt(DIY_INDEX_SELECT, 0);
    }

    public void saveLockedPassword(String password) {
        putString(LOCKED_PASSWORD, password);
    }

    public String getLockedPassword() {
        return getString(LOCKED_PASSWORD);
    }

    public void saveIsUseFingerPrint(boolean isUseFingerPrint) {
        putBoolean(IS_USE_FINGER_PRINT, isUseFingerPrint);
    }

    /**
     * On by default: the unlock views also require a ready sensor.
     */
    public boolean isEnableUseFingerPrint() {
        return mPreferences.getBoolean(IS_USE_FINGER_PRINT, true);
    }

    public void saveIsUseForLockScreen(boolean isUseForLockScreen) {
        putBoolean(IS_USE_FOR_LOCK_SCREEN, isUseForLockScreen);
    }

    public boolean isUseForLockScreen() {
        // Off until saved otherwise.
        return mPreferences.getBoolean(IS_USE_FOR_LOCK_SCREEN, false);
    }

    public void setIsPatternVisibleOnDrawing(boolean isVisible) {
        putBoolean(IS_PATTERN_VISIBLE_ON_DRAWING, isVisible);
    }

    public boolean isPatternVisibleOnDrawing() {
        // On until saved otherwise.
        return mPreferences.getBoolean(IS_PATTERN_VISIBLE_ON_DRAWING, true);
    }
}
