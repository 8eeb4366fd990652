/*
 * Checks the main screen: installed apps grouped in an all-apps tab, a locked-apps tab with a
 * count, locking from the row, search, sort, the drawer and the app list cache. setUp starts a
 * fresh process with a pattern setup and usage access, installs four apps (one marked as a system
 * app), and locks one of them. openMain runs the startup screen before the main screen, then waits
 * until the loading view is gone. The helpers read the list from the first ViewPager page, which
 * is the all-apps tab.
 */
package com.talsatra.app.locker.applock;

import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.talsatra.app.locker.applock.data.db.DbListener;
import com.talsatra.app.locker.applock.data.db.sqlite.AppDbHelper;
import com.talsatra.app.locker.applock.data.model.AppInfo;
import com.talsatra.app.locker.applock.ui.main.MainActivity;
import com.talsatra.app.locker.applock.ui.media.photo.vault.PrivatePhotoActivity;
import com.talsatra.app.locker.applock.ui.media.video.vault.PrivateVideoActivity;
import com.talsatra.app.locker.applock.ui.settings.SettingsActivity;
import com.talsatra.app.locker.applock.ui.theme.themestore.ThemeStoreActivity;
import com.talsatra.app.locker.applock.ui.unlock_app.StartupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen: the installed apps in two tabs, locking, search, sort and the drawer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainScreenTest {
    /**
     * Both are set by openMain and used by the helpers and tests that follow it.
     */
    private MainActivity mMain;
    private ActivityController<MainActivity> mController;

    @Before
    public void setUp() {
        TestApp.newProcess();
        TestApp.finishSetup(0, TestApp.PATTERN);
        // Usage access is on by default; one test turns it off to reach the explanation dialog.
        TestApp.allowUsageAccess(true);
        TestApp.installApp("com.facebook.katana", "Facebook", false);
        TestApp.installApp("com.example.notes", "Ghi chú", false);
        TestApp.installApp("com.example.zebra", "Zebra", false);
        // The last argument is true only for this app, which the grouping test expects under the
        // system heading.
        TestApp.installApp("com.android.phone", "Phone service", true);
        TestApp.data().addLocked("com.example.zebra");
    }

    private MainActivity openMain() throws Exception {
        Robolectric.buildActivity(StartupActivity.class).setup();
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mMain = mController.get();
        TestApp.await(() -> mMain.findViewById(R.id.tv_loading).getVisibility() != View.VISIBLE);
        return mMain;
    }

    private List<String> allTab() {
        // Page 0 of the ViewPager is the all-apps tab. texts gathers the visible strings in it,
        // headers included.
        return TestApp.texts(((android.support.v4.view.ViewPager) mMain.findViewById(R.id.viewpager)).getChildAt(0));
    }

    private String lockedTabTitle() {
        return ((TabLayout) mMain.findViewById(R.id.sliding_tabs)).getTabAt(1).getText().toString();
    }

    @Test
    public void appsAreListedInGroupsAndTheLockedTabCountsThem() throws Exception {
        openMain();
        List<String> all = allTab();
        // Headers carry their group size, for example the third-party group counts the notes app
        // and Zebra, making "(2)".
        int sensitive = all.indexOf(mMain.getString(R.string.titile_sensitive_app) + " (1)");
        int thirdParty = all.indexOf(mMain.getString(R.string.third_party_app) + " (2)");
        int system = all.indexOf(mMain.getString(R.string.system_app) + " (1)");
        assertTrue(all.toString(), sensitive >= 0 && sensitive < all.indexOf("Facebook") && all.indexOf("Facebook") < thirdParty);
        assertTrue(all.toString(), thirdParty < all.indexOf("Zebra") && all.indexOf("Zebra") < system && system < all.indexOf("Phone service"));
        // The locked tab counts only Zebra, the one app locked in setUp.
        assertEquals(mMain.getString(R.string.title_locked_apps) + " (1)", lockedTabTitle());
    }

    private View rowOf(String name) {
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView)
                ((android.support.v4.view.ViewPager) mMain.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.rv_all_apps);
        // Only rows that are laid out are children, which is why the class uses a tall h2000dp
        // screen so that every row fits.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestApp.texts(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        }
        throw new AssertionError(name + " not in " + allTab());
    }

    @Test
    public void nextStartPaintsTheCachedListFirstWithIconsFromThePackages() throws Exception {
        openMain();
        TestApp.await(() -> false);
        // Deleting the package after the first load leaves it in the cache but not on the device.
        shadowOf(mMain.getPackageManager()).deletePackage("com.example.notes");

        TestApp.newProcess();
        java.util.List<Runnable> tasks = new java.util.ArrayList<>();
        // The executor is replaced with one that only queues tasks, so no background work runs
        // unless the test runs it.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        Robolectric.buildActivity(StartupActivity.class).setup();
        // Only the first queued task is run here; the rest wait until the end of the test.
        tasks.remove(0).run();
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mMain = mController.get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The deleted app still shows up, so the list was drawn from the cache before any fresh
        // scan.
        assertTrue(allTab().toString(), allTab().contains("Ghi chú"));
        // The row's icon is still loaded from the package manager, even though the list came from
        // the cache.
        View icon = rowOf("Facebook").findViewById(R.id.imv_thumbnail);
        TestApp.await(() -> ((android.widget.ImageView) icon).getDrawable() != null);
        assertTrue(((android.widget.ImageView) icon).getDrawable() != null);

        // With the normal executor back, the held tasks run and the fresh scan removes the deleted
        // app from the list.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(null);
        for (Runnable task : tasks) task.run();
        TestApp.await(() -> !allTab().contains("Ghi chú"));
        assertFalse(allTab().contains("Ghi chú"));
    }

    @Test
    public void readersWaitingForTheCacheAreEachAnsweredOnce() {
        final int[] answers = {0};
        DbListener<List<AppInfo>> reader = new DbListener<List<AppInfo>>() {
            @Override
            public void onSuccess(List<AppInfo> result) {
                answers[0]++;
            }

            @Override
            public void onFailure(String msg) {
            }
        };
        AppDbHelper cache = AppDbHelper.getInstance(TestApp.context());
        // Both reads are made before any cache is written, so both are waiting when the update
        // comes.
        cache.getCacheApps(reader);
        cache.getCacheApps(reader);
        cache.updateCacheApps(new java.util.ArrayList<AppInfo>());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Exactly two answers means each waiting reader was answered once and none was answered
        // twice.
        assertEquals(2, answers[0]);
    }

    @Test
    public void restoredFromSavedStateTheMainScreenRestartsTheApp() throws Exception {
        openMain();
        android.os.Bundle saved = new android.os.Bundle();
        mController.saveInstanceState(saved);
        // A main screen created from saved state finishes at once; destroy then releases it.
        ActivityController<MainActivity> restored = Robolectric.buildActivity(MainActivity.class).create(saved);
        assertTrue(restored.get().isFinishing());
        restored.destroy();
    }

    @Test
    public void lockIconAndRowDialogLockAndUnlockApps() throws Exception {
        openMain();
        // Clicking a row's lock icon adds that app to the locked list; the wait covers the save
        // finishing in the background.
        TestApp.click(rowOf("Ghi chú").findViewById(R.id.img_lock));
        TestApp.await(() -> TestApp.data().getAppsLocked().contains("com.example.notes"));
        assertTrue(TestApp.data().getAppsLocked().containsAll(Arrays.asList("com.example.zebra", "com.example.notes")));

        TestApp.click(rowOf("Zebra").findViewById(R.id.cv_container));
        // Clicking the row itself opens an action dialog, and its unlock button removes only that
        // app.
        DialogFragment dialog = (DialogFragment) mMain.getSupportFragmentManager().findFragmentByTag("ClickAppActionDialog");
        TestApp.click(dialog.getView().findViewById(R.id.btn_unlock));
        TestApp.await(() -> !TestApp.data().getAppsLocked().contains("com.example.zebra"));
        assertFalse(TestApp.data().getAppsLocked().contains("com.example.zebra"));
        assertTrue(TestApp.data().getAppsLocked().contains("com.example.notes"));
    }

    @Test
    public void withoutUsageAccessTheLockWaitsForItAndALockTurnedOffIsOffered() throws Exception {
        openMain();
        TestApp.data().setAppLockEnable(false);
        TestApp.click(rowOf("Ghi chú").findViewById(R.id.img_lock));
        // With the lock turned off, clicking a lock icon opens an alert; the negative button
        // leaves the app unlocked.
        TestApp.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        android.widget.ImageView lock = (android.widget.ImageView) rowOf("Ghi chú").findViewById(R.id.img_lock);
        // Drawables are compared by constant state, because the row holds a different instance of
        // the same resource.
        assertEquals(mMain.getDrawable(R.drawable.ic_unlock).getConstantState(), lock.getDrawable().getConstantState());
        TestApp.data().setAppLockEnable(true);

        TestApp.allowUsageAccess(false);
        TestApp.click(rowOf("Facebook").findViewById(R.id.img_lock));
        // Without usage access, clicking the lock icon shows an explanation dialog and does not
        // lock the app.
        AlertDialog explain = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(explain.isShowing());
        assertFalse(TestApp.data().getAppsLocked().contains("com.facebook.katana"));

        TestApp.allowUsageAccess(true);
        TestApp.data().setAppLockEnable(false);
        // After access is granted, a pause and resume of the screen lets the lock that was held
        // back finish, so the app ends up locked.
        mController.pause().resume();
        TestApp.data().setAppLockEnable(true);
        TestApp.await(() -> TestApp.data().getAppsLocked().contains("com.facebook.katana"));
        assertTrue(TestApp.data().getAppsLocked().containsAll(Arrays.asList("com.example.zebra", "com.facebook.katana")));

        TestApp.data().setAppLockEnable(false);
        TestApp.click(rowOf("Ghi chú").findViewById(R.id.img_lock));
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting the offer locks the app and turns the lock back on.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.await(() -> TestApp.data().getAppsLocked().contains("com.example.notes"));
        assertTrue(TestApp.data().isAppLockEnabled());
    }

    @Test
    public void searchMatchesNamesWhateverTheirCaseAndAccents() throws Exception {
        openMain();
        // Back with no search open shows a dialog instead of leaving the screen.
        mMain.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        TestApp.click(mMain.findViewById(R.id.action_search));
        EditText search = (EditText) mMain.findViewById(R.id.edt_search);
        assertTrue(search.isShown());
        // An uppercase query without accents matches the accented name, so matching ignores both
        // case and accents.
        search.setText("GHI CHU");
        TestApp.await(() -> !allTab().contains("Zebra"));
        List<String> shown = allTab();
        assertTrue(shown.toString(), shown.contains("Ghi chú") && !shown.contains("Facebook"));

        // The first back only closes the search and keeps the screen open; the next back shows the
        // dialog again.
        mMain.onBackPressed();
        assertFalse(mMain.isFinishing());
        assertFalse(search.isShown());
        mMain.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void chosenSortOrdersTheListAndIsKeptForTheNextTime() throws Exception {
        openMain();
        mMain.onOptionsItemSelected(new RoboMenuItem(R.id.action_sort));
        ShadowLooper.idleMainLooper();
        DialogFragment sort = (DialogFragment) mMain.getSupportFragmentManager().findFragmentByTag("SortAppDialog");
        TestApp.click(sort.getView().findViewById(R.id.ck_tv_by_name));
        TestApp.click(sort.getView().findViewById(R.id.ck_tv_des));
        // Sorting by name in descending order puts Zebra before the notes app.
        TestApp.click(sort.getView().findViewById(R.id.btn_ok));
        TestApp.await(() -> allTab().indexOf("Zebra") < allTab().indexOf("Ghi chú"));
        List<String> all = allTab();
        assertTrue(all.toString(), all.indexOf("Zebra") < all.indexOf("Ghi chú"));

        // After a new process the same order comes back, and the dialog shows descending as the
        // checked choice.
        TestApp.newProcess();
        openMain();
        TestApp.await(() -> false);
        assertTrue(allTab().toString(), allTab().indexOf("Zebra") < allTab().indexOf("Ghi chú"));
        mMain.onOptionsItemSelected(new RoboMenuItem(R.id.action_sort));
        ShadowLooper.idleMainLooper();
        sort = (DialogFragment) mMain.getSupportFragmentManager().findFragmentByTag("SortAppDialog");
        // A CheckedTextView shows a check mark drawable only when it is checked, so a non-null
        // drawable marks the saved choice.
        assertTrue(((android.widget.CheckedTextView) sort.getView().findViewById(R.id.ck_tv_des)).getCheckMarkDrawable() != null);
        assertTrue(((android.widget.CheckedTextView) sort.getView().findViewById(R.id.ck_tv_acs)).getCheckMarkDrawable() == null);
    }

    @Test
    public void drawerOpensTheStoreVaultsAndSettings() throws Exception {
        openMain();
        NavigationView drawer = (NavigationView) mMain.findViewById(R.id.nav_view);
        int[] items = {R.id.menu_change_theme, R.id.menu_lock_image, R.id.menu_lock_video, R.id.menu_settings};
        Class<?>[] screens = {ThemeStoreActivity.class, PrivatePhotoActivity.class, PrivateVideoActivity.class, SettingsActivity.class};
        // items and screens are matched by index; each drawer entry must open the screen at the
        // same position.
        for (int i = 0; i < items.length; i++) {
            MenuItem item = drawer.getMenu().findItem(items[i]);
            drawer.getMenu().performIdentifierAction(items[i], 0);
            // Idling for 300 ms lets delayed work from the menu selection run, so the activity has
            // started before it is checked.
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            assertEquals(item.getTitle().toString(), screens[i].getName(), shadowOf(mMain).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
