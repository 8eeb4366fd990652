/*
 * Hosts the password setup screen as a two-page pager, with pattern at page 0 and passcode at page
 * 1, plus a toggle row that flips between them without a scroll animation. onCreateView builds the
 * presenter, the views, the child pages and the listeners, then lets the presenter pick the
 * starting page. Each child page reports a confirmed password back through the unlock listener
 * callback, and the presenter saves it before asking the hosting activity to advance. The same
 * page list backs the adapter, listener registration and back handling, so its order must stay
 * aligned with the position constants.
 */
package com.talsatra.app.locker.applock.ui.setup.view.fragment.setuppassword;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.base.BaseActivity;
import com.talsatra.app.locker.applock.ui.base.BaseFragment;
import com.talsatra.app.locker.applock.ui.change_theme.ChangePassThemeActivity;
import com.talsatra.app.locker.applock.ui.custom.LockedSwipeViewpager;
import com.talsatra.app.locker.applock.ui.main.MainActivity;
import com.talsatra.app.locker.applock.ui.setup.SetupActivity;
import com.talsatra.app.locker.applock.ui.setup.view.fragment.setuppassword.presenter.SetupPasswordPresenter;
import com.talsatra.app.locker.applock.ui.setup.view.fragment.setuppassword.view.SetupPasswordMvpView;
import com.talsatra.app.locker.applock.ui.setup.view.fragment.setuppassword.view.adapter.SetupPasswordPagerAdapter;
import com.talsatra.app.locker.applock.ui.setup.view.fragment.setuppassword.view.fragment.BaseSetupPasswordFragment;
import com.talsatra.app.locker.applock.ui.setup.view.fragment.setuppassword.view.fragment.passcode.SetupPassCodeFragment;
import com.talsatra.app.locker.applock.ui.setup.view.fragment.setuppassword.view.fragment.pattern.SetupPatternFragment;
import com.talsatra.app.locker.applock.utils.MyAnimationUtils;
import com.obralix.lock.themes.custom.CheckAuthenUnlockListener;

import java.util.ArrayList;

public class SetupPasswordFragment extends BaseFragment implements View.OnClickListener, SetupPasswordMvpView, CheckAuthenUnlockListener {

    /**
     * Page indices. They must match the order in which initFragments adds pages, since both the
     * adapter and handleBackPressed index the same list by pager position.
     */
    private static final int POSITION_PATTERN_VIEW = 0;
    private static final int POSITION_PASSCODE_VIEW = 1;

    /**
     * Setup states compared against a child page's getCurrentState; the presenter only treats
     * STATE_CONFIRMING specially.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_INITIALIZING = 1;
    public static final int STATE_CONFIRMING = 2;

    private SetupPasswordPresenter mPresenter;
    private SetupPasswordPagerAdapter mPagerAdapter;

    private LockedSwipeViewpager mViewPager;
    private LinearLayout mLayoutChangePassType;
    private TextView mTvChangePassType;
    private ImageView mImgChangePassType;

    /**
     * Replaced by initFragments on each view creation, so the listeners set in initListener reach
     * the pages the adapter actually shows.
     */
    ArrayList<BaseSetupPasswordFragment> passwordFragments = new ArrayList<>();

    public SetupPasswordFragment() {
    }

    private void initFragments() {
        passwordFragments = new ArrayList<>();
        passwordFragments.add(new SetupPatternFragment());
        passwordFragments.add(new SetupPassCodeFragment());
    }

    private void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exceptions from the refresh are printed and dropped so that a page change cannot
                // crash the screen.
                try {
                    mPagerAdapter.refreshFragment(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mLayoutChangePassType.setOnClickListener(this);

        // Every page sends its confirmed password to onPasswordConfirmed here, so this must run
        // after initView has rebuilt the list.
        for (BaseSetupPasswordFragment fragment : passwordFragments) {
            fragment.setPasswordCheckListener(this);
        }
    }

    private void initPresenter() {
        mPresenter = new SetupPasswordPresenter();
        mPresenter.attachView(this);
    }

    private void initView(View v) {
        mViewPager = (LockedSwipeViewpager) v.findViewById(R.id.vp_setup_password);
        mLayoutChangePassType = (LinearLayout) v.findViewById(R.id.layout_change_pass_type);
        mTvChangePassType = (TextView) v.findViewById(R.id.tv_change_pass_type);
        mImgChangePassType = (ImageView) v.findViewById(R.id.img_change_pass_type);

        initFragments();

        mPagerAdapter = new SetupPasswordPagerAdapter(getChildFragmentManager(), passwordFragments);
        mViewPager.setAdapter(mPagerAdapter);
        // The pager starts on the pattern page, so the toggle is labeled with the type it would
        // switch to, passcode.
        mTvChangePassType.setText(getText(R.string.passcode));
        mImgChangePassType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_change_to_passcode));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_password, container, false);
        // Order matters: the presenter must exist before initData calls back into the view, and
        // initView must create the pager and page list before initListener uses them.
        initPresenter();
        initView(view);
        initListener();
        mPresenter.initData();
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_change_pass_type:
                onClickChangePassType(v);
                break;
            default:
                break;
        }
    }

    public void onClickChangePassType(View v) {
        v.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        // Does nothing until the views and a non-empty adapter exist, though the click animation
        // above still plays.
        if (mViewPager == null || mTvChangePassType == null || mImgChangePassType == null || mViewPager.getAdapter() == null || mViewPager.getAdapter().getCount() == 0) {
            return;
        }

        // The label and icon always name the other type: moving from pattern to passcode shows
        // "pattern", and moving from any other page back to pattern shows "passcode".
        if (mViewPager.getCurrentItem() == POSITION_PATTERN_VIEW) {
            mViewPager.setCurrentItem(POSITION_PASSCODE_VIEW, false);
            mTvChangePassType.setText(getText(R.string.pattern));
            mImgChangePassType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pattern));
        } else {
            mViewPager.setCurrentItem(POSITION_PATTERN_VIEW, false);
            mTvChangePassType.setText(getText(R.string.passcode));
            mImgChangePassType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_change_to_passcode));
        }
    }

    @Override
    public void hideFirstSetupIcons(boolean isDefaultTheme) {
        if (mLayoutChangePassType != null) {
            mLayoutChangePassType.setVisibility(View.GONE);
        }
    }

    public void showDefaultIconVisibility(boolean isVisible) {
        for (BaseSetupPasswordFragment fragment : passwordFragments) {
            fragment.setDefaultIconVisibility(isVisible);
        }
    }

    @Override
    public void showPatternUnlock() {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(POSITION_PATTERN_VIEW, false);
        }
    }

    @Override
    public void showPasscodeUnlock() {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(POSITION_PASSCODE_VIEW, false);
        }
    }

    @Override
    public void onPasswordConfirmed(String pass) {
        mPresenter.onPasswordConfirmed(pass);
    }

    @Override
    public int getPasswordType() {
        // Maps pager position to the stored type code: the pattern page gives 0 and any other page
        // gives 1, matching the typeTheme values the model saves.
        return mViewPager.getCurrentItem() == POSITION_PATTERN_VIEW ? 0 : 1;
    }

    @Override
    public void forgotPassword() {

    }

    @Override
    public void onAuthenSuccess() {

    }

    @Override
    public void onBackToPrevious() {

    }

    @Override
    public void onRefresh() {
        if (mPagerAdapter != null && mViewPager != null) {
            mPagerAdapter.refreshFragment(mViewPager.getCurrentItem());
        }
    }

    @Override
    public void goToNextStep() {
        // Only the two known host activities are advanced; under any other activity the call does
        // nothing.
        if (getActivity() instanceof SetupActivity) {
            ((SetupActivity) getActivity()).goToNextStep();
        } else if (getActivity() instanceof ChangePassThemeActivity) {
            ((ChangePassThemeActivity) getActivity()).goToNextStep();
        }
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public void goToHomeScreen() {
        ((BaseActivity) getActivity()).startActivityClearTask(MainActivity.class);
    }

    @Override
    public boolean handleBackPressed() {
        // Uses the state of the page currently shown. When the presenter returns false that result
        // is passed on as is, and the base handler is used only when the presenter, list or pager
        // is missing.
        if (mPresenter != null && passwordFragments != null && !passwordFragments.isEmpty() && mViewPager != null) {
            return mPresenter.handleBackPressed(passwordFragments.get(mViewPager.getCurrentItem()).getCurrentState());
        }
        return super.handleBackPressed();
    }
}
