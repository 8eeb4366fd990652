/*
 * Reads and writes the installed_apps table of the shared database and maps each row to an AppInfo
 * and back. getInstalledApps loads every row in table order. saveCacheApps clears the table and
 * inserts the given list, so the table holds the last list saved. Both methods open the shared
 * handle and leave it open. They log errors and do not throw them, so a failed read returns an
 * empty or partial list.
 */
package com.talsatra.app.locker.applock.data.db.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.talsatra.app.locker.applock.data.model.AppInfo;
import com.talsatra.app.locker.applock.utils.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class SqliteInstalledAppController extends SqliteDataController {

    /**
     * A singleton separate from the base class's instance, though both use the same static
     * database handle.
     */
    private static SqliteInstalledAppController instance;


    public static final int MAX_SAVE_CACHE_APP = 100;
    ///define table information
    private static final String TABLE_NAME = "installed_apps";
    /**
     * Column names of the table that SqliteDataController.onCreate makes.
     */
    private final String id = "id";
    private final String name = "name";
    private final String appId = "appId";
    private final String description = "description";
    private final String isSystemApp = "isSystemApp";
    private final String priority = "priority";
    private final String uri = "uri";

    public SqliteInstalledAppController(Context context) {
        super(context);
    }

    public static SqliteInstalledAppController getInstance(Context context) {
        if (instance == null) {
            instance = new SqliteInstalledAppController(context.getApplicationContext());
        }

        return instance;
    }


    /**
     * packageName goes to the appId column and appType to isSystemApp, so a SENSITIVE_APP stores 1
     * there; id is left to AUTOINCREMENT.
     */
    public ContentValues getContentValues(AppInfo appInfo) {
        ContentValues values = new ContentValues();
        values.put(name, appInfo.getName());
        values.put(appId, appInfo.getPackageName());
        values.put(description, appInfo.getDescription());
        values.put(isSystemApp, appInfo.getAppType());
        values.put(priority, appInfo.getPriority());
        return values;
    }

    /**
     * Fields with no column, such as icon, version and install times, keep their AppInfo defaults.
     */
    public AppInfo getFromCursor(Cursor c) {
        AppInfo result = new AppInfo();
        result.setName(getStringFromCursor(c, name));
        result.setPackageName(getStringFromCursor(c, appId));
        result.setDescription(getStringFromCursor(c, description));
        result.setAppType(getIntFromCursor(c, isSystemApp));
        result.setPriority(getIntFromCursor(c, priority));
        return result;
    }

    public List<AppInfo> getInstalledApps() {
        long timeStart = System.currentTimeMillis();
        final List<AppInfo> result = new ArrayList<>();
        try {
            openDatabase();
            String selectQuery = "SELECT * FROM " + TABLE_NAME;
            // No ORDER BY, so rows come back in the order SQLite returns them.
            Cursor c = getDatabase().rawQuery(selectQuery, null);
            // On an empty table the cursor is already after the last row, so the loop is skipped
            // and an empty list is returned.
            c.moveToFirst();
            while (!c.isAfterLast()) {
                AppInfo appInfo = getFromCursor(c);
                result.add(appInfo);
                c.moveToNext();
            }
            c.close();
        } catch (Exception en) {
            AppLogger.d("getListOperation ERROR: " + en.getMessage());
        } finally {
            closeDatabase();
        }

        AppLogger.d("getInstalledApps delay: " + result.size()+"|"+(System.currentTimeMillis() - timeStart));
        return result;
    }

    /**
     * Synchronized so that two saves on this instance cannot interleave their delete and inserts.
     */
    public synchronized void saveCacheApps(List<AppInfo> appInfoList) {
        try {
            openDatabase();

            try {
                // Each insert is its own statement, so an exception partway through leaves the
                // table with only the rows written so far.
                getDatabase().delete(TABLE_NAME, null, null);
                for (int i = 0; i < appInfoList.size(); i++) {
                    getDatabase().insert(TABLE_NAME, null, getContentValues(appInfoList.get(i)));
                }
            } catch (Exception e) {
                AppLogger.d("deleteEmails error: " + e.getMessage());
            }
        } finally {
            closeDatabase();
        }


    }




}
