/*
 * Wraps the SQLite file cache_list_app.sqlite through one static SQLiteDatabase handle shared by
 * this class and every subclass instance. Callers run openDatabase before using getDatabase.
 * closeDatabase leaves the handle open, and only realCloseDatabase closes it. isCreatedDatabase
 * checks for the file under DB_PATH; when it is missing, it lets SQLiteOpenHelper create the file
 * and then copies the bundled asset over it. Subclasses build their table code on the cursor
 * helpers and on deleteData_From_Table.
 */
package com.talsatra.app.locker.applock.data.db.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.talsatra.app.locker.applock.BuildConfig;
import com.talsatra.app.locker.applock.utils.AppLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base helper for one SQLite file, copied from an asset when one is shipped; onCreate creates its
 * schema otherwise.
 */
public class SqliteDataController extends SQLiteOpenHelper {

    public final String TAG = getClass().getSimpleName();
    private static SqliteDataController instance;
    /**
     * Format pattern; the constructor puts the application id in place of %s.
     */
    private static String DB_PATH = "//data//data//%s//databases//";
    private static String DB_NAME = "cache_list_app.sqlite";
    /**
     * Static, so all instances, including subclass singletons, share one connection.
     */
    private static SQLiteDatabase mDatabase;

    protected Context mContext;
    protected Gson mGson;

    public SqliteDataController(Context context) {
        // Schema version 1; onUpgrade does nothing, so a version bump would keep the old tables.
        super(context, DB_NAME, null, 1);
        // Runs for every construction, subclasses included; after the first call no %s is left, so
        // later calls leave the path unchanged.
        DB_PATH = String.format(DB_PATH, BuildConfig.APPLICATION_ID);
        mContext = context;
        mGson = new Gson();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes this harmless on a file that already has the table; id values come
        // from AUTOINCREMENT.
        db.execSQL("CREATE TABLE IF NOT EXISTS installed_apps (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name TEXT, appId TEXT, description TEXT, isSystemApp INTEGER, priority INTEGER, uri TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Any exception while checking counts as the file being absent.
     */
    private boolean checkExistDataBase() {
        boolean flag = false;
        try {
            String path = DB_PATH + DB_NAME;
            File dbfile = new File(path);
            if (dbfile.exists()) {
                flag = true;
            }
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    /**
     * Streams the asset in 1 KB chunks until read returns no more bytes, overwriting any file at
     * the target path.
     */
    private void copyDatabaseFromAsset() throws IOException {
        InputStream mInputStream = mContext.getAssets().open(DB_NAME);
        String outFileName = DB_PATH + DB_NAME;
        OutputStream mOutputStream = new FileOutputStream(outFileName);
        byte[] mBuffer = new byte[1024];
        int mLength;
        while ((mLength = mInputStream.read(mBuffer)) > 0) {
            mOutputStream.write(mBuffer, 0, mLength);
        }
        mOutputStream.flush();
        mOutputStream.close();
        mInputStream.close();
    }

    public static SqliteDataController getInstance(Context context) {
        if (instance == null) {
            // Stores the application context, so the singleton keeps no activity alive.
            instance = new SqliteDataController(context.getApplicationContext());
        }

        return instance;
    }

    protected String getStringFromCursor(Cursor cursor, String key) {
        return cursor.getString(cursor.getColumnIndex(key));
    }

    protected int getIntFromCursor(Cursor cursor, String key) {
        // A failed read is logged and yields 0, so a bad column looks like a stored 0.
        int result = 0;
        try {
            result = cursor.getInt(cursor.getColumnIndex(key));
        } catch (Exception e) {
            AppLogger.d("getInt Error: " + key+"|"+e.getMessage());
        }
        return result;
    }

    // No-op: the shared database stays open; realCloseDatabase() closes it
    public void closeDatabase() {
    }

    /**
     * Deletes every row of the table and returns the count; for a table of 5 rows it returns 5. An
     * exception returns 0 and skips setTransactionSuccessful, so endTransaction rolls back.
     */
    public int deleteData_From_Table(String tableName) {
        int iCount = 0;
        try {
            openDatabase();
            mDatabase.beginTransaction();
            iCount = mDatabase.delete(tableName, null, null);
            if (iCount >= 0) {
                mDatabase.setTransactionSuccessful();
            }
        } catch (Exception e) {
            // The finally block still runs before this return.
            return iCount;
        } finally {
            // Opening can throw before the transaction begins, leaving none to end.
            if (mDatabase != null && mDatabase.isOpen() && mDatabase.inTransaction()) {
                mDatabase.endTransaction();
            }
            closeDatabase();
        }
        return iCount;
    }

    /**
     * Removes the file directly and returns false when it is absent or the delete fails.
     */
    public boolean deleteDatabase() {
        File file = new File(DB_PATH + DB_NAME);
        boolean isDelete = false;
        if (file != null && file.exists()) {
            isDelete = file.delete();
        }
        return isDelete;
    }

    /**
     * Null until openDatabase has run once.
     */
    public SQLiteDatabase getDatabase() {
        if (mDatabase == null) {
            AppLogger.d("SqliteDataController getDatabase failed, mDatabase is null");
        }
        return mDatabase;
    }

    public boolean isCreatedDatabase() {
        boolean dbExist = checkExistDataBase();
        if (!dbExist) {
            // Makes SQLiteOpenHelper create the file and its databases directory, running
            // onCreate, so the copy has a place to write.
            this.getReadableDatabase();
            try {
                copyDatabaseFromAsset();
            } catch (Exception e) {
                AppLogger.d("isCreatedDatabase %s", "Error copying mDatabase: ");
                dbExist = true;
            }
        }
        return dbExist;
    }

    @SuppressWarnings("deprecation")
    public synchronized void openDatabase() {
        String pathDb = mContext.getDatabasePath(DB_NAME).getPath();
        if (mDatabase == null || !mDatabase.isOpen()) {
            mDatabase = SQLiteDatabase.openDatabase(pathDb,
                    null, SQLiteDatabase.OPEN_READWRITE, new DatabaseErrorHandler() {

                        // Only logs; passing this handler replaces the platform default, which
                        // deletes a corrupt file.
                        @Override
                        public void onCorruption(SQLiteDatabase database) {
                            AppLogger.d("openDatabase error onCorruption");
                        }
                    });
            AppLogger.d("openDatabase ");
        } else {
            AppLogger.d("openDatabase : db is already opened");
        }
    }

    public void realCloseDatabase() {
        if (mDatabase != null) {
            mDatabase.close();
        }
    }

}
