/*
 * Shows installed apps in three groups (sensitive, user-added, system), each under a header row,
 * and lets the user search, sort, expand or collapse groups, and lock or unlock apps. A caller
 * hands the full list to displayApps, which keeps an unfiltered copy, splits the list into buckets
 * with updateAllList, sorts them, and flattens buckets plus headers into mList, the adapter's row
 * list, through updateMainList. Search, sort and header taps each rerun part of this same
 * split-then-flatten path. Lock actions go to an injected presenter, and an injected listener
 * hears when the view is created and when the grouped result is empty.
 */
package com.talsatra.app.locker.applock.ui.main.locked.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.data.db.sqlite.AppDbHelper;
import com.talsatra.app.locker.applock.data.model.AppInfo;
import com.talsatra.app.locker.applock.data.model.GroupAppInfo;
import com.talsatra.app.locker.applock.ui.base.BaseFragment;
import com.talsatra.app.locker.applock.ui.base.SortObj;
import com.talsatra.app.locker.applock.ui.custom.ClickAppActionDialog;
import com.talsatra.app.locker.applock.ui.custom.EmptyRecyclerView;
import com.talsatra.app.locker.applock.ui.main.locked.presenter.InstalledAppsPresenter;
import com.talsatra.app.locker.applock.ui.main.locked.view.adapter.InstalledAppsAdapter;
import com.talsatra.app.locker.applock.utils.DialogUtils;
import com.talsatra.app.locker.applock.utils.MyTextUtils;
import com.talsatra.app.locker.applock.utils.MyViewUtils;
import com.talsatra.app.locker.applock.utils.SortAppUtils;
import com.talsatra.app.locker.applock.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter row callbacks (lock toggle, header tap, item tap) come back here; the same class serves
 * two tabs, told apart by mTypePageApps, each with its own saved sort.
 */
public class InstalledAppsFragment extends BaseFragment implements InstalledAppsAdapter.ItfAppsAdapterListener {
    /**
     * Bundle key under which newInstance stores the tab type and onCreate reads it back.
     */
    private static final String TYPE_PAGE_APPS = "TYPE_PAGE_APPS";
    /**
     * Set from outside and cleared in onDetach; every call site checks it for null before use.
     */
    ItfInstallAppsFrmListener installAppsFrmListener;
    @BindView(R.id.rv_all_apps)
    EmptyRecyclerView rvAllApps;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.view_banner_ads)
    FrameLayout viewBannerAds;
    @BindView(R.id.tv_no_result_search)
    TextView tvNoResultSearch;
    private InstalledAppsAdapter mAdapter;
    private LinearLayoutManager mLlManager;
    private String mTypePageApps;
    private Unbinder mUnbinder;
    /**
     * mList holds the adapter's rows, headers included; mListClone is the unfiltered input kept
     * for search; mFilteredList holds search hits; the other three are the buckets that
     * updateAllList fills.
     */
    private ArrayList<AppInfo> mList, mListClone, mFilteredList, mListSensitive, mListSystem, mListUserAdd;
    /**
     * Each group is created on the first rebuild where its bucket is non-empty and reused
     * afterwards, so its expanded or collapsed state survives later rebuilds; only its size is
     * refreshed.
     */
    private GroupAppInfo mSensitiveGroup, mSystemGroup, mUserAddGroup;
    private SortObj mCurrSortObj;
    /**
     * Last query that was applied, stored after accent removal; an equal next query is skipped.
     */
    private String mPrequerySearch;
    InstalledAppsPresenter installedAppsPresenter;

    public InstalledAppsFragment() {
    }

    /**
     * Appends a header row, an AppInfo carrying only the group, then the bucket's apps if the
     * group is expanded. An empty bucket adds nothing, not even a header. Unlike the other two
     * groups, this one is not set to expanded on creation, so its first state is whatever
     * GroupAppInfo starts with.
     */
    private void addSensitiveApps() {
        if (mListSensitive.size() > 0) {
            if (mSensitiveGroup == null) {
                mSensitiveGroup = new GroupAppInfo(getString(R.string.titile_sensitive_app), mListSensitive.size());
            } else {
                mSensitiveGroup.setSize(mListSensitive.size());
            }

            AppInfo appInfoAdv = new AppInfo();
            appInfoAdv.setGroupAppInfo(mSensitiveGroup);
            mList.add(appInfoAdv);
            if (mSensitiveGroup.isShowApps()) {
                mList.addAll(mListSensitive);
            }
        }
    }

    /**
     * Same pattern as addSensitiveApps, except that the group starts expanded.
     */
    private void addSystemApps() {
        if (mListSystem.size() > 0) {
            if (mSystemGroup == null) {
                mSystemGroup = new GroupAppInfo(getString(R.string.system_app), mListSystem.size());
                mSystemGroup.setShowApps(true);
            } else {
                mSystemGroup.setSize(mListSystem.size());
            }
            AppInfo appInfoAdv = new AppInfo();
            appInfoAdv.setGroupAppInfo(mSystemGroup);
            mList.add(appInfoAdv);
            if (mSystemGroup.isShowApps()) {
                mList.addAll(mListSystem);
            }
        }
    }

    /**
     * Same pattern again for the user-added bucket, which also starts expanded.
     */
    private void addUserAddApps() {
        if (mListUserAdd.size() > 0) {
            if (mUserAddGroup == null) {
                mUserAddGroup = new GroupAppInfo(getString(R.string.third_party_app), mListUserAdd.size());
                mUserAddGroup.setShowApps(true);
            } else {
                mUserAddGroup.setSize(mListUserAdd.size());
            }
            AppInfo appInfoAdv = new AppInfo();
            appInfoAdv.setGroupAppInfo(mUserAddGroup);
            mList.add(appInfoAdv);
            if (mUserAddGroup.isShowApps()) {
                mList.addAll(mListUserAdd);
            }
        }
    }

    /**
     * Must run before anything touches mAdapter or the bound views. It creates mList and gives it
     * to the adapter; afterwards mList is only cleared and refilled in place, never reassigned
     * here.
     */
    private void initViews(View view) {
        mUnbinder = ButterKnife.bind(this, view);
        mLlManager = new LinearLayoutManager(context);
        mList = new ArrayList<>();
        mAdapter = new InstalledAppsAdapter(context, mList);
        mAdapter.setItfAppsAdapterListener(this);
        rvAllApps.setLayoutManager(mLlManager);
        rvAllApps.setAdapter(mAdapter);
        rvAllApps.setEmptyView(emptyView);
        // At first the no-result text shows only on the all-apps tab;
        // setEmptyViewByVisibleSearchViewStatus changes it later.
        tvNoResultSearch.setVisibility(isInAllAppsScreen() ? View.VISIBLE : View.GONE);
    }

    /**
     * A null tab type, as when no arguments were given, counts as not the all-apps tab.
     */
    private boolean isInAllAppsScreen() {
        return "INSTALLED_APPS_TAB".equals(mTypePageApps);
    }

    public static InstalledAppsFragment newInstance(String typePageApps) {
        Bundle args = new Bundle();
        args.putString(TYPE_PAGE_APPS, typePageApps);
        InstalledAppsFragment fragment = new InstalledAppsFragment();

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rebuilds rows in the order sensitive, user-added, system. For example, with 2 sensitive and
     * 3 user-added apps, no system apps and both groups open, mList becomes 7 rows: header, 2
     * apps, header, 3 apps; collapsing the user-added group leaves 4.
     */
    private void updateMainList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.clear();
        addSensitiveApps();
        addUserAddApps();
        addSystemApps();
    }

    /**
     * Skips the add when any row already has this package name; rows whose package name is null
     * are passed over in the check. The app goes at the end of mList and into no bucket, so the
     * next rebuild from the buckets drops it.
     */
    public void addAppToList(AppInfo appInfo) {
        for (AppInfo app : mList) {
            if (app.getPackageName() != null && app.getPackageName().equals(appInfo.getPackageName())) {
                return;
            }
        }
        mList.add(appInfo);
        mAdapter.notifyDataSetChanged();
    }

    public void displayApps(List<AppInfo> list, boolean fromCache, int tabPosition) {
        // The cached list never overwrites a list that already has content.
        if (fromCache && Utils.isNotNullOrEmpty(mList)) {
            return;
        }
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.clear();
        // mList holds the raw list here only so it can be cloned; updateMainList below replaces
        // its content with headers and grouped apps.
        mList.addAll(list);
        // The clone is a separate ArrayList sharing the same AppInfo objects, so later clears of
        // mList leave it intact for search to filter.
        mListClone = (ArrayList<AppInfo>) mList.clone();

        updateAllList(list);
        updateMainList();
        // Checked after grouping, so the empty path runs when the input has no apps.
        if (mList.isEmpty()) {
            loadBannerAdsIfEmpty();
            if (installAppsFrmListener != null) {
                installAppsFrmListener.emptyLockedApps(mTypePageApps);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public SortObj getCurrSortObj() {
        return mCurrSortObj;
    }

    /**
     * The presenter receives !isChecked as the new lock state. With app lock off, a non-cancelable
     * dialog asks first: accepting turns app lock on and makes the same presenter call, while
     * declining only redraws the rows.
     */
    @Override
    public void handleLockApps(final AppInfo appInfo, final boolean isChecked) {
        if (getDataManager().isAppLockEnabled()) {
            if (installedAppsPresenter != null) {
                installedAppsPresenter.handleLockApp(appInfo, !isChecked);
            }
        } else {
            DialogUtils.getConfirmDialog(context).setTitle(getString(R.string.title_notice))
                    .setMessage(getString(R.string.msg_enable_app_lock_for_use))
                    .setPositiveButton(R.string.action_enable, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            getDataManager().setAppLockEnable(true);
                            if (installedAppsPresenter != null) {
                                installedAppsPresenter.handleLockApp(appInfo, !isChecked);
                            }
                        }
                    }).setNegativeButton(R.string.action_no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    mAdapter.notifyDataSetChanged();
                }
            }).setCancelable(false).show();
        }
    }

    /**
     * Filters mListClone, the full list, rather than the current rows, so each query starts from
     * all apps. Names are lower-cased, trimmed and stripped of accents before a substring test.
     * Hits replace the buckets and the rows are rebuilt in the current sort.
     */
    public void handleSearch(String query) {
        if (MyTextUtils.isEquals(query, mPrequerySearch)) return;

        if (mFilteredList == null) {
            mFilteredList = new ArrayList<>();
        }
        // Cleared before the null check, so an early return leaves no hits from a previous query.
        mFilteredList.clear();
        if (mListClone == null || mList == null) return;

        query = MyTextUtils.removeAccents(query);
        for (int i = 0; i < mListClone.size(); i++) {
            String name = MyTextUtils.removeAccents(mListClone.get(i).getName().toLowerCase().trim());
            if (name.contains(query)) {
                mFilteredList.add(mListClone.get(i));
            }
        }
        updateAllList(mFilteredList);
        updateMainList();
        mAdapter.notifyDataSetChanged();
        // Stored only when the search completes; the early return on missing lists keeps the
        // previous value.
        mPrequerySearch = query;
    }

    /**
     * Header rows count, so this is false whenever any group has a header.
     */
    public boolean isEmptyApps() {
        return mList == null || mList.isEmpty();
    }

    public void loadBannerAdsIfEmpty() {
    }

    public void notifyDataChanged() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTypePageApps = getArguments().getString(TYPE_PAGE_APPS);
        }
        // Each tab reads its own saved sort here; sortApps(SortObj) writes it back under the same
        // tab.
        mCurrSortObj = isInAllAppsScreen() ? getDataManager().getCurrSortObjAllApps() : getDataManager().getCurrSortObjLockApps();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_installed_apps, container, false);
        initViews(view);

        // Called after initViews, so by the time the listener hears of it the adapter and bound
        // views exist.
        if (installAppsFrmListener != null) {
            installAppsFrmListener.onAppFrmCreateViewSuccess(mTypePageApps);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is set in initViews; this nulls the bound views so they are not used after the
        // view is gone. The next view gets a new adapter, so this one's image loader stops.
        mUnbinder.unbind();
        mAdapter.shutdownImageLoader();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // From here on, the view-created and empty callbacks are skipped.
        installAppsFrmListener = null;
    }

    @Override
    public void onGroupAppClick(GroupAppInfo groupAppInfo) {
        // Flips the group's shown state and rebuilds, adding or dropping that group's apps under
        // its header.
        groupAppInfo.setShowApps(!groupAppInfo.isShowApps());
        updateMainList();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemAppClick(final AppInfo appInfo, final boolean isLocked) {
        // The dialog offers opening the app or flipping its lock; the lock path reuses
        // handleLockApps, which inverts isLocked, and both paths dismiss the dialog.
        final ClickAppActionDialog dialog = ClickAppActionDialog.newInstance(isLocked);
        dialog.setItfClickAppListener(new ClickAppActionDialog.ItfClickAppListener() {
            @Override
            public void openThisApp() {
                Utils.openAppInDevice(context, appInfo.getPackageName());
                dialog.dismiss();
            }

            @Override
            public void onLockUnlockApp() {
                handleLockApps(appInfo, isLocked);
                dialog.dismiss();
            }
        });
        MyViewUtils.showDialogFragment(context, dialog, "ClickAppActionDialog");
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    /**
     * The scan only decides whether some row shares the package name; the removal itself uses the
     * passed object. The buckets are not touched, so a later rebuild from them can bring the app
     * back.
     */
    public void removeAppToList(AppInfo appInfo) {
        int pos = -1;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getPackageName() != null && mList.get(i).getPackageName().equals(appInfo.getPackageName())) {
                pos = i;
            }
        }

        if (pos > -1) {
            mList.remove(appInfo);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Forgets the last query so that repeating it runs the search again.
     */
    public void resetPrevQuerySearch() {
        mPrequerySearch = "";
    }

    public void setEmptyViewByVisibleSearchViewStatus(boolean isVisible) {
        tvNoResultSearch.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setInstalledAppsPresenter(InstalledAppsPresenter installedAppsPresenter) {
        this.installedAppsPresenter = installedAppsPresenter;
    }

    public void setItfInstallAppsFrmListener(ItfInstallAppsFrmListener installAppsFrmListener) {
        this.installAppsFrmListener = installAppsFrmListener;
    }

    public void sortAppTask() {
        // Runs on the shared thread pool rather than the default serial executor. A progress
        // dialog covers the sort and is dismissed in onPostExecute before the rows are rebuilt on
        // the main thread.
        new AsyncTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Utils.showProgress(context, getString(R.string.action_sort) + "...");
            }

            @Override
            protected Object doInBackground(Object[] objects) {
                // The three buckets are sorted here, off the main thread; every later rebuild
                // of the buckets sorts them again. The sorted order is written to the cache
                // only on the all-apps tab.
                sortApps();
                if (isInAllAppsScreen()) {
                    // save new list sort to cache on db
                    AppDbHelper.getInstance(context).updateCacheApps(mListSensitive, mListUserAdd, mListSystem);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                Utils.dismissCurrentDialog();
                updateMainList();
                mAdapter.notifyDataSetChanged();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Sorts each bucket in place with the comparator matching the sort type, passing the sort's
     * condition to SortAppUtils; a type with no case here leaves the order unchanged. The buckets
     * must already exist, and updateAllList creates them.
     */
    public void sortApps() {
        // Does nothing without a current sort.
        if (getCurrSortObj() != null) {
            switch (getCurrSortObj().getType()) {
                case BY_NAME:
                    Collections.sort(mListSensitive, new SortAppUtils(getCurrSortObj().getCondition()).appInfoComparatorName);
                    Collections.sort(mListUserAdd, new SortAppUtils(getCurrSortObj().getCondition()).appInfoComparatorName);
                    Collections.sort(mListSystem, new SortAppUtils(getCurrSortObj().getCondition()).appInfoComparatorName);
                    break;
                case BY_DATE:
                    Collections.sort(mListSensitive, new SortAppUtils(getCurrSortObj().getCondition()).appInfoComparatorDate);
                    Collections.sort(mListUserAdd, new SortAppUtils(getCurrSortObj().getCondition()).appInfoComparatorDate);
                    Collections.sort(mListSystem, new SortAppUtils(getCurrSortObj().getCondition()).appInfoComparatorDate);
                    break;
                case BY_SIZE:
                    Collections.sort(mListSensitive, new SortAppUtils(getCurrSortObj().getCondition()).appInfoComparatorSize);
                    Collections.sort(mListUserAdd, new SortAppUtils(getCurrSortObj().getCondition()).appInfoComparatorSize);
                    Collections.sort(mListSystem, new SortAppUtils(getCurrSortObj().getCondition()).appInfoComparatorSize);
                    break;
            }
        }
    }



    /**
     * Saves the choice under the current tab's key before starting the background sort, so
     * onCreate restores it next time.
     */
    public void sortApps(SortObj currSortObj) {
        mCurrSortObj = currSortObj;
        if (isInAllAppsScreen()) getDataManager().saveSortObjAllApps(currSortObj);
        else getDataManager().saveSortObjLockApps(currSortObj);
        sortAppTask();
    }


    /**
     * Each call clears all three buckets and refills them from list, so they always reflect the
     * last list given (full or filtered), in the current sort.
     */
    public void updateAllList(List<AppInfo> list) {
        if (mListSensitive == null) {
            mListSensitive = new ArrayList<>();
        }
        mListSensitive.clear();

        if (mListUserAdd == null) {
            mListUserAdd = new ArrayList<>();
        }
        mListUserAdd.clear();

        if (mListSystem == null) {
            mListSystem = new ArrayList<>();
        }
        mListSystem.clear();

        // The sensitive test comes first: an app with priority above 0 lands in the sensitive
        // bucket even if it is a system app, and only the rest are split by app type.
        for (AppInfo appInfo : list) {
            if (appInfo.getPriority() > 0) { // sensitive app
                mListSensitive.add(appInfo);
            } else if (appInfo.getAppType() == AppInfo.SYSTEM_APP) {// system app
                mListSystem.add(appInfo);
            } else {// app user add
                mListUserAdd.add(appInfo);
            }
        }
        sortApps();
    }

    /**
     * Callbacks to the host; each passes this fragment's tab type so one listener can tell the two
     * tabs apart.
     */
    public interface ItfInstallAppsFrmListener {
        void onAppFrmCreateViewSuccess(String typePageApps);

        void emptyLockedApps(String typePageApps);
    }
}
