/*
 * Typed front end over PreferencesHelper that reads and writes settings under fixed keys. It keeps
 * the locked-package list and the private-vault photo map as Gson JSON strings, and turns saved
 * sort settings into SortObj values. getAppsLocked honours the app-lock switch, while addLocked,
 * removeLocked and saveAppsLocked parse and rewrite the stored JSON directly. The priority-app
 * list is built once and cached.
 */
package com.talsatra.app.locker.applock.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talsatra.app.locker.applock.data.prefs.PreferencesHelper;
import com.talsatra.app.locker.applock.ui.base.SortObj;
import com.talsatra.app.locker.applock.ui.custom.SortAppDialog;
import com.talsatra.app.locker.applock.utils.AppLogger;
import com.talsatra.app.locker.applock.utils.MyTextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DataManager  implements PriorityPackageApps{
    private static final String TAG = "DataManager";
    private PreferencesHelper mPrefs;
    /**
     * Null until the first getPriorityApps call; after that the same list object is returned each
     * time, so changes a caller makes to it persist.
     */
    private ArrayList<String> mPriorityApp;
    /**
     * One Gson instance serves every JSON read and write in this class.
     */
    private Gson gson;

    public DataManager(PreferencesHelper preferencesHelper) {
        mPrefs = preferencesHelper;
        // Create instance of Gson for Json Stuff
        gson = new Gson();
    }

    /**
     * Only overrides what SortObj's constructor set. The type becomes BY_SIZE or BY_DATE when the
     * stored text equals that enum's name, and the condition becomes DESCENDING only on an exact
     * match. Any other value, including null from an unset key, keeps the default. For example,
     * type "BY_DATE" with an unset condition changes only the type.
     */
    private void updateSortObjByTypeAndCondition(SortObj sortObj, String type, String condition) {
        if (String.valueOf(SortAppDialog.EnumSortApps.BY_SIZE).equals(type)) {
            sortObj.setType(SortAppDialog.EnumSortApps.BY_SIZE);
        } else if (String.valueOf(SortAppDialog.EnumSortApps.BY_DATE).equals(type)) {
            sortObj.setType(SortAppDialog.EnumSortApps.BY_DATE);
        }
        if (String.valueOf(SortAppDialog.EnumSortApps.DESCENDING).equals(condition)) {
            sortObj.setCondition(SortAppDialog.EnumSortApps.DESCENDING);
        }
    }

    /**
     * A package is added only once. The stored list is read even while app lock is disabled, so
     * the apps locked before are kept.
     */
    public void addLocked(String pkg) {
        // Gson returns null for null or empty JSON, which the next check turns into a new list.
        ArrayList<String> lockedApps = gson.fromJson(mPrefs.getAppsLocked(),
                new TypeToken<ArrayList<String>>() {}.getType());
        if (lockedApps == null) {
            lockedApps = new ArrayList<>();
        }
        // contains compares with equals, so a package already present is neither added again nor
        // re-saved.
        if (!lockedApps.contains(pkg)) {
            lockedApps.add(pkg);
            saveAppsLocked(lockedApps);
        }

    }

    public void addPhotoToPrivateVault(long photoId, String externalUrl) {
        HashMap<String, String> hashMap = getPhotosInPrivateVault();
        if (hashMap == null) {
            hashMap = new HashMap<>();
        }
        // Photo IDs are keyed by their decimal string, so adding an ID that already exists
        // replaces its URL.
        hashMap.put(String.valueOf(photoId), externalUrl);
        savePhotosPrivateVault(hashMap);
    }

    public void clearAllDataApp(){
        mPrefs.clearAllData();
    }

    public boolean getAppSetupStatus() {
        return mPrefs.getBoolean("IS_APP_SETUP_FINISHED");
    }

    public ArrayList<String> getAppsLocked() {
        // While locking is off, every caller sees no locked apps, yet the stored list is left
        // intact for when it is switched back on.
        if (!isAppLockEnabled()) {
            return new ArrayList<>();
        } else {
            // Load the data from shared preference
            String data = mPrefs.getAppsLocked();
            // If there is no data return defaults
            if (TextUtils.isEmpty(data)) {
                return new ArrayList<>();
            }

            // Any parse failure, such as malformed JSON, yields an empty list instead of an
            // exception.
            try {
                // Convert the Json to Array
                String[] items = gson.fromJson(data, String[].class);
                // Convert the array to list
                List<String> appsLocked = Arrays.asList(items);
                // Copied into an ArrayList because Arrays.asList has a fixed size; this lets
                // callers add or remove entries.
                return new ArrayList<>(appsLocked);
            } catch (Exception e) {
                return new ArrayList<>();
            }
        }
    }

    public boolean getBoolean(String key) {
        return mPrefs.getBoolean(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mPrefs.getBoolean(key, defaultValue);
    }

    public int getCurrentThemeIndex() {
        return mPrefs.getInt("CURRENT_THEME_ID");
    }

    public String getDiyPhotos() {
        return mPrefs.getString("DIY_PHOTOS");
    }

    public int getInt(String key) {
        return mPrefs.getInt(key);
    }

    public String getLockedPassword() {
        return mPrefs.getString("UNLOCK_PASSWORD");
    }

    public long getLong(String key) {
        return mPrefs.getLong(key);
    }

    public HashMap<String, String> getPhotosInPrivateVault() {
        HashMap<String, String> hashMap = new HashMap<>();
        String json = mPrefs.getPhotosPrivateVault();
        AppLogger.d("getPhotosInPrivateVault: "+json);
        if (!MyTextUtils.isEmpty(json)) {
            // The raw HashMap.class target turns the JSON object into a map; values saved as
            // strings by savePhotosPrivateVault come back as strings. A missing or empty JSON
            // value leaves the empty map from above.
            hashMap = this.gson.fromJson(json, HashMap.class);
        }
        return hashMap;
    }

    public ArrayList<String> getPriorityApps() {
        if (mPriorityApp != null) {
            return mPriorityApp;
        } else {

            // Callers see this order: settings, store and mail, then the looked-up gallery, SMS
            // and dialer packages, then the messaging apps. The first read of gallery, sms or call
            // initializes PriorityPackageApps, which queries the package manager through
            // BaseApplication.getInstance.
            mPriorityApp = new ArrayList<>();
            mPriorityApp.add(settings);
            mPriorityApp.add(chplay);
            mPriorityApp.add(gmail);
            mPriorityApp.add(gallery);
            mPriorityApp.add(sms);
            mPriorityApp.add(call);
            mPriorityApp.add(fbMessenger);
            mPriorityApp.add(facebook);
            mPriorityApp.add(facebookLite);
            mPriorityApp.add(fbMessengerLite);
            mPriorityApp.add(zalo);
            mPriorityApp.add(whatsapp);
            mPriorityApp.add(skype);
            mPriorityApp.add(viber);
            mPriorityApp.add(line);
            mPriorityApp.add(snapchat);

            return mPriorityApp;
        }
    }

    public String getRestoreEmail() {
        return mPrefs.getString("RESTORE_EMAIL");
    }

    public boolean getSplashScreenStatus() {
        return mPrefs.getBoolean("IS_SPLASH_SCREEN_SHOWN");
    }

    public String getString(String key) {
        return mPrefs.getString(key);
    }

    /**
     * Builds a fresh SortObj from the two saved strings on each call, so edits to it are not
     * stored until saveSortObjAllApps.
     */
    public SortObj getCurrSortObjAllApps() {
        SortObj sortObj = new SortObj();
        String type = mPrefs.getString("SAVE_SORT_TYPE_ALL_APPS");
        String condition = mPrefs.getString("SAVE_SORT_CONDITION_ALL_APPS");
        updateSortObjByTypeAndCondition(sortObj, type, condition);
        return sortObj;
    }

    /**
     * Reads the lock-list keys instead of the all-apps keys, so the two lists keep separate sort
     * settings.
     */
    public SortObj getCurrSortObjLockApps() {
        SortObj sortObj = new SortObj();
        String type = mPrefs.getString("SAVE_SORT_TYPE_LOCK_APPS");
        String condition = mPrefs.getString("SAVE_SORT_CONDITION_LOCK_APPS");
        updateSortObjByTypeAndCondition(sortObj, type, condition);

        return sortObj;
    }

    public int getTimeCountAskGetProversion() {
        return mPrefs.getInt("TIME_COUNT_ASK_GET_PRO_VERSION", 0);
    }

    public boolean isAllowUsingMyApplock() {
        return mPrefs.getBoolean("IS_ALLOW_USING_MY_APP_LOCK");
    }

    public boolean isAlreadySettingAppsToLockDefault() {
        return mPrefs.getBoolean("ALREADY_ADD_SETTING_APP_TO_LOCK_DEFAULT");
    }

    /**
     * Uses the default-true getter, so locking counts as enabled until ENABLE_APP_LOCK is saved as
     * false.
     */
    public boolean isAppLockEnabled() {
        return mPrefs.getBooleanDefaultTrue("ENABLE_APP_LOCK");
    }

    public boolean isHideAppAlreadyLocked() {
        return mPrefs.getBoolean("HIDE_APP_ALREADY_LOCKED", false);
    }

    public boolean isNeverShowAgainLibRate() {
        return mPrefs.getBoolean("NEVER_SHOW_AGAIN_LIB_RATE");
    }

    /**
     * Returns true when this key has never been saved.
     */
    public boolean isSuggessGetProversionLater() {
        return mPrefs.getBoolean("IS_SUGGESS_PRO_VERSION_LATER", true);
    }

    /**
     * Saves even when pkg was absent. Like addLocked, it works on the stored list even while lock
     * is disabled.
     */
    public void removeLocked(String pkg) {
        ArrayList<String> lockedApps = gson.fromJson(mPrefs.getAppsLocked(),
                new TypeToken<ArrayList<String>>() {}.getType());
        if (lockedApps != null) {
            // remove drops only the first equal entry; addLocked keeps entries unique, so one
            // removal is enough.
            lockedApps.remove(pkg);
            saveAppsLocked(lockedApps);
        }
    }

    public void saveAppsLocked(List<String> apps) {
        // Replaces the stored value with the whole list as a JSON array; an empty list is saved as
        // "[]".
        mPrefs.saveAppsLocked(gson.toJson(apps));
    }

    public void saveBoolean(String what, boolean value) {
        mPrefs.saveBoolean(what, value);
    }

    public void saveInt(String key, int value) {
        mPrefs.saveInt(key, value);
    }

    public void saveIsSuggessGetProversionLater(boolean isLater) {
        mPrefs.saveBoolean("IS_SUGGESS_PRO_VERSION_LATER", isLater);
    }

    public void saveLockedPassword(String pass) {
        mPrefs.saveString("UNLOCK_PASSWORD", pass);
    }

    public void saveLong(String key, long value) {
        mPrefs.saveLong(key, value);
    }

    public void savePhotosPrivateVault(HashMap<String, String> lst) {
        // Replaces the stored map wholesale with its JSON object form.
        mPrefs.savePhotosPrivateVault(this.gson.toJson(lst));
    }

    public void saveRestoreEmail(String email){
        mPrefs.saveString("RESTORE_EMAIL", email);
    }

    public void saveSortObjAllApps(SortObj sortObj) {
        if (sortObj != null) {
            // String.valueOf stores the enum name, or "null" when unset;
            // updateSortObjByTypeAndCondition matches no enum on "null" and keeps the default.
            mPrefs.saveString("SAVE_SORT_TYPE_ALL_APPS", String.valueOf(sortObj.getType()));
            mPrefs.saveString("SAVE_SORT_CONDITION_ALL_APPS", String.valueOf(sortObj.getCondition()));
        }
    }

    public void saveSortObjLockApps(SortObj sortObj) {
        if (sortObj != null) {
            // Same encoding as saveSortObjAllApps, written under the lock-list keys.
            mPrefs.saveString("SAVE_SORT_TYPE_LOCK_APPS", String.valueOf(sortObj.getType()));
            mPrefs.saveString("SAVE_SORT_CONDITION_LOCK_APPS", String.valueOf(sortObj.getCondition()));
        }
    }

    public void saveString(String what, String value) {
        mPrefs.saveString(what, value);
    }

    public void setAllowUsingMyApplock(boolean allow) {
        mPrefs.saveBoolean("IS_ALLOW_USING_MY_APP_LOCK", allow);
    }

    public void setAlreadySettingAppsToLockDefault() {
        mPrefs.saveBoolean("ALREADY_ADD_SETTING_APP_TO_LOCK_DEFAULT", true);
    }

    public void setAppLockEnable(boolean value) {
        mPrefs.saveBoolean("ENABLE_APP_LOCK", value);
    }

    public void setAppSetupStatus(boolean value) {
        mPrefs.saveBoolean("IS_APP_SETUP_FINISHED", value);
    }

    public void setHideAppAlreadyLocked(boolean isHide) {
        mPrefs.saveBoolean("HIDE_APP_ALREADY_LOCKED", isHide);
    }

    public void setIsSplashScreenShown(boolean isShown){
        mPrefs.saveBoolean("IS_SPLASH_SCREEN_SHOWN", isShown);
    }

    public void setNeverShowAgainLibRate(boolean isNeverShow) {
        mPrefs.saveBoolean("NEVER_SHOW_AGAIN_LIB_RATE", isNeverShow);
    }

    public void setTimeCountAskGetProversion(int time) {
        mPrefs.saveInt("TIME_COUNT_ASK_GET_PRO_VERSION", time);
    }
}
