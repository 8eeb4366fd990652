/*
 * Main screen of the app locker. It shows two tabs built from the same fragment class, one for all
 * installed apps and one for locked apps, and both share one InstalledAppsPresenter. The presenter
 * sends lists back through displayAllApps and displayLockedApps, which pass each list to its
 * fragment and run the open search again. onResume asks the presenter for fresh lists and
 * registers the broadcast receiver that onPause unregisters. Saving instance state sets a flag, so
 * a recreated instance calls restartApp instead of building its views. Back presses go through the
 * rating library first and may poll until its screen closes before the activity finishes.
 */
package com.talsatra.app.locker.applock.ui.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.lib.AppSelfLib;
import com.android.lib.CoreService;
import com.android.lib.notification.NotificationUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.messaging.FirebaseMessaging;
import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.data.ApplicationModules;
import com.talsatra.app.locker.applock.data.DataManager;
import com.talsatra.app.locker.applock.data.model.AppInfo;
import com.talsatra.app.locker.applock.ui.base.BaseActivity;
import com.talsatra.app.locker.applock.ui.base.SortObj;
import com.talsatra.app.locker.applock.ui.custom.MySearchView;
import com.talsatra.app.locker.applock.ui.custom.SortAppDialog;
import com.talsatra.app.locker.applock.ui.main.locked.presenter.InstalledAppsPresenter;
import com.talsatra.app.locker.applock.ui.main.locked.view.InstalledAppsMvpView;
import com.talsatra.app.locker.applock.ui.main.locked.view.fragment.InstalledAppsFragment;
import com.talsatra.app.locker.applock.ui.media.photo.vault.PrivatePhotoActivity;
import com.talsatra.app.locker.applock.ui.media.video.vault.PrivateVideoActivity;
import com.talsatra.app.locker.applock.ui.settings.SettingsActivity;
import com.talsatra.app.locker.applock.ui.theme.themestore.ThemeStoreActivity;
import com.talsatra.app.locker.applock.utils.AdsUtils;
import com.talsatra.app.locker.applock.utils.AppLogger;
import com.talsatra.app.locker.applock.utils.Constants;
import com.talsatra.app.locker.applock.utils.MyViewUtils;
import com.talsatra.app.locker.applock.utils.NetworkUtil;
import com.talsatra.app.locker.applock.utils.ToastUtils;
import com.talsatra.app.locker.applock.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the search bar's listener, the presenter's view and the locked-apps fragment's
 * listener, so all three report into the tab and search state kept here.
 */
public class MainActivity extends BaseActivity
        implements MySearchView.ItfSearchViewListener, InstalledAppsMvpView, InstalledAppsFragment.ItfInstallAppsFrmListener {

    /**
     * Bundle key that onSaveInstanceState always sets to true; onCreate reads it to choose between
     * restarting and building the screen.
     */
    private static final String NEED_RESTART_APP = "need_restart_app";

    @BindView(R.id.tool_bar)
    Toolbar mToolbar;
    @BindView(R.id.main_container)
    View viewRoot;
    /**
     * Visible until the first app list arrives; while it shows, the search action does nothing.
     */
    @BindView(R.id.tv_loading)
    TextView tvLoading;

    /**
     * Container that loadBannerAds fills with a smart banner.
     */
    @BindView(R.id.view_banner_ads_bottom)
    FrameLayout viewBannerAds;

    /**
     * One presenter shared by both fragments; it is created and attached in onCreate and detached
     * in onDestroy.
     */
    private InstalledAppsPresenter mAppPresenter;

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.nav_view)
    NavigationView mNavigationView;

    private DataManager mDataManager;
    /**
     * Both menu fields are set by position in onCreateOptionsMenu and stay null until then, which
     * is why showMenuGift and showSearchAction check for null.
     */
    private MenuItem menuSearch;
    private MenuItem menuGift;
    private MySearchView mSearchView;
    @BindView(R.id.sliding_tabs)
    TabLayout slidingTabs;

    private ViewPager mViewPager;
    private ViewPagerAdapter mViewpagerAdapter;

    /**
     * Index of the selected page, 0 for all apps and 1 for locked apps, passed to the fragments'
     * displayApps; isLockedAppsTabShowing reads the pager directly instead of this field.
     */
    private int mCurPositionTabShowing;

    /**
     * Two instances of the same fragment class, told apart by the tag given to newInstance.
     */
    private InstalledAppsFragment mAllAppsFrm;
    private InstalledAppsFragment mLockedAppFrm;

    private ActionBarDrawerToggle mActToggle;
    /**
     * Kept so showSettingEnableAccess does not open a second dialog while one is showing.
     */
    private AlertDialog mEnableAccessDialog;
    private InterstitialAd mInterstitialGiftAd;
    /**
     * Created in onCreate, registered in onResume and unregistered in onPause.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Read when the class loads, before any instance replaces it.
     */
    private static final Thread.UncaughtExceptionHandler sProcessExceptionHandler =
            Thread.getDefaultUncaughtExceptionHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every saved Bundle carries the flag as true, so any recreation that passes a saved state
        // restarts the app and skips the rest of onCreate.
        if (savedInstanceState != null && savedInstanceState.getBoolean(NEED_RESTART_APP)) {
            restartApp();
        } else {
            setContentView(R.layout.activity_main);
            ButterKnife.bind(this);
            // The presenter must be attached before setupMainViews, because setupViewPager hands
            // it to both fragments.
            mAppPresenter = new InstalledAppsPresenter(this);
            mAppPresenter.attachView(this);
            mAppPresenter.createPrivateVaultFolder();
            mDataManager = ApplicationModules.getInstance().getDataManager();
            mDataManager.setAllowUsingMyApplock(true);
            // The toolbar becomes the action bar before setupMainViews builds the drawer toggle on
            // top of it.
            setSupportActionBar(mToolbar);
            setupMainViews();
            handleClickDrawer();
            initLibRate();
            loadBannerAds();
            initGiftAds();
            FirebaseMessaging.getInstance().subscribeToTopic("global");

            // This replaces the process-wide default handler. It writes the exception message to
            // the log, then hands the exception on to the handler the process started with.
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    // The frame comes from the stack of the thread running this handler, not from
                    // the trace held by e.
                    StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[2];
                    Log.e("ERROR zzz: " + stackTraceElement, e.getLocalizedMessage());
                    // Passing the exception on keeps the process's normal crash handling; the null
                    // check covers a process that started with no default handler.
                    if (sProcessExceptionHandler != null) sProcessExceptionHandler.uncaughtException(t, e);
                }
            });
            FirebaseMessaging.getInstance().subscribeToTopic("global");
            // Handles two local broadcast actions: a registration result leads to a topic
            // subscription and a log line, and a push message leads to a toast.
            mRegistrationBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    // checking for type intent filter
                    if (intent.getAction().equals("registrationComplete")) {
                        // registration completed
                        // now subscribe to `global` topic to receive app wide notifications
                        FirebaseMessaging.getInstance().subscribeToTopic("global");

                        displayFirebaseRegId();

                    } else if (intent.getAction().equals("pushNotification")) {
                        // new push notification is received
                        String message = intent.getStringExtra("message");
                        // A broadcast without a "message" extra shows the text "null" in the
                        // toast.
                        Toast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();
                    }
                }
            };
            // Logs at startup whether a registration id has been stored.
            displayFirebaseRegId();
        }
    }

    private void displayFirebaseRegId() {
        // getString returns null when the stored key has never been written, and the log line then
        // says "null".
        SharedPreferences sharedPreferences = getApplicationContext()
                .getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        String regId = sharedPreferences.getString("regId", null);
        // the token itself is not written to the log
        Log.e(logTag, "Firebase reg id: " + (regId != null ? "present" : "null"));
    }

    private void handleClickDrawer() {
        mNavigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // The drawer closes first; toActivityNow then delays the start by 200 ms, so the
                // drawer begins closing before the next screen opens.
                mDrawerLayout.closeDrawers();
                switch (item.getItemId()) {
                    case R.id.menu_change_theme:
                        toActivityNow(ThemeStoreActivity.class);
                        break;
                    case R.id.menu_lock_image:
                        toActivityNow(PrivatePhotoActivity.class);
                        break;
                    case R.id.menu_lock_video:
                        toActivityNow(PrivateVideoActivity.class);
                        break;
                    case R.id.menu_settings:
                        toActivityNow(SettingsActivity.class);
                        break;
                    default:
                        break;
                }
                // Returns true for every item, unmatched ones included, so the drawer treats each
                // tap as handled.
                return true;
            }
        });
    }

    /**
     * Ad callbacks can arrive before onCreateOptionsMenu has run, when menuGift is still null.
     */
    public void showMenuGift(boolean show) {
        if (menuGift != null) {
            menuGift.setVisible(show);
        }
    }

    /**
     * Loads one interstitial at once. A successful load shows the gift menu, closing the ad loads
     * the next one, and a failure hides the menu and retries. The counter is never reset, so there
     * are at most three retries in the activity's lifetime: a count of 0, 1 and 2 allows a retry,
     * and 3 stops.
     */
    private void initGiftAds() {
        mInterstitialGiftAd = new InterstitialAd(this);
        mInterstitialGiftAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialGiftAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialGiftAd.loadAd(Constants.ADS_REQUEST);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                showMenuGift(false);
                if (mTryToReloadInterstitialAds < 3) {
                    mInterstitialGiftAd.loadAd(Constants.ADS_REQUEST);
                    mTryToReloadInterstitialAds++;
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                showMenuGift(true);
            }
        });
        mInterstitialGiftAd.loadAd(Constants.ADS_REQUEST);
    }

    /**
     * Index 1 is the locked tab because setupViewPager adds the all-apps fragment first.
     */
    private boolean isLockedAppsTabShowing() {
        return mViewPager.getCurrentItem() == 1;
    }

    /**
     * Failed-load retries so far for the gift interstitial, checked against 3 in onAdFailedToLoad.
     */
    private int mTryToReloadInterstitialAds = 0;

    /**
     * Each fragment receives the presenter before the adapter attaches it; only the locked-apps
     * fragment gets this activity as its listener.
     */
    private void setupViewPager() {
        mAllAppsFrm = InstalledAppsFragment.newInstance("INSTALLED_APPS_TAB");
        mAllAppsFrm.setInstalledAppsPresenter(mAppPresenter);
        mLockedAppFrm = InstalledAppsFragment.newInstance("LOCKED_APPS_TAB");
        mLockedAppFrm.setInstalledAppsPresenter(mAppPresenter);
        mLockedAppFrm.setItfInstallAppsFrmListener(MainActivity.this);
        mViewpagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Page order follows the addFragment calls: all apps is page 0 and locked apps is page 1.
        mViewpagerAdapter.addFragment(mAllAppsFrm, getString(R.string.title_all_apps).toUpperCase());
        mViewpagerAdapter.addFragment(mLockedAppFrm, getString(R.string.title_locked_apps).toUpperCase());
        mViewPager.setAdapter(mViewpagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // On a tab change the search is reset and run again on the new tab, and an open
                // search bar is closed.
                mCurPositionTabShowing = position;
                mSearchView.resetSearchView();
                onQuerySearch(mSearchView.getQuerySearch());
                if (mSearchView.isShowing()) {
                    showHideSearchViews(false);
                }
                // An empty locked tab has nothing to search, so the search action is hidden and
                // the fragment shows a banner instead.
                if (isLockedAppsTabShowing() && mLockedAppFrm.isEmptyApps()) {
                    showSearchAction(false);
                    mLockedAppFrm.loadBannerAdsIfEmpty();
                } else {
                    showSearchAction(true);
                    initLargeNatvieAdsAdvanced();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // An open search bar takes the first back press, and the activity stays.
        if (mSearchView.isShowing()) {
            mSearchView.resetSearchView();
            onDismissSearch();
        } else {
            // The rating call returns true when it shows its own screen; in that case the activity
            // polls until that screen stops. Otherwise the exit dialog appears, unless the user
            // has chosen never to see the rating prompt again, and then the activity finishes at
            // once.
            if (!AppSelfLib.showRateActivityNewStyleHighScore(this,
                    1, "feedback@mail.example", getString(R.string.app_name))) {
                if (!mDataManager.isNeverShowAgainLibRate()) {
                    showExitDialog();
                } else {
                    finish();
                }
            } else {
                checkRateDialogStopped();
            }
        }
    }

    /**
     * Exit confirmation with a medium banner inside: Yes finishes the activity and No only closes
     * the dialog.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.msg_exit_app);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_exit_app, null);
        AdsUtils.inflateMediumBannerDialog(this, (LinearLayout) dialogView.findViewById(R.id.ll_ads_container_exit));
        builder.setView(dialogView);

        builder.setPositiveButton(R.string.msg_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton(R.string.msg_no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Items are taken by position, so menu_main must keep the gift item first and the search
        // item second.
        menuGift = menu.getItem(0);
        menuSearch = menu.getItem(1);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            // Search cannot open until a list has been shown and tvLoading is gone.
            if (tvLoading.getVisibility() != View.VISIBLE) {
                showHideSearchViews(true);
            }
        } else if (id == R.id.action_sort) {
            sortApps();
        } else if (id == R.id.action_gift) {
            // The ad is shown only once loaded. The gift menu is then hidden and comes back only
            // when the reload started in onAdClosed succeeds.
            if (mInterstitialGiftAd != null && mInterstitialGiftAd.isLoaded()) {
                mInterstitialGiftAd.show();
                showMenuGift(false);
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Opening search shows the keyboard, hides the toolbar while keeping its space, disables the
     * search item, shows the search bar, removes the tabs and tells the locked fragment. Closing
     * reverses each step. Any exception, for example a null menuSearch before the menu exists, is
     * logged and dropped.
     */
    private void showHideSearchViews(boolean show) {
        try {
            MyViewUtils.showHideKeyboadFrom(this, mSearchView.getSearchView(), show);
            mToolbar.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
            menuSearch.setEnabled(!show);
            mSearchView.setVisibility(show ? View.VISIBLE : View.GONE);
            MyViewUtils.setVisibility(show ? View.GONE : View.VISIBLE, slidingTabs);
            mLockedAppFrm.setEmptyViewByVisibleSearchViewStatus(show);
        } catch (Exception e) {
            AppLogger.d("showHideSearchViews: " + e.getMessage());
        }
    }

    @Override
    public void showStatusLockApp(AppInfo appInfo, boolean isLock) {
        // The message is the lock or unlock string, a space, and the app name.
        String msgSuccess = getString(isLock ? R.string.msg_lock_this_app : R.string.msg_unlock_this_app) + " " + appInfo.getName();
        ToastUtils.show(msgSuccess);
    }

    @Override
    public void showSettingEnableAccess() {
        // Only one access dialog at a time. It cannot be dismissed by touching outside, so the
        // user must choose Allow or Cancel.
        if (mEnableAccessDialog == null || !mEnableAccessDialog.isShowing()) {
            mEnableAccessDialog = new AlertDialog.Builder(this).setMessage(getString(R.string.msg_confirm_enable_use_access_data)).setPositiveButton(getString(R.string.action_allow), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    // Allow opens the system usage-access settings; the next onResume sees the new
                    // permission state.
                    MyViewUtils.startUsageAccessSettings(MainActivity.this);
                }
            }).setNegativeButton(getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    // Cancel drops the queued lock requests and reloads the installed apps.
                    mAppPresenter.resetQueueLockApps();
                    mAppPresenter.getInstalledApps();
                }
            }).setCancelable(false).show();
        }
    }

    @Override
    public void displayAllApps(List<AppInfo> listApps, boolean fromCache) {
        // The first list of either kind hides the loading label.
        tvLoading.setVisibility(View.GONE);
        try {
            // An empty list from the cache shows a wait dialog until the live list arrives. Any
            // other result dismisses the current dialog.
            if (fromCache && listApps.isEmpty()) {
                Utils.showProgress(this, getString(R.string.status_please_waiting));
            } else {
                Utils.dismissCurrentDialog();
            }
            mAllAppsFrm.displayApps(listApps, fromCache, mCurPositionTabShowing);
            // The search is applied again only when the all-apps tab is on screen with the search
            // bar open. The fragment's previous query is cleared first, and handleSearch then runs
            // the current query on the new list.
            if (!isLockedAppsTabShowing() && mSearchView.isShowing()) {
                mAllAppsFrm.resetPrevQuerySearch();
                mAllAppsFrm.handleSearch(mSearchView.getQuerySearch());
            }
        } catch (Exception e) {
            AppLogger.d("displayAllApps ERROR: " + e.getMessage());
            // Any failure while showing the list restarts the whole app.
            restartApp();
        }
    }

    @Override
    public void displayLockedApps(List<AppInfo> listApps, boolean fromCache) {
        tvLoading.setVisibility(View.GONE);
        try {
            // The count goes into the locked tab's title, so 3 apps give the resource title
            // followed by " (3)". notifyDataSetChanged makes the tabs read it again. Later titles
            // keep the resource's case, while the first title was set in upper case.
            mViewpagerAdapter.setPageTitle(1, getString(R.string.title_locked_apps) + " (" + listApps.size() + ")");
            mViewpagerAdapter.notifyDataSetChanged();
            mLockedAppFrm.displayApps(listApps, fromCache, mCurPositionTabShowing);
            if (isLockedAppsTabShowing() && mSearchView.isShowing()) {
                mLockedAppFrm.resetPrevQuerySearch();
                mLockedAppFrm.handleSearch(mSearchView.getQuerySearch());
            }
        } catch (Exception e) {
            AppLogger.d("displayLockedApps ERROR: " + e.getMessage());
            restartApp();
        }
    }

    @Override
    public void onAppFrmCreateViewSuccess(String tagName) {
        // A fragment whose view has been created asks the presenter to load the cached lists.
        mAppPresenter.getCacheApps();
    }

    @Override
    public void onDismissSearch() {
        showHideSearchViews(false);
    }

    @Override
    public void onQuerySearch(String query) {
        // The query goes only to the tab on screen; exceptions are logged and dropped.
        try {
            if (isLockedAppsTabShowing()) {
                mLockedAppFrm.handleSearch(query);
            } else {
                mAllAppsFrm.handleSearch(query);
            }
        } catch (Exception e) {
            AppLogger.d("onQuerySearch: " + e.getMessage());
        }
    }

    @Override
    protected void onPause() {
        // Matches the two registrations made in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The restore path restarts the app before these are made.
        if (mAppPresenter != null) {
            // Stops the presenter's pending loads and detaches this view, then clears the search
            // bar's listener.
            mAppPresenter.cancelGetInstalledTasks();
            mAppPresenter.detachView();
        }
        if (mSearchView != null) mSearchView.setItfViewSearchListener(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Default locking of the Settings app is checked only when usage-access permission has
        // been granted.
        if (ApplicationModules.getInstance().getCheckPermissions().isEnabledUseDataAccess(this)) {
            mAppPresenter.checkForAddSettingsAppToLockDefault();
        }
        // Each resume first handles queued lock requests, then reloads the lists.
        mAppPresenter.handleLockQueueAppsIfExist();
        mAppPresenter.getInstalledApps();
        // One receiver is registered under two filters, one for each action it handles.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("pushNotification"));
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Set on every save, so any later restore goes through restartApp.
        outState.putBoolean(NEED_RESTART_APP, true);
    }

    /**
     * The library's package setup runs on a new thread instead of the main thread; errors are
     * printed and dropped.
     */
    private void initRateLib() {
        try {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        CoreService.initPackageName(MainActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadBannerAds() {
        // Banners load only with a connection. Posting to a Handler runs the inflation after the
        // current main-thread work, such as onCreate, has finished.
        if (NetworkUtil.isConnectInternet(this)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    AdsUtils.inflateSmartBannerAds(MainActivity.this, viewBannerAds);
                }
            });
        }
    }


    @Override
    public void emptyLockedApps(String tagName) {
        // Acts only when the locked tab reports empty while it is on screen, and closes any open
        // search before hiding the search action.
        if ("LOCKED_APPS_TAB".equals(tagName) && isLockedAppsTabShowing()) {
            if (mSearchView.isShowing()) {
                onDismissSearch();
            }
            showSearchAction(false);
        }
    }

    private void showSearchAction(boolean show) {
        if (menuSearch != null) {
            menuSearch.setVisible(show);
        }
    }

    protected void setupMainViews() {
        // init search view
        mSearchView = new MySearchView(this, viewRoot);
        mSearchView.setItfViewSearchListener(this);
        mSearchView.setBkgSearchView(R.drawable.nav_bg);
        // Starts on page 0, the all-apps tab.
        mCurPositionTabShowing = 0;
        // init tabs
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager();
        // The tabs take their titles from ViewPagerAdapter.getPageTitle.
        slidingTabs.setupWithViewPager(mViewPager);
        // A null tint list keeps the drawer icons' own colours.
        mNavigationView.setItemIconTintList(null);
        // The toggle links the toolbar's drawer button to the drawer layout; its overrides add
        // nothing beyond the super calls.
        mActToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.open_drawer, R.string.close_drawer) {

            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        mDrawerLayout.addDrawerListener(mActToggle);
        // Makes the toolbar indicator match the drawer's current open or closed state.
        mActToggle.syncState();
    }

    /**
     * Keeps two parallel lists, so the fragment and the title at index i describe the same page.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<Fragment> mFragmentList = new ArrayList<>();
        private final ArrayList<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        /**
         * An index past the end is ignored, so with two pages setPageTitle(2, ...) does nothing.
         */
        public void setPageTitle(int index, String title) {
            if (index < mFragmentTitleList.size()) {
                mFragmentTitleList.set(index, title);
            }
        }
    }

    /**
     * The sort state comes from whichever tab is on screen.
     */
    public SortObj getCurrSortObj() {
        return isLockedAppsTabShowing() ? mLockedAppFrm.getCurrSortObj() : mAllAppsFrm.getCurrSortObj();
    }

    /**
     * Posts the setup so it runs after the current main-thread work; initRateLib then moves it to
     * a background thread.
     */
    public void initLibRate() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                initRateLib();
            }
        });
    }

    /**
     * The chosen sort is applied to the tab on screen when the user confirms, not when the dialog
     * opens.
     */
    private void sortApps() {
        SortAppDialog dialog = SortAppDialog.newInstance();
        dialog.setItfSortAppListener(new SortAppDialog.ItfSortAppListener() {
            @Override
            public void sortApps(SortObj sortObj) {
                if (isLockedAppsTabShowing()) {
                    mLockedAppFrm.sortApps(sortObj);
                } else {
                    mAllAppsFrm.sortApps(sortObj);
                }
            }
        });
        MyViewUtils.showDialogFragment(this, dialog, "SortAppDialog");
    }

    /**
     * Starts the activity 200 ms after the call, on the main thread.
     */
    public void toActivityNow(final Class<? extends Activity> actClass) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent toCurIntent = new Intent(MainActivity.this, actClass);
                startActivity(toCurIntent);
            }
        }, 200);
    }

    private Handler mRateHandler = new Handler();

    /**
     * The first check runs 100 ms after the rating screen is shown.
     */
    private void checkRateDialogStopped() {
        mRateHandler.postDelayed(mRateRunnable, 100);
    }

    /**
     * Checks every 100 ms whether the rating screen has stopped. Once it has, the runnable clears
     * its handler references and finishes the activity; until then it posts itself again.
     */
    private Runnable mRateRunnable = new Runnable() {
        @Override
        public void run() {
            if (AppSelfLib.isStopped()) {
                mRateHandler.removeCallbacks(mRateRunnable);
                mRateRunnable = null;
                mRateHandler = null;
                finish();
            } else {
                mRateHandler.postDelayed(this, 100);
            }
        }
    };
}
