/*
 * Lists the theme subjects of one type in a grid. A tapped subject goes either to a themes screen
 * in the host activity or to the app store. The type comes from the arguments written by
 * newInstance. onCreateView reads it before initView because the adapter is built with it, then
 * fills the adapter from the host's pattern or passcode list. onResume first checks the stored
 * selection against installed apps and then redraws, so the check marks reflect any reset. The
 * host has to be a ThemeStoreActivity for the click paths to work.
 */
package com.talsatra.app.locker.applock.ui.theme.themestore.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.base.BaseFragment;
import com.talsatra.app.locker.applock.ui.theme.themestore.ThemeStoreActivity;
import com.talsatra.app.locker.applock.ui.theme.themestore.view.fragment.adapter.SubjectThemeAdapter;
import com.talsatra.app.locker.applock.utils.AndroidUtils;
import com.talsatra.app.locker.applock.utils.Constants;
import com.talsatra.app.locker.applock.utils.Utils;
import com.obralix.lock.themes.object.ThemeSubject;

/**
 * Shows the theme subjects of one type (pattern or passcode) inside @ThemeStoreActivity.
 */

public class StoreSubjectThemeFragment extends BaseFragment implements SubjectThemeAdapter.ItfSubjectThemesListener {

    /**
     * Arguments key for the theme type, stored as a boxed Integer; updateListSubjectThemes treats
     * 0 as pattern and 1 as passcode.
     */
    public static final String TYPE_THEME = "typeTheme";
    private RecyclerView mRecyclerView;
    private SubjectThemeAdapter mAdapter;
    private Context mContext;
    private int mTypeTheme;

    public StoreSubjectThemeFragment() {
    }

    private void initView(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mRecyclerView.setNestedScrollingEnabled(true);

        mAdapter = new SubjectThemeAdapter(mContext, mTypeTheme);
        mAdapter.setItfSubjectThemesListener(this);
        mRecyclerView.setAdapter(mAdapter);

        // One span per item, so each row holds THEME_STORE_GRID_SIZE subjects.
        GridLayoutManager manager = new GridLayoutManager(getContext(), Constants.THEME_STORE_GRID_SIZE);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override

            public int getSpanSize(int position) {
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(manager);
    }

    /**
     * The type survives fragment recreation because it is stored in the arguments; the context
     * passed here does not, so onCreateView takes the attached one.
     */
    public static StoreSubjectThemeFragment newInstance(Context context, int typeTheme) {
        StoreSubjectThemeFragment fragment = new StoreSubjectThemeFragment();
        Bundle args = new Bundle();
        args.putSerializable(TYPE_THEME, typeTheme);
        fragment.setArguments(args);

        fragment.setContext(context);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_theme_store, container, false);
        // Unboxing throws if TYPE_THEME is missing from the arguments, so the fragment must be
        // created through newInstance.
        mTypeTheme = (Integer) getArguments().getSerializable(TYPE_THEME);
        mContext = context;

        initView(view);
        // Runs after initView because it only fills an adapter that already exists.
        updateListSubjectThemes();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onThemeSubjectClick(ThemeSubject subjectTheme) {
        // The subject comes from the holder that was tapped, i.e. the one it last bound.
        loadAllThemeInSubject(subjectTheme);
    }

    @Override
    public void onResume() {
        super.onResume();
        // fall back to the default theme if the selected theme app is no longer installed
        checkThemeSubjectApplied();
        // Rebinds so the check marks match any reset made just above.
        mAdapter.notifyDataSetChanged();
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Shows the themes of the subject, or opens the store when there is nothing to show.
     *
     * @param subjectTheme the clicked subject
     */
    private void loadAllThemeInSubject(final ThemeSubject subjectTheme) {
        // An installed app takes priority. A subject whose app is installed opens as installed
        // even when its theme list is empty. An uninstalled subject with themes opens as not
        // installed. An uninstalled subject with no themes goes to the store.
        if(AndroidUtils.isAppInstalled(mContext,subjectTheme.getAppId())) {
            loadThemesOfAppThemeInstalled(subjectTheme);
        }else {
            if (!Utils.isNullOrEmpty(subjectTheme.getAllThemes()))
                loadThemesOfAppThemeNotYetInstall(subjectTheme);
            else {
                linkDirectStoreForInstallThemeApk(subjectTheme);
            }
        }
    }

    /**
     * The boolean tells the host whether the subject's app is installed: true here, false in the
     * not-installed variant.
     */
    private void loadThemesOfAppThemeInstalled(ThemeSubject subjectTheme) {
        ((ThemeStoreActivity)context).showAllThemeInSubject( subjectTheme, true);
    }

    private void loadThemesOfAppThemeNotYetInstall(ThemeSubject subjectTheme) {
        ((ThemeStoreActivity)context).showAllThemeInSubject( subjectTheme, false);
    }

    /**
     * Opens the store page to download the theme app.
     *
     * @param subjectTheme the subject whose app is opened
     */
    private void linkDirectStoreForInstallThemeApk(final ThemeSubject subjectTheme) {
        // Save id of Theme APK
        getThemeModules().saveApkThemeMaybeApplyInFuture(context, subjectTheme, 0);
        // The store page is opened by the subject's app id, after the save above has recorded the
        // subject together with index 0.
        Utils.openAppInStore(mContext, subjectTheme.getAppId());
    }

    /**
     * Acts only when the selection is not the default one and the current type is not 2 (DIY). If
     * the saved package is not installed, it switches to defaults at index 0 and clears the saved
     * package. Any exception is caught and dropped, so the stored selection can be left unchanged
     * or only partly reset.
     */
    public void checkThemeSubjectApplied() {
        try {
            if (!getThemeModules().isUseThemeDefaults(mContext) && getThemeModules().getCurrentTypeTheme(context) != 2) {
                String pkgNameApkThemeSelected = getThemeModules().getApkThemeSelected(context);
                if (!AndroidUtils.isAppInstalled(context, pkgNameApkThemeSelected)) {
                    getThemeModules().setUseThemeDefaults(context, true);
                    getThemeModules().setIndexUseThemeDefaults(context, 0);
                    getThemeModules().saveApkThemeSelected(context, "");
                }
            }
        } catch (Exception e) {
            // ignore
        }

    }

    public void notifyDataChanged() {
        // Rebinds every subject, which re-evaluates the check marks against ThemeModules.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing until initView has built the adapter, or while the context is not a
     * ThemeStoreActivity. A type other than 0 or 1 keeps the current list but still redraws.
     */
    public void updateListSubjectThemes() {
        if (mAdapter != null && context instanceof ThemeStoreActivity) {
            if (mTypeTheme == 1) {
                mAdapter.setData(((ThemeStoreActivity) context).getAllPasscodes());
            } else if (mTypeTheme == 0) {
                mAdapter.setData(((ThemeStoreActivity) context).getAllPatterns());
            }

            mAdapter.notifyDataSetChanged();
        }
    }

}
