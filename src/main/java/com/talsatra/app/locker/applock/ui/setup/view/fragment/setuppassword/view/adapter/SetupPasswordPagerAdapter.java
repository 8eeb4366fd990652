package com.talsatra.app.locker.applock.ui.setup.view.fragment.setuppassword.view.adapter;

import android.support.v4.app.FragmentManager;

import com.talsatra.app.locker.applock.ui.base.BaseFragment;
import com.talsatra.app.locker.applock.ui.setup.view.adapter.SetupPagerAdapter;
import com.talsatra.app.locker.applock.ui.setup.view.fragment.setuppassword.view.fragment.BaseSetupPasswordFragment;

import java.util.ArrayList;

/**
 * The pattern and passcode pages of the password step, in the order of SetupPasswordFragment's
 * list.
 */
public class SetupPasswordPagerAdapter extends SetupPagerAdapter {

    public SetupPasswordPagerAdapter(FragmentManager fm, ArrayList<BaseSetupPasswordFragment> fragments) {
        super(fm, new ArrayList<BaseFragment>(fragments));
    }

    /**
     * Starts the page at this position over.
     */
    public void refreshFragment(int position) {
        ((BaseFragment) getItem(position)).onRefresh();
    }
}
