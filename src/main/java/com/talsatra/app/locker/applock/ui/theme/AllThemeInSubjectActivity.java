/*
 * Shows every theme of one theme subject in a grid, and sends a tapped theme either to the
 * password-change screen or to the app store. onCreate reads the subject and an installed flag
 * from the launching intent. It takes the theme list from the installed theme app or from the
 * subject itself, and hands that list to the adapter. onThemeSelect finds the tapped theme's
 * position in that same mList. When the password change succeeds, this screen also finishes with
 * RESULT_OK.
 */
package com.talsatra.app.locker.applock.ui.theme;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.base.BaseActivity;
import com.talsatra.app.locker.applock.ui.change_theme.ChangePassThemeActivity;
import com.talsatra.app.locker.applock.ui.theme.themestore.view.fragment.adapter.ThemeAdapter;
import com.talsatra.app.locker.applock.utils.AndroidUtils;
import com.talsatra.app.locker.applock.utils.Constants;
import com.talsatra.app.locker.applock.utils.Utils;
import com.obralix.lock.themes.ThemeSubjectHelper;
import com.obralix.lock.themes.object.Theme;
import com.obralix.lock.themes.object.ThemeSubject;

import java.util.ArrayList;

public class AllThemeInSubjectActivity extends BaseActivity implements
    ThemeAdapter.ItfThemeSelectListener {

  private static final int RQ_CHANGE_PASSWORD = 9023;

  @BindView(R.id.rv_themes)
  RecyclerView rvThemes;
  @BindView(R.id.tv_subject)
  TextView tvSubject;
  @BindView(R.id.swipe_refresh_layout)
  SwipeRefreshLayout mSwipeRefresh;

  private ThemeSubject mCurrSubject;
  private ArrayList<Theme> mList;
  private ThemeAdapter mAdapter;

  /**
   * Read from the intent at creation and checked again in every onResume. So if the user returns
   * from the store after installing the theme app, onThemeSelect takes the installed branch.
   */
  private boolean mIsAppThemeInstalled;

  private void getListThemes() {
    // This choice is made once, in onCreate. onResume refreshes the installed flag but does not
    // rebuild mList.
    if (AndroidUtils.isAppInstalled(this, mCurrSubject.getAppId())) {
      mList = getThemeModules().getAllThemesInApkTheme(this, mCurrSubject);
    } else {
      mList = mCurrSubject.getAllThemes();
    }
  }

  private void getThemeSubjectSelected() {
    // These keys match the extras that ThemeStoreActivity.showAllThemeInSubject puts in the
    // intent. If the flag is absent it reads as false.
    mCurrSubject = (ThemeSubject) getIntent().getSerializableExtra("THEME_SUBJECT");
    mIsAppThemeInstalled = getIntent().getBooleanExtra("IS_APP_THEM_INSTALLED", false);
  }

  private void processToChangePassTheme(ThemeSubject subject, int indexTheme) {
    Intent goToChangePass = new Intent(this, ChangePassThemeActivity.class);
    goToChangePass.putExtra("INDEX_THEME", indexTheme);
    goToChangePass.putExtra("THEME_SUBJECT", subject);
    startActivityForResult(goToChangePass, RQ_CHANGE_PASSWORD);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case RQ_CHANGE_PASSWORD:
        if (resultCode == RESULT_OK) {
          // Passing RESULT_OK back lets the store screen refresh its pages. Any other result
          // leaves this screen open.
          setResult(RESULT_OK);
          finish();
        }
        break;
    }
  }

  @OnClick(R.id.imv_back) void onClickBack() {
    onBackPressed();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_all_theme_in_subject);
    ButterKnife.bind(this);
    getThemeSubjectSelected();
    tvSubject.setText(ThemeSubjectHelper.getInstance().getDisplayName(this, mCurrSubject));
    getListThemes();
    mAdapter = new ThemeAdapter(this, mList, mCurrSubject);
    mAdapter.setItfThemeSelectListener(this);
    rvThemes.setAdapter(mAdapter);
    GridLayoutManager mLayoutManager = new GridLayoutManager(this, Constants.THEME_STORE_GRID_SIZE);
    rvThemes.setLayoutManager(mLayoutManager);
    mSwipeRefresh.setColorSchemeResources(R.color.blue, R.color.purple, R.color.green,
        R.color.orange);

    // Pulling to refresh only stops the spinner and redraws the adapter. It does not reload mList.
    mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        mSwipeRefresh.setRefreshing(false);
        mAdapter.notifyDataSetChanged();
      }
    });
  }

  @Override protected void onResume() {
    super.onResume();

    mIsAppThemeInstalled = AndroidUtils.isAppInstalled(this, mCurrSubject.getAppId());
  }

  @Override public void onThemeSelect(Theme theme) {
    // Process when click on theme in this subject
    int positionInList = mList.indexOf(theme);
    // positionInList is -1 if mList does not contain the theme. If the app is installed, the index
    // is saved and the password change opens. Otherwise, a default subject needs no app, so it
    // goes straight to the password change. Any other subject saves the index and opens the store
    // page for the subject's app.
    if (mIsAppThemeInstalled) {
      getThemeModules().saveApkThemeMaybeApplyInFuture(this, mCurrSubject, positionInList);
      processToChangePassTheme(mCurrSubject, positionInList);
    } else {
      if (mCurrSubject.isThemeDefault()) {
        processToChangePassTheme(mCurrSubject, positionInList);
      } else {
        getThemeModules().saveApkThemeMaybeApplyInFuture(this, mCurrSubject, positionInList);
        Utils.openAppInStore(this, mCurrSubject.getAppId());
      }
    }
  }
}
