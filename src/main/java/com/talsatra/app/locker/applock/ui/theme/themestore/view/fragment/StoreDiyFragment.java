/*
 * Shows DIY themes in a grid and relays taps to a presenter that decides what to do with them.
 * onCreateView builds the RecyclerView and adapter and registers this fragment as the adapter's
 * click listener. It then creates a StoreDiyPresenter, attaches this fragment as its view and
 * requests type 2 data. The presenter answers through updateListThemes, startDiySetup or
 * requestUpdateView. initView has to run before the presenter is created, because updateListThemes
 * discards data while mAdapter is null.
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
import com.talsatra.app.locker.applock.ui.theme.themestore.view.fragment.adapter.StoreDiyAdapter;
import com.talsatra.app.locker.applock.ui.theme.themestore.view.fragment.presenter.StoreDiyPresenter;
import com.talsatra.app.locker.applock.ui.theme.themestore.view.fragment.view.StoreMvpView;
import com.talsatra.app.locker.applock.utils.AppLogger;
import com.talsatra.app.locker.applock.utils.Constants;
import com.obralix.lock.themes.data.entity.BaseTheme;

import java.util.ArrayList;

public class StoreDiyFragment extends BaseFragment implements StoreDiyAdapter.OnListItemClickListener,StoreMvpView {

    private RecyclerView mRecyclerView;
    private StoreDiyAdapter mAdapter;
    StoreDiyPresenter presenter;
    private Context mContext;
    
    /**
     * Must run after initView, which creates mAdapter.
     */
    private void initListener() {
        mAdapter.setOnListItemClickListener(this);
    }

    private void initView(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mRecyclerView.setNestedScrollingEnabled(true);
        // A fragment the system recreates with the empty constructor skips newInstance, so the
        // attached context is taken here.
        mContext = context;
        mAdapter = new StoreDiyAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        // Every item takes one span, so each row holds THEME_STORE_GRID_SIZE themes.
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
     * The arguments bundle carries nothing; the DIY type is fixed at 2 in onCreateView and update.
     */
    public static StoreDiyFragment newInstance(Context context) {
        StoreDiyFragment fragment = new StoreDiyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setContext(context);
        return fragment;
    }

    public StoreDiyFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_theme_store, container, false);
        initView(view);
        initListener();
        presenter = new StoreDiyPresenter();
        presenter.attachView(this);
        // 2 = DIY theme type
        presenter.initData(2);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's hold on this view; a new presenter is created and attached on
        // every onCreateView.
        presenter.detachView();
    }

    @Override
    public void onListItemClick(int position) {
        // The position indexes the list the adapter last received through updateListThemes.
        presenter.changeTheme(position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every cell so the check mark follows a theme change made elsewhere, because the
        // adapter reads the current theme from ThemeModules at bind time.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the DIY setup screen for the given theme index.
     */
    @Override
    public void startDiySetup(int diyThemeIndex) {
        // The host activity must be a ThemeStoreActivity; otherwise the cast below throws
        // ClassCastException.
        AppLogger.d("startDiySetup: " + diyThemeIndex);
        ((ThemeStoreActivity) getActivity()).startDiySetup(diyThemeIndex);
    }

    /**
     * Delegates to the host ThemeStoreActivity, which must be the attached activity for the cast
     * to succeed.
     */
    @Override
    public void requestUpdateView() {
        ((ThemeStoreActivity) getActivity()).updateFragments();
    }

    /**
     * Called by the presenter with the themes to show. The selection arguments are passed on, but
     * the adapter derives the check mark from ThemeModules instead.
     */
    @Override
    public void updateListThemes(ArrayList<BaseTheme> themes, int selectedThemeIndex, int selectedTypeTheme) {
        if (mAdapter != null) {
            mAdapter.setData(themes, selectedThemeIndex, selectedTypeTheme);
            mAdapter.notifyDataSetChanged();
        }
    }
    /**
     * initView overwrites this, so the value only matters between newInstance and onCreateView.
     */
    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Reloads the DIY data. Before onCreateView has run on this instance, presenter is null and
     * the call does nothing.
     */
    public void update(){
        if(presenter != null) {
            presenter.initData(2);
        }
    }

}
