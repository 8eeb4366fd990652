/*
 * Keeps one in-memory list of installed apps in a singleton and mirrors it to SQLite through
 * SqliteInstalledAppController. runGetCacheAppsTask fills the list from the database on a pool
 * thread. getCacheApps hands the list to a listener at once when it is filled; otherwise it polls
 * until the list appears or a time limit ends. saveCacheApps replaces the list and writes it to
 * disk in the background, while updateCacheApps only replaces it in memory.
 */
package com.talsatra.app.locker.applock.data.db.sqlite;

import android.content.Context;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.Log;

import com.talsatra.app.locker.applock.data.db.DbListener;
import com.talsatra.app.locker.applock.data.model.AppInfo;
import com.talsatra.app.locker.applock.utils.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class AppDbHelper {
    /**
     * Created lazily by getInstance; the first caller's context decides which application context
     * it keeps.
     */
    private static AppDbHelper instance;
    private final String TAG = getClass().getSimpleName();

    private Context mContext;

    private CountDownTimer mCountDownTimer;
    private List<AppInfo> mCacheApps;

    public AppDbHelper(Context context){
        // The application context lives as long as the process, so this long-lived singleton keeps
        // no activity alive.
        mContext = context.getApplicationContext();
    }

    public static AppDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AppDbHelper(context);
        }
        return instance;
    }

    public List<AppInfo> getCacheAppLists(){
        return mCacheApps;
    }

    /**
     * Calls the listener once: at once if the cache is filled, else when a tick finds it filled or
     * when 10 seconds pass.
     */
    public void getCacheApps(final DbListener<List<AppInfo>> listener){
        final long startTime = System.currentTimeMillis();
        // 10 000 ms total with 200 ms ticks gives at most 50 checks before onFinish runs on its
        // own.
        mCountDownTimer = new CountDownTimer(10 * 1000, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Finishes early once another task fills the cache; onFinish cancels this timer so
                // no further ticks call the listener again.
                if (mCacheApps != null){
                    onFinish();
                }
            }

            @Override
            public void onFinish() {
                long delayGetCache = System.currentTimeMillis() - startTime;
                Log.d("AppDbHelper", "getCacheApp time : " + delayGetCache);
                // On timeout the cache may still be null, so the listener can receive null.
                listener.onSuccess(mCacheApps);
                cancel();
            }
        };
        // With a filled cache the listener runs on the calling thread before this method returns,
        // and the timer is never started.
        if(mCacheApps == null){
            mCountDownTimer.start();
        }else {
            listener.onSuccess(mCacheApps);
        }
    }

    public SqliteInstalledAppController getSqliteInstalledAppController(){
        return SqliteInstalledAppController.getInstance(mContext);
    }

    /**
     * Uses the thread pool executor, so this read can run beside other AsyncTasks instead of
     * waiting in their serial queue.
     */
    public void runGetCacheAppsTask(){
        Log.d("AppDbHelper", "runGetCacheAppsTask start");
        new AsyncTask<Void, Void, List<AppInfo>>(){

            @Override
            protected List<AppInfo> doInBackground(Void... voids) {
                // Set from the worker thread; a running getCacheApps timer sees it on its next
                // tick.
                mCacheApps = getSqliteInstalledAppController().getInstalledApps();
                Log.d("AppDbHelper", "runGetCacheAppsTask done");
                return mCacheApps;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Same save with no completion callback.
     */
    public void saveCacheApps(List<AppInfo> list) {
        saveCacheApps(list, null);
    }


    public void saveCacheApps(final List<AppInfo> list, @Nullable final DbListener<Boolean> listener) {
        // Memory is updated before the write starts, so getCacheApps sees the new list while the
        // disk write is still running.
        mCacheApps = list;
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                getSqliteInstalledAppController().saveCacheApps(list);
                return null;
            }

            @Override
            protected void onPostExecute(Void avoid) {
                super.onPostExecute(avoid);
                if(listener!= null){
                    // Runs on the main thread after doInBackground returns; it reports true even
                    // when the controller has logged and swallowed an error in its
                    // delete-and-insert step.
                    listener.onSuccess(true);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Rebuilds the cache as the given lists joined in order; with no lists the cache ends up
     * empty, not null. A new list replaces the old one, which a save may still be writing.
     */
    public void updateCacheApps(List<AppInfo>... lists)
    {
        // With lists of 3 and 2 apps the cache holds 5 entries; a null list among them throws
        // NullPointerException at addAll.
        List<AppInfo> cacheApps = new ArrayList<>();
        for (List<AppInfo> list : lists) {
            cacheApps.addAll(list);
        }
        mCacheApps = cacheApps;
        AppLogger.d("updateCacheApps: "+mCacheApps.size());
    }
}
