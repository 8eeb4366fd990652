package com.talsatra.app.locker.applock.ui.setup.view.fragment.setuppassword.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talsatra.app.locker.applock.ui.setup.view.fragment.setuppassword.view.fragment.BaseSetupPasswordFragment;

import java.util.ArrayList;

/**
 * The pattern and passcode pages of the password step, in the order of SetupPasswordFragment's
 * list.
 */
public class SetupPasswordPagerAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<BaseSetupPasswordFragment> fragments;

    public SetupPasswordPagerAdapter(FragmentManager fm, ArrayList<BaseSetupPasswordFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Starts the page at this position over.
     */
    public void refreshFragment(int position) {
        fragments.get(position).onRefresh();
    }
}
