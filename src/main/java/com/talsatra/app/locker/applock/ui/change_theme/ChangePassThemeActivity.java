/*
 * Reuses the setup password fragment so the user can set a new pattern or passcode for a chosen
 * lock theme, then saves that theme as the applied one. The theme and its index come from the
 * launching Intent. onCreate reads them before it configures the fragment and the background,
 * since both depend on them. While the screen is visible, onResume calls
 * saveApkThemeMaybeApplyInFuture with the theme. Pausing, destroying, confirmed back and success
 * each pass an empty string to saveApkThemeMaybeSelectInFuture instead.
 */
package com.talsatra.app.locker.applock.ui.change_theme;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.setup.SetupActivity;
import com.talsatra.app.locker.applock.ui.setup.view.fragment.setuppassword.SetupPasswordFragment;
import com.talsatra.app.locker.applock.utils.DialogUtils;
import com.obralix.lock.themes.object.ThemeSubject;

public class ChangePassThemeActivity extends SetupActivity {

    @BindView(R.id.activity_change_pass_theme)
    View viewRoot;

    SetupPasswordFragment passwordFragment;

    private int mIndexSelect;
    private ThemeSubject mThemeSubject;

    /**
     * The index defaults to 0 when the extra is missing, but there is no default for the theme
     * subject, and onCreate dereferences it, so callers must supply THEME_SUBJECT.
     */
    public void getThemeSelects() {
        Intent intent = getIntent();
        mIndexSelect = intent.getIntExtra("INDEX_THEME", 0);
        mThemeSubject = (ThemeSubject) intent.getSerializableExtra("THEME_SUBJECT");
    }

    /**
     * Success path: saves the chosen theme and index as the applied lock theme, returns RESULT_OK
     * to the caller and closes.
     */
    @Override
    public void goToNextStep() {
        showToastResId(R.string.setup_successful);
        getThemeModules().saveApkThemeMaybeSelectInFuture(getContext(), "");
        getThemeModules().saveApplyLockTheme(this, mThemeSubject, mIndexSelect);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Must run after passwordFragment is looked up and after getThemeSelects, since it uses both
     * the fragment and the theme fields.
     */
    public void loadUiBackground() {
        setBackground(viewRoot, getThemeModules().getDrawableBkgOfThemeSubject(this, mThemeSubject, mIndexSelect));
        passwordFragment.hideFirstSetupIcons(true);
        passwordFragment.showDefaultIconVisibility(false);
    }

    @Override
    public void onBackPressed() {
        // Back does not exit directly; the screen only finishes once the user confirms in the
        // dialog.
        DialogUtils.showConfirmDialog(this, R.string.comfirm_exit_setup_pass, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getThemeModules().saveApkThemeMaybeSelectInFuture(getContext(), "");
                finish();
            }
        }, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass_theme);
        ButterKnife.bind(this);

        // The fragment comes from the layout, so it can be found right after setContentView; it is
        // cast with no null check.
        passwordFragment = (SetupPasswordFragment) getSupportFragmentManager().findFragmentById(R.id.change_password_frm);

        getThemeSelects();

        // type 0 is a pattern theme
        if (mThemeSubject.getTypeTheme() == 0) {
            passwordFragment.showPatternUnlock();
        } else {
            passwordFragment.showPasscodeUnlock();
        }

        loadUiBackground();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getThemeModules().saveApkThemeMaybeSelectInFuture(getContext(), "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        getThemeModules().saveApkThemeMaybeSelectInFuture(this, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the foreground, after onPause has saved the empty select value.
        getThemeModules().saveApkThemeMaybeApplyInFuture(this, mThemeSubject, mIndexSelect);
    }
}
