/*
 * Drives the password setup screen through its view interface: it chooses the starting page, saves
 * a confirmed password together with theme data, and decides whether back is consumed. Before
 * setup is finished only the pattern page is offered; afterwards the selected theme decides. Back
 * during confirmation asks the user before finishing the activity.
 */
package com.talsatra.app.locker.applock.ui.setup.view.fragment.setuppassword.presenter;

import android.content.DialogInterface;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.base.BasePresenter;
import com.talsatra.app.locker.applock.ui.setup.view.fragment.setuppassword.SetupPasswordFragment;
import com.talsatra.app.locker.applock.ui.setup.view.fragment.setuppassword.model.SetupPasswordModel;
import com.talsatra.app.locker.applock.ui.setup.view.fragment.setuppassword.view.SetupPasswordMvpView;
import com.talsatra.app.locker.applock.utils.AppUtils;
import com.talsatra.app.locker.applock.utils.Constants;
import com.talsatra.app.locker.applock.utils.DialogUtils;
import com.obralix.lock.themes.data.entity.BaseTheme;
import com.obralix.lock.themes.data.theme.ThemeHelper;

public class SetupPasswordPresenter extends BasePresenter<SetupPasswordMvpView> {

    public SetupPasswordPresenter() {

    }

    /**
     * Hiển thị các companion icon khi họn PASSWORDS, PIN, PATTERN
     * Đối với default theme : Hide icon
     */
    public void initData() {
        // Returns early, so during first setup the change-type toggle stays visible and the
        // pattern page is shown.
        if (!AppUtils.isAppSetupFinished()) {
            getMvpView().showPatternUnlock();
            return;
        }
        BaseTheme selectedTheme = ThemeHelper.getInstance(getMvpView().getContext()).getSelectedTheme(getMvpView().getContext());
        // A theme with id 1 is treated as the default theme; style 0 selects the pattern page and
        // any other style selects the passcode page.
        boolean isDefaultTheme = selectedTheme.getId() == 1;
        getMvpView().hideFirstSetupIcons(isDefaultTheme);

        if (selectedTheme.getStyle() == 0) {
            getMvpView().showPatternUnlock();
        } else {
            getMvpView().showPasscodeUnlock();
        }
    }

    private void gotoNextStep() {
        getMvpView().goToNextStep();
    }

    public void onPasswordConfirmed(String pass) {
        SetupPasswordModel setupPasswordModel = new SetupPasswordModel(getMvpView().getContext());
        // During first setup, the first-setup theme index is stored; afterwards the current index
        // is kept. Theme data is saved before the password, and only then does the flow advance.
        setupPasswordModel.saveThemeData(AppUtils.isAppSetupFinished() ? getThemeModules().getCurrentThemeIndex(getMvpView().getContext()) : Constants.INDEX_THEME_DEFAULT_FIRTST_SETUP,
                getMvpView().getPasswordType());

        // Set password
        setupPasswordModel.savePassword(pass);

        // Moving to next step
        gotoNextStep();
    }

    public boolean handleBackPressed(int state) {
        // Only the confirming state is consumed. The dialog's positive action finishes the
        // activity, there is no negative listener, and returning true stops further back handling;
        // any other state returns false.
        if (state == SetupPasswordFragment.STATE_CONFIRMING) {
            DialogUtils.showConfirmDialog(getMvpView().getContext(), R.string.comfirm_exit_setup_pass, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getMvpView().finishActivity();
                }
            }, null);

            return true;
        }
        return false;
    }

}
