/*
 * Serves a caller-supplied list of fragment instances to a ViewPager, one page per entry in list
 * order. getCount and getItem both read that list, so it must be set through the two-argument
 * constructor.
 */
package com.talsatra.app.locker.applock.ui.setup.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talsatra.app.locker.applock.ui.base.BaseFragment;

import java.util.ArrayList;

public class SetupPagerAdapter extends FragmentStatePagerAdapter {
    ArrayList<BaseFragment> fragments;

    public SetupPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public SetupPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Returns the same stored instance for a position each time instead of creating a new one.
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
