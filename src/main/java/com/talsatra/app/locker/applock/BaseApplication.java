/*
 * Application entry point. On create it builds the preference and data objects and registers them
 * in ApplicationModules, then starts the ads and Crashlytics SDKs. It then publishes itself
 * through getInstance and installs a process-wide crash handler. That handler schedules
 * AppCheckServices to be started again by an alarm and then ends the process, so the checking
 * service returns after a crash.
 */
package com.talsatra.app.locker.applock;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;
import com.talsatra.app.locker.applock.data.ApplicationModules;
import com.talsatra.app.locker.applock.data.DataManager;
import com.talsatra.app.locker.applock.data.prefs.PreferencesHelper;
import com.talsatra.app.locker.applock.service.AppCheckServices;
import com.talsatra.app.locker.applock.utils.AppLogger;
import com.talsatra.app.locker.applock.utils.CheckPermissions;

import io.fabric.sdk.android.Fabric;

public class BaseApplication extends Application {

    /**
     * Set only in onCreate, so getInstance returns null before that, including while initModules
     * runs.
     */
    private static BaseApplication mInstance;
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Runs only for exceptions that no thread catches itself, since it is installed as the default
     * handler.
     */
    private Thread.UncaughtExceptionHandler mUncaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {


        @Override
        public void uncaughtException(Thread t, Throwable e) {
            AppLogger.d("Uncaught exception start!");
            e.printStackTrace();
            Intent restartService = new Intent(getApplicationContext(), AppCheckServices.class);
            // FLAG_ONE_SHOT lets this pending intent fire once, and request code 1001 identifies
            // it among this app's service intents.
            PendingIntent restartServicePI = PendingIntent.getService(
                    getApplicationContext(), 1001, restartService,PendingIntent.FLAG_ONE_SHOT);
            //Schedule the check service to be started again
            AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // The trigger is 1000 ms on the boot-relative clock, not a delay from now;
            // AlarmManager fires a trigger time that has already passed right away.
            mgr.set(AlarmManager.ELAPSED_REALTIME, 1000L, restartServicePI);
            //Shut down the existing app
            System.exit(2);
        }

    };

    public static Context getInstance() {
        return mInstance;
    }

    private void initModules(){
        PreferencesHelper preferencesHelper = providePreferencesHelper(this);
        DataManager dataManager = provideDataManager(preferencesHelper);
        ApplicationModules.getInstance().setDataManager(dataManager);
        ApplicationModules.getInstance().setPreferencesHelper(preferencesHelper);
        ApplicationModules.getInstance().setCheckPermissions(CheckPermissions.getInstance());
    }

    private DataManager provideDataManager(PreferencesHelper preferencesHelper) {
        return new DataManager(preferencesHelper);
    }

    private PreferencesHelper providePreferencesHelper(Context context) {
        return new PreferencesHelper(context);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before mInstance is assigned, so nothing reached from here may rely on getInstance.
        initModules();
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        Fabric.with(this, new Crashlytics());

        // PriorityAppsHelper lookups go through getInstance, so they work only after this
        // assignment.
        mInstance = this;
        // Init AppLogger
        AppLogger.init();
        // Setup handler for uncaught exceptions.
        AppLogger.d("setDefaultUncaughtExceptionHandler");
        // Installed last, so exceptions thrown during the setup above still reach the previous
        // default handler.
        Thread.setDefaultUncaughtExceptionHandler(mUncaughtExceptionHandler);

    }
}
