/*
 * Lets the user pick which installed apps to lock during setup, then finishes setup. Each resume
 * asks InstalledAppsHelper for the installed apps. Its success callback fills a full snapshot
 * list, and the search filter then copies the matches into the list the adapter shares. Row
 * toggles come back through handleLockApps, which applies them only when usage data access is
 * enabled. Otherwise it queues them and opens the settings prompt, and the queue is replayed on
 * the next onResume. The done button schedules a repeating alarm, starts the checking service,
 * marks setup complete and opens the main screen.
 */
package com.talsatra.app.locker.applock.ui.setup.view.fragment.selectapptolock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.data.ApplicationModules;
import com.talsatra.app.locker.applock.data.db.sqlite.AppDbHelper;
import com.talsatra.app.locker.applock.data.model.AppInfo;
import com.talsatra.app.locker.applock.data.model.OnGetInstalledAppResult;
import com.talsatra.app.locker.applock.service.AlarmReceiver;
import com.talsatra.app.locker.applock.service.AppCheckServices;
import com.talsatra.app.locker.applock.ui.base.BaseActivity;
import com.talsatra.app.locker.applock.ui.base.BaseFragment;
import com.talsatra.app.locker.applock.ui.custom.EmptyRecyclerView;
import com.talsatra.app.locker.applock.ui.custom.MySearchView;
import com.talsatra.app.locker.applock.ui.main.MainActivity;
import com.talsatra.app.locker.applock.ui.main.locked.model.InstalledAppsHelper;
import com.talsatra.app.locker.applock.ui.setup.view.fragment.selectapptolock.adapter.SelectAppsLockAdapter;
import com.talsatra.app.locker.applock.utils.MyTextUtils;
import com.talsatra.app.locker.applock.utils.MyViewUtils;
import com.talsatra.app.locker.applock.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectAppToLockFragment extends BaseFragment implements OnGetInstalledAppResult,
                                                        MySearchView.ItfSearchViewListener,
                                                        SelectAppsLockAdapter.ItfSelectsAppsAdapterListener{
    
    /**
     * Built with this fragment as its result listener, so getAppsInstalled answers through
     * onGetInstalledAppsSuccess or onGetInstalledAppsError.
     */
    private InstalledAppsHelper mAppHelper;
    
    private LinearLayoutManager mLlManager;
    private SelectAppsLockAdapter mAdapter;

    /**
     * Scratch list that onQuerySearch reuses to collect matches before copying them into mList.
     */
    private ArrayList<AppInfo> mFilteredList;
    /**
     * Full installed list from the last load; searches filter from here, so narrowing mList never
     * loses apps.
     */
    private ArrayList<AppInfo> mListClone = new ArrayList<>();
    /**
     * The adapter is given this same instance, so it must be changed in place rather than
     * reassigned, followed by notifyDataSetChanged.
     */
    private ArrayList<AppInfo> mList;
    private MySearchView mSearchView;

    /**
     * Lock choices made while usage data access is off, keyed by app; toggling an equal app key
     * twice keeps only the last state.
     */
    private HashMap<AppInfo,Boolean> mQueueLockApps;

    private AlertDialog mEnableAccessDialog;
    private Unbinder unbinder;

    @BindView(R.id.rv_all_apps)
    EmptyRecyclerView rvAllApps;

    @BindView(R.id.view_root)
    View viewRoot;

    @BindView(R.id.btn_done_button)
    View btnDone;

    @BindView(R.id.tv_no_result_search)
    View emptyView;


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_select_app_to_lock, container, false);

        initViews(v);
        return v;
    }

    /**
     * Shows the loading progress while nothing has been loaded yet, and otherwise closes any open
     * dialog.
     */
    private void checkGetInstalledSuccess() {
        if (Utils.isNullOrEmpty(mList)){
            Utils.showProgress(context, getString(R.string.msg_loading));
        } else{
            Utils.dismissCurrentDialog();
        }
    }

    @Override public void onPause() {
        super.onPause();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the done-button listener; unbinding twice throws.
        unbinder.unbind();
    }

    private void initViews(View v){

        // Must run first, because the setup below uses viewRoot, rvAllApps and emptyView, which
        // are filled in here.
        unbinder = ButterKnife.bind(this, v);

        mQueueLockApps = new HashMap<>();

        mSearchView = new MySearchView(context, viewRoot);
        mSearchView.setItfViewSearchListener(this);

        mList = new ArrayList<>();
        mLlManager = new LinearLayoutManager(context);
        mAdapter = new SelectAppsLockAdapter(context, mList);
        mAdapter.setItfSelectsAppsAdapterListener(this);

        rvAllApps.setLayoutManager(mLlManager);
        rvAllApps.setAdapter(mAdapter);
        rvAllApps.setEmptyView(emptyView);
        emptyView.setVisibility(View.INVISIBLE);

        mAppHelper = new InstalledAppsHelper(context,this);
    }

    @Override public void onGetLockedAppsSuccess(List<AppInfo> apps,boolean readFromCache) {
        Utils.dismissCurrentDialog();
    }

    /**
     * Replaces the list, snapshots it, re-applies the current search text and caches the apps in
     * the local database.
     */
    @Override public void onGetInstalledAppsSuccess(List<AppInfo> apps,boolean readFromCache) {
        Utils.dismissCurrentDialog();
        mList.clear();
        mList.addAll(apps);
        mAdapter.notifyDataSetChanged();
        // ArrayList.clone gives a separate list holding the same AppInfo objects, so later
        // filtering of mList leaves this snapshot whole.
        mListClone = (ArrayList<AppInfo>) mList.clone();

        // Keeps an active search after a reload; for example, with 40 apps and query "cam", mList
        // shrinks to the matching rows while mListClone still holds all 40.
        onQuerySearch(mSearchView.getQuerySearch());

        AppDbHelper.getInstance(context).saveCacheApps(apps);
    }

    @Override public void onGetInstalledAppsError() {

    }

    @OnClick(R.id.btn_done_button)
    void onClick(View v){
        switch (v.getId()) {
            case R.id.btn_done_button:
                establishedAndGoToMain();
                break;
        }
    }

    /**
     * Adapter callback for each row toggle. Without usage data access the choice is queued and the
     * user is asked to grant access. With access the lock state is written at once and the list is
     * reloaded, so rows rebind from stored state.
     */
    @Override
    public void handleLockApps(AppInfo app,boolean isLock){
        if (!ApplicationModules.getInstance().getCheckPermissions().isEnabledUseDataAccess(context)){
            mQueueLockApps.put(app, isLock);
            showSettingEnableAccess();
        } else{
            mAppHelper.handleLockApp(app,isLock);
            mAppHelper.getAppsInstalled();
        }
    }

    // Vì khi enable "data access" phải thao tác trên Settings -> Cần phải handle lock app khi resume
    public void handleLockQueueAppsIfExist(){
        // Nothing is queued, or the map does not exist yet because initViews has not run.
        if (mQueueLockApps == null || mQueueLockApps.isEmpty()) return;

        // Access is still not granted after returning from settings, so the queued choices are
        // dropped rather than applied.
        if (!ApplicationModules.getInstance().getCheckPermissions().isEnabledUseDataAccess(context)){
            mQueueLockApps.clear();
        } else{
            // Only lock state is written here; the reload that follows in onResume refreshes the
            // rows.
            for(Map.Entry<AppInfo, Boolean> entry: mQueueLockApps.entrySet()){
                mAppHelper.handleLockApp(entry.getKey(),entry.getValue());
            }
            mQueueLockApps.clear();
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Replays queued choices before the reload so that the reloaded rows show them.
        handleLockQueueAppsIfExist();
        mAppHelper.getAppsInstalled();
    }

    private void handleAlarmReceiver() {
        /* Retrieve a PendingIntent that will perform a broadcast */
        try {
            Intent alarmIntent = new Intent(context, AlarmReceiver.class);
            AlarmManager manager  = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Uses the same context, request code 999 and intent on every call, so the cancel
            // below targets the alarm set by an earlier call.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 999, alarmIntent, 0);
            long timeAlarmReceive = MyViewUtils.timeAlarmReceive();

            if (manager != null) {
                manager.cancel(pendingIntent);
            }
            // The first broadcast fires now and then repeats every timeAlarmReceive milliseconds;
            // any exception is printed and setup carries on.
            manager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                    timeAlarmReceive, pendingIntent);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Runs in order: alarm, checking service, setup flag, then MainActivity through
     * startActivityClearTask.
     */
    private void establishedAndGoToMain(){
        handleAlarmReceiver();
        context.startService(new Intent(context, AppCheckServices.class));
        ApplicationModules.getInstance().getDataManager().setAppSetupStatus(true);
        ((BaseActivity)getActivity()).startActivityClearTask(MainActivity.class);
    }

    public void showSettingEnableAccess() {
        // Skips building a second dialog while one is already on screen, so repeated toggles do
        // not stack prompts.
        if (mEnableAccessDialog == null || !mEnableAccessDialog.isShowing()) {
            mEnableAccessDialog = new AlertDialog.Builder(context)
                    .setMessage(getString(R.string.msg_confirm_enable_use_access_data))
                    .setPositiveButton(getString(R.string.action_allow),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    // Sends the user to usage access settings; the queue stays
                                    // filled and onResume replays it.
                                    MyViewUtils.startUsageAccessSettings(getActivity());
                                }
                            }).setNegativeButton(getString(R.string.action_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    // Cancelling discards the queued choices, and the reload below
                                    // rebinds the rows so their checkboxes read the stored locked
                                    // set again.
                                    if (!mQueueLockApps.isEmpty()){
                                        mQueueLockApps.clear();
                                    }

                                    mAppHelper.getAppsInstalled();
                                }
                            }).setCancelable(false).show();
        }
    }
    /**
     * Rebuilds mList from mListClone. App names are lowercased, trimmed and run through
     * removeAccents, the query only through removeAccents, and the two are then matched with
     * contains. For example, query "mes" keeps "Messages" because "messages" contains it.
     */
    @Override public void onQuerySearch(String query) {
        if (mFilteredList == null)
            mFilteredList = new ArrayList<>();
        mFilteredList.clear();

        query = MyTextUtils.removeAccents(query);
        for (int i = 0; i < mListClone.size(); i++) {
            AppInfo app = mListClone.get(i);
            if (MyTextUtils.removeAccents(app.getName().toLowerCase().trim()).contains(query)) {
                mFilteredList.add(app);
            }
        }

        mList.clear();
        mList.addAll(mFilteredList);
        mAdapter.notifyDataSetChanged();
    }
    @Override public void onDismissSearch() {

    }

    /**
     * Runs the base refresh, then shows or hides the loading progress depending on whether apps
     * are loaded.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        checkGetInstalledSuccess();
    }

}
