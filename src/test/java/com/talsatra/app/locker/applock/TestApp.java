package com.talsatra.app.locker.applock;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.obralix.lock.themes.ThemeModules;
import com.talsatra.app.locker.applock.data.ApplicationModules;
import com.talsatra.app.locker.applock.data.DataManager;
import com.talsatra.app.locker.applock.data.db.sqlite.SqliteDataController;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests set up as the system or an earlier run would have: a finished setup, a saved
 * password, granted permissions.
 */
public class TestApp {
    /**
     * The pattern of the four top-left nodes, as PatternView reports it.
     */
    public static final String PATTERN = "[{\"x\":0,\"y\":0},{\"x\":1,\"y\":0},{\"x\":1,\"y\":1},{\"x\":0,\"y\":1}]";
    public static final String PASSCODE = "[1, 2, 3, 4]";

    private static final String[][] SINGLETONS = {
            {"com.talsatra.app.locker.applock.data.db.sqlite.SqliteDataController", "instance"},
            {"com.talsatra.app.locker.applock.data.db.sqlite.SqliteDataController", "mDatabase"},
            {"com.talsatra.app.locker.applock.data.db.sqlite.SqliteInstalledAppController", "instance"},
            {"com.talsatra.app.locker.applock.data.db.sqlite.AppDbHelper", "instance"},
            {"com.talsatra.app.locker.applock.data.network.ApiHelper", "mApiHelper"},
            {"com.talsatra.app.locker.applock.data.network.core.ApiBuilder", "mRetrofit"},
            {"com.obralix.lock.themes.remote.ApiTohThemeHelper", "instance"},
            {"com.obralix.lock.themes.data.theme.ThemeHelper", "instance"},
            {"com.obralix.lock.themes.ThemeSubjectHelper", "instance"},
            {"com.obralix.lock.themes.ResourceThemeHelper", "instance"},
    };

    /**
     * A new process: the app's singletons, which Robolectric keeps from test to test, start
     * empty.
     */
    public static void newProcess() {
        for (String[] singleton : SINGLETONS) {
            try {
                ReflectionHelpers.setStaticField(Class.forName(singleton[0]), singleton[1], null);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(com.talsatra.app.locker.applock.utils.MyViewUtils.class, "lastClickTime", 0L);
    }

    /**
     * Taps a view, then lets the main thread run what the tap posted.
     */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static DataManager data() {
        return ApplicationModules.getInstance().getDataManager();
    }

    /**
     * As after the first run: splash shown, setup finished, this password saved in this style, and
     * drawing over other apps allowed, as a target-22 app is at install.
     */
    public static void finishSetup(int style, String password) {
        data().saveBoolean("IS_SPLASH_SCREEN_SHOWN", true);
        data().setAppSetupStatus(true);
        ThemeModules.getInstance().setCurrentTypeTheme(context(), style);
        ThemeModules.getInstance().setLockedPassword(context(), password);
        SqliteDataController.getInstance(context()).isCreatedDatabase();
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * Draws a pattern with a finger through the nodes given as {column, row}, as a user does.
     */
    public static void drawPattern(View patternView, int[]... nodes) {
        float cell = patternView.getWidth() / 3f;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < nodes.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            float x = cell * nodes[i][0] + cell / 2, y = cell * nodes[i][1] + cell / 2;
            patternView.dispatchTouchEvent(MotionEvent.obtain(time, time + i, action, x, y, 0));
        }
        patternView.dispatchTouchEvent(MotionEvent.obtain(time, time + nodes.length, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * The four top-left nodes, whose JSON is PATTERN.
     */
    public static final int[][] SQUARE = {{0, 0}, {1, 0}, {1, 1}, {0, 1}};

    /**
     * Taps the digits on a passcode keypad.
     */
    public static void enterPasscode(View keypad, int... digits) {
        for (int digit : digits) {
            keypad.findViewById(PASSCODE_KEYS[digit]).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    private static final int[] PASSCODE_KEYS = {R.id.img_passcode_view_number_0, R.id.img_passcode_view_number_1,
            R.id.img_passcode_view_number_2, R.id.img_passcode_view_number_3, R.id.img_passcode_view_number_4,
            R.id.img_passcode_view_number_5, R.id.img_passcode_view_number_6, R.id.img_passcode_view_number_7,
            R.id.img_passcode_view_number_8, R.id.img_passcode_view_number_9};

    /**
     * Installs an app with its icon, and a launcher entry unless it is a system app.
     */
    public static void installApp(String packageName, String label, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = "/data/app/" + packageName + ".apk";
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        ShadowPackageManager packages = shadowOf(context().getPackageManager());
        packages.installPackage(info);
        packages.setApplicationIcon(packageName, new android.graphics.drawable.ColorDrawable(system ? 0xFF9E9E9E : 0xFF43A047));
        if (!system) {
            ResolveInfo launcher = new ResolveInfo();
            launcher.activityInfo = new ActivityInfo();
            launcher.activityInfo.packageName = packageName;
            launcher.activityInfo.name = packageName + ".Main";
            launcher.activityInfo.applicationInfo = info.applicationInfo;
            packages.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), launcher);
        }
    }

    /**
     * Lets the main thread and the app's background tasks run until the condition holds and no
     * AsyncTask is left running, so none ends in the next test (5 s at most).
     */
    public static void await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        java.util.concurrent.ThreadPoolExecutor tasks = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 250 && !(condition.call() && tasks.getActiveCount() == 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * The texts shown under a view, in screen order.
     */
    public static java.util.List<String> texts(View root) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return texts;
        if (root instanceof android.widget.TextView) texts.add(((android.widget.TextView) root).getText().toString());
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) texts.addAll(texts(group.getChildAt(i)));
        }
        return texts;
    }

    public static void allowUsageAccess(boolean allowed) {
        android.app.AppOpsManager appOps = (android.app.AppOpsManager) context().getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context().getPackageName(),
                allowed ? android.app.AppOpsManager.MODE_ALLOWED : android.app.AppOpsManager.MODE_DEFAULT);
    }

    /**
     * Answers the dialog on screen with its positive button.
     */
    public static void answerYes() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View yes = dialog instanceof android.support.v7.app.AlertDialog
                ? ((android.support.v7.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE);
        click(yes);
    }

    /**
     * Starts the API stand-in on a free port of this machine and points the app at it.
     */
    public static stubserver.ApiServer startApiServer(java.io.File outbox) throws java.io.IOException {
        stubserver.ApiServer server = new stubserver.ApiServer(0, outbox, new java.io.File("stubs/server/themes.json"));
        server.start();
        System.setProperty("applock.api.host", "http://127.0.0.1:" + server.getPort());
        return server;
    }

    public static void stopApiServer(stubserver.ApiServer server) {
        server.stop();
        System.clearProperty("applock.api.host");
    }

    /**
     * The intent as the started screen gets it on a device: a copy through a Parcel, its extras
     * new objects.
     */
    public static Intent parcelled(Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    public static void grantStorage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
