/*
 * Robolectric tests of the theme store, applying a theme, and the DIY photo theme, each run
 * against a fresh stub API server whose theme list comes from stubs/server/themes.json. setUp
 * resets the app's singletons, then writes a finished setup with the square pattern, grants
 * storage and starts the server; tearDown stops it. The tests build activities in the order a user
 * reaches them, passing along the intent each one started. Then they check the saved state through
 * ThemeModules, ThemeHelper and ThemeSubjectHelper. The h2000dp qualifier gives a tall screen, so
 * lists lay out enough rows for getChildAt to reach the ones the tests tap.
 */
package com.talsatra.app.locker.applock;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obralix.lock.themes.ThemeModules;
import com.obralix.lock.themes.ThemeSubjectHelper;
import com.obralix.lock.themes.data.theme.ThemeHelper;
import com.obralix.lock.themes.object.ThemeSubject;
import com.talsatra.app.locker.applock.ui.change_theme.ChangePassThemeActivity;
import com.talsatra.app.locker.applock.ui.diysetup.DiySetupActivity;
import com.talsatra.app.locker.applock.ui.diysetup.confirmpass.DiySetupConfirmPassActivity;
import com.talsatra.app.locker.applock.ui.diysetup.selectphotos.GalleryPhotoDiyActivity;
import com.talsatra.app.locker.applock.ui.diysetup.selectphotos.select.DiySelectPhotosActivity;
import com.talsatra.app.locker.applock.ui.main.MainActivity;
import com.talsatra.app.locker.applock.ui.theme.AllThemeInSubjectActivity;
import com.talsatra.app.locker.applock.ui.theme.themestore.ThemeStoreActivity;
import com.talsatra.app.locker.applock.ui.unlock_app.StartupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The theme store, applying a theme, and DIY photo themes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ThemeStoreTest {
    /**
     * Held so a test can stop it early to make the theme request fail, and so tearDown can stop it
     * and clear the host property.
     */
    private ApiServer mServer;

    @Before
    public void setUp() throws Exception {
        // Must come before finishSetup: the values it writes have to land in the new singletons,
        // not in instances kept from an earlier test.
        TestApp.newProcess();
        // Style 0 with the square pattern's JSON as the lock password, which StartupActivity and
        // the change-pattern screen then work from.
        TestApp.finishSetup(0, TestApp.PATTERN);
        // The DIY test lists and reads photos from external storage, which the gallery screens
        // only do with these permissions.
        TestApp.grantStorage();
        // A new temporary file serves as the server's outbox for each test, and the server takes a
        // free port.
        mServer = TestApp.startApiServer(File.createTempFile("outbox", ".txt"));
    }

    @After
    public void tearDown() {
        // Clearing the property too means no later test points the app at a port whose server has
        // stopped.
        TestApp.stopApiServer(mServer);
    }

    /**
     * Space-separated ids in list order, with "Default" standing for the default pack. For
     * example, a default pack and then ocean gives "Default com.example.theme.ocean"; an empty
     * list gives "" because trim removes the one trailing space.
     */
    private static String names(ArrayList<ThemeSubject> subjects) {
        StringBuilder names = new StringBuilder();
        for (ThemeSubject subject : subjects) names.append(subject.isThemeDefault() ? "Default" : subject.getAppId()).append(' ');
        return names.toString().trim();
    }

    @Test
    public void storeShowsTheBuiltInPacksThenTheServersListAndKeepsIt() throws Exception {
        // With the server up, the store replaces its list with the server's: Default plus the two
        // packs in themes.json, three patterns and two passcodes.
        ThemeStoreActivity store = Robolectric.buildActivity(ThemeStoreActivity.class).setup().get();
        TestApp.await(() -> store.getAllPatterns().size() == 3);
        assertEquals("Default com.example.theme.ocean com.example.theme.forest", names(store.getAllPatterns()));
        assertEquals("Default com.example.theme.ocean", names(store.getAllPasscodes()));

        // With the server down, a second store must still show the three server packs, not the six
        // built-in ones.
        mServer.stop();
        ThemeStoreActivity offline = Robolectric.buildActivity(ThemeStoreActivity.class).setup().get();
        // A condition that never holds makes await run its full 5 s, so any request still in
        // flight ends inside this test.
        TestApp.await(() -> false);
        assertEquals("Default com.example.theme.ocean com.example.theme.forest", names(offline.getAllPatterns()));
    }

    @Test
    public void builtInPacksStayWhenTheServerFails() throws Exception {
        // The server is down before the first fetch, so only the built-in list can be shown.
        mServer.stop();
        ThemeStoreActivity store = Robolectric.buildActivity(ThemeStoreActivity.class).setup().get();
        TestApp.await(() -> false);
        // Six built-in pattern packs, Default first, in contrast to the three the server sends.
        assertEquals(6, store.getAllPatterns().size());
        assertTrue(names(store.getAllPatterns()).startsWith("Default com.obralix.applock.abstracts"));
    }

    @Test
    public void packWithoutItsAppIsKeptPendingAndTakenUpOnceInstalled() {
        // Index 4 of the built-in list is the nature pack, whose theme app is not installed at
        // this point.
        ThemeSubject nature = ThemeSubjectHelper.getInstance().initThemes(TestApp.context()).get(4);
        ThemeStoreActivity store = Robolectric.buildActivity(ThemeStoreActivity.class).setup().get();
        // An uninstalled pack opens the market page for its app id and is saved as the pack that
        // may be selected later.
        store.showAllThemeInSubject(nature, false);
        Intent market = shadowOf(store).getNextStartedActivity();
        assertTrue(market.getData().toString().contains(nature.getAppId()));
        assertEquals(nature.getAppId(), ThemeModules.getInstance().getApkThemeMaybeSelectInFuture(store));

        TestApp.installApp(nature.getAppId(), "Nature themes", false);
        // Gives the installed package the fake resources below, so the theme loader finds one
        // pattern theme in it.
        ShadowPackageManager.resources.put(nature.getAppId(), new ThemeApkResources(store.getResources()));
        // Starting the lock screen takes up the pending pack: the pending id becomes "", the pack
        // becomes the selected one and default themes are turned off.
        Robolectric.buildActivity(StartupActivity.class).setup();
        assertEquals("", ThemeModules.getInstance().getApkThemeMaybeSelectInFuture(store));
        assertEquals(nature.getAppId(), ThemeModules.getInstance().getApkThemeSelected(store));
        assertFalse(ThemeModules.getInstance().isUseThemeDefaults(store));
    }

    /**
     * The resources of an installed theme app with one pattern theme, as ResourceThemeHelper
     * reads them by name.
     */
    private static class ThemeApkResources extends android.content.res.Resources {
        /**
         * The id handed out for the theme-count string; getString answers "1" for it, so the app
         * sees one pattern theme.
         */
        private static final int THEME_COUNT_ID = 0x7f7f0001;

        /**
         * Built on the app's own assets, metrics and configuration, so the drawable ids returned
         * below resolve to real drawables.
         */
        ThemeApkResources(android.content.res.Resources app) {
            super(app.getAssets(), app.getDisplayMetrics(), app.getConfiguration());
        }

        @Override
        public int getIdentifier(String name, String defType, String defPackage) {
            // Names are matched by suffix, so any "package:type/name" form works; the three
            // drawables map to the app's own images, and any other name gets 0, meaning not found.
            if (name.endsWith(":string/themes_size_pattern")) return THEME_COUNT_ID;
            if (name.endsWith(":drawable/bg1")) return R.drawable.theme_bg_2;
            if (name.endsWith(":drawable/btn_active")) return R.drawable.pattern_node_active;
            if (name.endsWith(":drawable/btn_normal")) return R.drawable.pattern_node_normal;
            return 0;
        }

        @Override
        public String getString(int id) {
            // Only the count id is answered here; every other id goes to the normal lookup.
            return id == THEME_COUNT_ID ? "1" : super.getString(id);
        }
    }

    @Test
    public void applyingABuiltInThemeSavesItWithItsNewPattern() {
        ThemeSubject defaults = ThemeSubjectHelper.getInstance().getDefaultPatternThemeSubject(TestApp.context());
        AllThemeInSubjectActivity subject = Robolectric.buildActivity(AllThemeInSubjectActivity.class,
                new Intent().putExtra("THEME_SUBJECT", defaults)).setup().get();
        RecyclerView themes = (RecyclerView) subject.findViewById(R.id.rv_themes);
        // The default pattern pack holds five themes; tapping the third one (index 2) opens the
        // change-pattern screen for it.
        assertEquals(5, themes.getAdapter().getItemCount());
        TestApp.click(themes.getChildAt(2).findViewById(R.id.cv_container));
        Intent change = shadowOf(subject).getNextStartedActivity();
        assertEquals(ChangePassThemeActivity.class.getName(), change.getComponent().getClassName());

        ActivityController<ChangePassThemeActivity> controller = Robolectric.buildActivity(ChangePassThemeActivity.class, change).setup();
        ChangePassThemeActivity changePass = controller.get();
        // Back in the middle of the change asks for confirmation and leaves the screen open.
        changePass.onBackPressed();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(changePass.isFinishing());

        // The right column from top to bottom, then the bottom middle node; drawPattern touches
        // the centre of each cell, at a third of the view's width per column or row.
        int[][] pattern = {{2, 0}, {2, 1}, {2, 2}, {1, 2}};
        View patternView = changePass.findViewById(R.id.pv_setup_pattern);
        // Drawn twice: once to set the pattern and once to confirm it.
        TestApp.drawPattern(patternView, pattern);
        TestApp.drawPattern(patternView, pattern);
        assertTrue(changePass.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(changePass).getResultCode());
        // Theme id 2 is the one tapped at index 2, and the password is no longer the square
        // pattern.
        assertEquals(2, ThemeHelper.getInstance(changePass).getCurrentTheme(changePass).getId());
        assertFalse(TestApp.PATTERN.equals(ThemeModules.getInstance().getLockedPassword(changePass)));
        assertTrue(ThemeSubjectHelper.getInstance().initThemes(changePass).get(0).isThemeDefault());
    }

    @Test
    public void uninstalledThemeAppFallsBackToTheDefaultTheme() {
        ThemeModules modules = ThemeModules.getInstance();
        // A selected theme app with defaults off, but that package is not installed in this test.
        modules.setUseThemeDefaults(TestApp.context(), false);
        modules.saveApkThemeSelected(TestApp.context(), "com.obralix.applock.nature");
        Robolectric.buildActivity(ThemeStoreActivity.class).setup();
        // Only opening the store reverts to the default themes and clears the selection.
        assertTrue(modules.isUseThemeDefaults(TestApp.context()));
        assertEquals("", modules.getApkThemeSelected(TestApp.context()));
    }

    @Test
    public void storeRebuiltByTheSystemStillOpensASubject() {
        ActivityController<ThemeStoreActivity> controller = Robolectric.buildActivity(ThemeStoreActivity.class).setup();
        // Recreate rebuilds the activity as after a configuration change, so the tap below goes
        // through the rebuilt pages.
        controller.recreate();
        // Child 0 of the ViewPager is the first page; the subject list is inside it.
        RecyclerView subjects = (RecyclerView) ((ViewPager) controller.get().findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.recycler_view);
        TestApp.click(subjects.getChildAt(0).findViewById(R.id.view_container));
        assertEquals(AllThemeInSubjectActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    private static View diyTab(ThemeStoreActivity store) {
        // Child 2 of the ViewPager is the page the DIY test takes its templates from.
        return ((ViewPager) store.findViewById(R.id.viewpager)).getChildAt(2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void diyThemeIsMadeFromTenPhotosAndAPhotoCodeThatUnlocks() throws Exception {
        ThemeStoreActivity store = Robolectric.buildActivity(ThemeStoreActivity.class).setup().get();
        RecyclerView templates = (RecyclerView) diyTab(store).findViewById(R.id.recycler_view);
        assertEquals(5, templates.getAdapter().getItemCount());
        // Tapping template 3 passes 3 as INDEX_THEME, and the saved theme id is later checked to
        // be 3.
        TestApp.click(templates.getChildAt(3));
        Intent diySetup = shadowOf(store).getNextStartedActivity();
        assertEquals(3, diySetup.getIntExtra("INDEX_THEME", -1));

        DiySetupActivity setup = Robolectric.buildActivity(DiySetupActivity.class, diySetup).setup().get();
        // Called directly with a null view rather than through a click on a button.
        setup.onClickCustomDiy(null);
        Intent gallery = shadowOf(setup).getNextStartedActivity();
        assertEquals(GalleryPhotoDiyActivity.class.getName(), gallery.getComponent().getClassName());

        Gallery.register();
        // Eleven photos, one more than the limit of ten, so the limit can be hit at the end.
        for (int i = 0; i < 11; i++) Gallery.addPhoto("DCIM", "p" + i + ".jpg");
        // Sent through a Parcel so the gallery gets new extra objects, as it would on a device.
        GalleryPhotoDiyActivity albums = Robolectric.buildActivity(GalleryPhotoDiyActivity.class, TestApp.parcelled(gallery)).setup().get();
        RecyclerView albumList = (RecyclerView) albums.findViewById(R.id.rv_gallery);
        assertEquals(1, albumList.getAdapter().getItemCount());
        assertTrue(TestApp.texts(albumList).contains("DCIM"));
        TestApp.click(albumList.getChildAt(0).findViewById(R.id.rlt_left));
        DiySelectPhotosActivity select = Robolectric.buildActivity(DiySelectPhotosActivity.class,
                TestApp.parcelled(shadowOf(albums).getNextStartedActivityForResult().intent)).setup().get();
        // Two photos per row, so 11 photos take ceil(11/2) = 6 rows.
        TestApp.await(() -> ((RecyclerView) select.findViewById(R.id.rv_photos)).getChildCount() == 6);
        RecyclerView rows = (RecyclerView) select.findViewById(R.id.rv_photos);
        View confirm = select.findViewById(R.id.btn_diy_confirm);
        // Photo i sits in row i/2, on the left when i is even: i = 0 is row 0 left, i = 9 is row 4
        // right. Confirm stays disabled until all ten are picked.
        for (int i = 0; i < 10; i++) {
            assertFalse(confirm.isEnabled());
            TestApp.click(rows.getChildAt(i / 2).findViewById(i % 2 == 0 ? R.id.rlt_left : R.id.rlt_right));
        }
        assertTrue(confirm.isEnabled());
        // Row 5 left holds the eleventh photo, which is refused with the limit toast.
        TestApp.click(rows.getChildAt(5).findViewById(R.id.rlt_left));
        assertEquals(select.getString(R.string.select_at_most_10_photos), ShadowToast.getTextOfLatestToast());
        TestApp.click(confirm);
        Intent confirmPass = shadowOf(select).getNextStartedActivity();

        DiySetupConfirmPassActivity code = Robolectric.buildActivity(DiySetupConfirmPassActivity.class, TestApp.parcelled(confirmPass)).setup().get();
        // Photo code 1,2,3,4 and then the wrong confirmation 4,3,2,1, which shows the mismatch
        // text; entering 1,2,3,4 again is accepted.
        tapPhotos(code, 1, 2, 3, 4);
        tapPhotos(code, 4, 3, 2, 1);
        assertTrue(TestApp.texts(code.findViewById(R.id.diy_view_with_indicator)).contains(code.getString(R.string.passcode_not_match)));
        tapPhotos(code, 1, 2, 3, 4);
        TestApp.click(code.findViewById(R.id.btn_diy_setup_confirm));
        // Theme type 2 with theme id 3 from the template and all ten photo paths saved; the
        // earlier DIY screens finish.
        assertEquals(2, ThemeModules.getInstance().getCurrentTypeTheme(code));
        assertEquals(3, ThemeHelper.getInstance(code).getCurrentTheme(code).getId());
        assertEquals(10, ThemeHelper.getInstance(code).getDiyPathPhotos(code).size());
        assertTrue(setup.isFinishing() && albums.isFinishing() && select.isFinishing());

        StartupActivity lock = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // Discards the first activity the lock screen starts, so the next one read is the result
        // of the photo code.
        shadowOf(lock).getNextStartedActivity();
        tapPhotos(lock, 1, 2, 3, 4);
        assertEquals(MainActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Indexed by the key number shown on the photo lock, 0 to 9.
     */
    private static final int[] PHOTO_KEYS = {R.id.img_diy_view_photo_0, R.id.img_diy_view_photo_1, R.id.img_diy_view_photo_2,
            R.id.img_diy_view_photo_3, R.id.img_diy_view_photo_4, R.id.img_diy_view_photo_5, R.id.img_diy_view_photo_6,
            R.id.img_diy_view_photo_7, R.id.img_diy_view_photo_8, R.id.img_diy_view_photo_9};

    private static void tapPhotos(Activity activity, int... keys) {
        for (int key : keys) activity.findViewById(PHOTO_KEYS[key]).performClick();
        // One idle after all the taps lets the code check posted by the last tap run.
        ShadowLooper.idleMainLooper();
    }
}
