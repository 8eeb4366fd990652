/*
 * Supplies the theme store's pager with a caller-built list of fragments and a tab title for each
 * page. The list given to the activity constructor is held by reference, so its order decides
 * which fragment each page shows. The titles come from the context saved in that constructor.
 */
package com.talsatra.app.locker.applock.ui.theme.themestore.view.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AppCompatActivity;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.base.BaseFragment;

import java.util.ArrayList;

public class ThemeStorePagerAdapter extends FragmentStatePagerAdapter {
    Context context;
    private ArrayList<BaseFragment> mFragments;

    public ThemeStorePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public ThemeStorePagerAdapter(AppCompatActivity act, ArrayList<BaseFragment> fragments) {
        super(act.getSupportFragmentManager());
        mFragments = fragments;
        context = act;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public BaseFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles depend only on the position, not on the fragment at it: position 0 reads pattern,
        // 1 passcode, and any other position, such as 3, falls to the default and reads DIY.
        switch (position) {
            case 0:
                return context.getString(R.string.pattern);
            case 1:
                return context.getString(R.string.passcode);
            default:
                return context.getString(R.string.diy);
        }
    }
}
