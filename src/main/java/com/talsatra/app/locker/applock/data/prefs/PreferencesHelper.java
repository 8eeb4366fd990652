/*
 * Wraps the default SharedPreferences with named accessors for the password, the photo vault value
 * and the locked-apps string, plus typed get and save pairs for any key. Each save opens a fresh
 * editor and applies it asynchronously, while clearing all data commits synchronously.
 */
package com.talsatra.app.locker.applock.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesHelper {

    private SharedPreferences prefs;
    /**
     * Holds only the latest editor, since every write replaces it, so it carries no state between
     * calls.
     */
    private SharedPreferences.Editor editor;

    public PreferencesHelper(Context c) {
        prefs = PreferenceManager.getDefaultSharedPreferences(c);
    }

    public void clearAllData() {
        editor = prefs.edit();
        // commit blocks until the removal is written, so the cleared state is persisted when this
        // returns.
        editor.clear().commit();
    }

    public void createPassword(String pass) {
        editor = prefs.edit();
        editor.putString(PreferenceKeys.PASSWORD, pass);
        editor.apply();
    }

    public String getPassword() {
        // An unset password reads as an empty string, not null.
        return prefs.getString(PreferenceKeys.PASSWORD, "");
    }

    public String getPhotosPrivateVault() {
        return prefs.getString(PreferenceKeys.PHOTOS_PRIVATE_VAULT, "");
    }

    public void savePhotosPrivateVault(String pass) {
        editor = prefs.edit();
        editor.putString(PreferenceKeys.PHOTOS_PRIVATE_VAULT, pass);
        editor.apply();
    }

    public void saveAppsLocked(String apps) {
        editor = prefs.edit();
        editor.putString(PreferenceKeys.APPS_LOCKED, apps);
        editor.apply();
    }

    public String getAppsLocked() {
        return prefs.getString(PreferenceKeys.APPS_LOCKED, "");
    }

    /**
     * Reading a key that was stored with another type throws ClassCastException, and an unset key
     * reads as 0.
     */
    public long getLong(String key) {
        return prefs.getLong(key, 0);
    }

    public void saveLong(String key, long val) {
        editor = prefs.edit();
        editor.putLong(key, val);
        editor.apply();
    }

    public int getInt(String key) {
        // An unset key reads as -1, so a stored 0 can be told apart from absence.
        return prefs.getInt(key, -1);
    }

    public int getInt(String key, int val) {
        return prefs.getInt(key, val);
    }

    public void saveInt(String key, int val) {
        editor = prefs.edit();
        editor.putInt(key, val);
        editor.apply();
    }

    public String getString(String key) {
        // Unlike the named string getters, an unset key returns null here.
        return prefs.getString(key, null /*defaultValue*/);
    }

    public void saveString(String key, String value) {
        editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean val) {
        return prefs.getBoolean(key, val);
    }

    public boolean getBooleanDefaultTrue(String key) {
        // An unset key reads as true here, where getBoolean(key) would return false.
        return prefs.getBoolean(key, true);
    }

    public void saveBoolean(String key, boolean value) {
        editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
}
