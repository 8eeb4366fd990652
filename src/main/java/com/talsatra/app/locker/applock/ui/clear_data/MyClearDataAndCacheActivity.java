/*
 * Shows the app's data and cache sizes and lets the user clear either one through a presenter,
 * which reports back through the view callbacks here. Clearing cache disables its row. Clearing
 * data first asks for confirmation, then disables its row and starts a four-second countdown that
 * shows a toast with the seconds left and then finishes. The screen also finishes whenever it
 * resumes after a pause. onDestroy detaches the toolbar listener and the presenter, cancels the
 * timer and dismisses any dialog.
 */
package com.talsatra.app.locker.applock.ui.clear_data;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.clear_data.model.ClearDataAndCacheHelper;
import com.talsatra.app.locker.applock.ui.clear_data.presenter.ClearDataAndCachePresenter;
import com.talsatra.app.locker.applock.ui.clear_data.view.ClearDataAndCacheMvpView;
import com.talsatra.app.locker.applock.ui.custom.ViewToolBar;
import com.talsatra.app.locker.applock.ui.media.base.FileManager;
import com.talsatra.app.locker.applock.utils.MyTextUtils;
import com.talsatra.app.locker.applock.utils.TimeSpan;
import com.talsatra.app.locker.applock.utils.Utils;

public class MyClearDataAndCacheActivity extends AppCompatActivity implements ClearDataAndCacheMvpView, ViewToolBar.ItfToolbarClickListener {

    @BindView(R.id.view_root)
    View viewRoot;

    @BindView(R.id.tv_data)
    TextView tvDataSize;

    @BindView(R.id.tv_cache)
    TextView tvCacheSize;

    @BindView(R.id.lnl_clear_cache)
    LinearLayout lnlClearCache;

    @BindView(R.id.lnl_clear_data)
    LinearLayout lnlClearData;

    private ViewToolBar mToolbar;
    private ClearDataAndCachePresenter mClearDataAndCachePresenter;
    private ClearDataAndCacheHelper mClearDataAndCacheHelper;

    private AlertDialog mConfirmActionDialog;

    private CountDownTimer mCountDownTimer;
    /**
     * Seconds left, as shown in the toast; reset to DELAY_TIME_FINISH before each countdown and
     * decremented on every tick.
     */
    private int mRestTime;
    private final int DELAY_TIME_FINISH = 4; // 4s

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_clear_data_and_cache);

        mClearDataAndCachePresenter = new ClearDataAndCachePresenter();
        // The view is attached and the helper is set before sizes are requested, so
        // displayAppDataAndCache has a view to fill.
        mClearDataAndCachePresenter.attachView(this);

        mClearDataAndCacheHelper = new ClearDataAndCacheHelper(this);
        mClearDataAndCachePresenter.setClearDataAndCacheHelper(mClearDataAndCacheHelper);

        initViews();

        // Init value
        mClearDataAndCachePresenter.getAppDataAndCache();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the toolbar and presenter links to this activity; cancelling the timer stops any
        // pending toasts and the delayed finish.
        mToolbar.setItfToolbarClickListener(null);
        mClearDataAndCachePresenter.detachView();
        cancelTimerDelayFinish();
        if (mConfirmActionDialog != null) mConfirmActionDialog.dismiss();
    }

    private void cancelTimerDelayFinish() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    private void initViews() {
        ButterKnife.bind(this);

        mToolbar = new ViewToolBar(this, viewRoot);
        mToolbar.setItfToolbarClickListener(this);
        mToolbar.showTextTitle(getString(R.string.app_name_title));
    }

    @OnClick({R.id.lnl_clear_cache, R.id.lnl_clear_data})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.lnl_clear_cache:
                mClearDataAndCachePresenter.clearCacheApp();
                break;
            case R.id.lnl_clear_data:
                mClearDataAndCachePresenter.confirmActionClearDataApp();
                break;
        }
    }

    @Override
    public void displayAppDataAndCache(String dataSize, String cacheSize) {
        tvDataSize.setText(MyTextUtils.format(getString(R.string.msg_size_data), dataSize));
        tvCacheSize.setText(MyTextUtils.format(getString(R.string.msg_size_cache), cacheSize));
    }

    @Override
    public void confirmClearData() {
        // Keeps only one confirmation dialog: a visible one is dismissed before a new one is
        // built, and one that is not showing is just replaced.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        // Not cancelable, so the user must choose yes or no; only yes asks the presenter to clear
        // the data.
        mConfirmActionDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_delete_app_data))
                .setMessage(getString(R.string.msg_delete_app_data))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        mClearDataAndCachePresenter.clearDataApp();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void clearDataSuccess() {
        showTimerDelayFinish();
        // Shows zero locally instead of measuring again, and disables and dims the row so the
        // action cannot be repeated.
        tvDataSize.setText(MyTextUtils.format(getString(R.string.msg_size_data), FileManager.readableFileSize(0)));
        lnlClearData.setEnabled(false);
        lnlClearData.setAlpha(0.5f);
    }

    @Override
    public void clearCacheSuccess() {
        // As with data, the cache row is disabled and set to half opacity once the clear succeeds.
        tvCacheSize.setText(MyTextUtils.format(getString(R.string.msg_size_cache), FileManager.readableFileSize(0)));
        lnlClearCache.setEnabled(false);
        lnlClearCache.setAlpha(0.5f);
    }

    @Override
    public Context getContext() {
        return MyClearDataAndCacheActivity.this;
    }

    @Override
    public void onClickImgLeft() {
        // The toolbar's left icon acts like the system back button.
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }

    /**
     * Any earlier countdown is cancelled first, so only one timer runs at a time. Each tick
     * decrements mRestTime before the toast, so starting from 4 the first toast shows 3; onFinish
     * then closes the screen.
     */
    private void showTimerDelayFinish() {
        cancelTimerDelayFinish();

        mRestTime = DELAY_TIME_FINISH;
        mCountDownTimer = new CountDownTimer(TimeSpan.fromSeconds(DELAY_TIME_FINISH), TimeSpan.fromSeconds(1)) {
            @Override
            public void onFinish() {
                finish();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                mRestTime--;
                Utils.showToast(getApplicationContext(), MyTextUtils.format(getString(R.string.mgs_app_lock_will_quit_after_1), "" + mRestTime, getString(R.string.mgs_app_lock_will_quit_after_2)));
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Set on the first pause and never reset, so onResume finishes the screen on any later return,
     * for example after the user leaves and comes back.
     */
    private boolean isOnPauseAlready = false;

    @Override
    protected void onPause() {
        super.onPause();
        isOnPauseAlready = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isOnPauseAlready) {
            finish();
        }
    }
}
