/*
 * Common base that lets a host handle passcode and pattern setup fragments the same way: it can
 * register a confirmation listener, read the flow state and toggle the default icon.
 */
package com.talsatra.app.locker.applock.ui.setup.view.fragment.setuppassword.view.fragment;

import com.talsatra.app.locker.applock.ui.base.BaseFragment;
import com.obralix.lock.themes.custom.CheckAuthenUnlockListener;

public abstract class BaseSetupPasswordFragment extends BaseFragment {

    public abstract void setPasswordCheckListener(CheckAuthenUnlockListener passwordCheckListener);

    public abstract int getCurrentState();

    public abstract void setDefaultIconVisibility(boolean visible);

}
