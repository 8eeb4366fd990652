/*
 * Screen for picking videos from an album and moving them into the private vault. The activity
 * only displays and reports events. Video taps, the OK button and back all go to
 * SelectVideosPresenter. The presenter calls back into the SelectVideosMvpView methods here to set
 * the title, fill the list, warn about an empty selection or open confirmation dialogs. The rows
 * live in mPairVideos, the same list object the adapter was built with, so displayVideosInAlbum
 * updates it in place and then notifies the adapter.
 */
package com.talsatra.app.locker.applock.ui.media.video.gallery.select;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.base.BaseActivity;
import com.talsatra.app.locker.applock.ui.custom.ViewToolBar;
import com.talsatra.app.locker.applock.ui.media.base.obj.PairVideos;
import com.talsatra.app.locker.applock.ui.media.base.obj.VideoObj;
import com.talsatra.app.locker.applock.ui.media.video.gallery.select.model.SelectVideosHelper;
import com.talsatra.app.locker.applock.ui.media.video.gallery.select.presenter.SelectVideosPresenter;
import com.talsatra.app.locker.applock.ui.media.video.gallery.select.view.SelectVideosMvpView;
import com.talsatra.app.locker.applock.ui.media.video.gallery.select.view.adapter.SelectVideoAdapter;
import com.talsatra.app.locker.applock.utils.MyAnimationUtils;
import com.talsatra.app.locker.applock.utils.Utils;

import java.util.ArrayList;

public class SelectVideosActivity extends BaseActivity
        implements ViewToolBar.ItfToolbarClickListener, SelectVideosMvpView, SelectVideoAdapter.ItfSelectVideoListener {

    @BindView(R.id.view_root)
    View viewRoot;
    @BindView(R.id.rv_videos)
    RecyclerView rvVideos;
    protected SelectVideoAdapter videoAdapter;
    private ViewToolBar mToolbar;
    private LinearLayoutManager mLlManager;
    private ArrayList<PairVideos> mPairVideos;
    private SelectVideosHelper mSelectVideosHelper;

    private SelectVideosPresenter mSelectVideoPresenter;
    private AlertDialog mConfirmActionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_videos);

        // The presenter gets its view and its helper before initViews and the final
        // getVideoInAlbums call, so any callback that call triggers has a view to reach.
        mSelectVideoPresenter = new SelectVideosPresenter();

        mSelectVideoPresenter.attachView(this);

        mSelectVideosHelper = new SelectVideosHelper(this);

        mSelectVideoPresenter.setSelectVideosHelper(mSelectVideosHelper);

        // initViews must come before getVideoInAlbums, because the display callbacks use mToolbar,
        // mPairVideos and the adapter, which are created there.
        initViews();


        mSelectVideoPresenter.getVideoInAlbums(getIntent());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the listeners stops the toolbar and adapter from calling into the destroyed
        // activity. Any open dialog is dismissed before the view is detached from the presenter.
        mToolbar.setItfToolbarClickListener(null);
        videoAdapter.setItfSelectVideoListener(null);
        if (mConfirmActionDialog != null) mConfirmActionDialog.dismiss();
        mSelectVideoPresenter.detachView();
    }

    @Override
    public void showTitleToolBar(String title) {
        mToolbar.showTextTitle(title);
    }

    @Override
    public void displayVideosInAlbum(ArrayList<PairVideos> pairVideos) {
        // The list is refilled rather than replaced, because the adapter holds this same list
        // object; a new reference would leave the adapter showing old rows.
        mPairVideos.clear();
        mPairVideos.addAll(pairVideos);
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    public void emptyVideoNeedPrivate() {
        Utils.showToast(getApplicationContext(), getString(R.string.msg_please_choose_at_least_one));
    }

    @Override
    public void backToPrivateVideoVault() {
        // The dialog cannot be cancelled, so Yes is the only way out. It sets RESULT_OK and then
        // finishes the screen.
        new AlertDialog.Builder(SelectVideosActivity.this)
                .setTitle(getString(R.string.title_operation_success_full))
                .setMessage(getString(R.string.msg_done_let_go_to_the_video_vault))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        setResult(RESULT_OK);
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void confirmOnBackPressed() {
        // Any dialog that is still showing is closed first, so only one confirmation dialog is
        // open and referenced at a time.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        mConfirmActionDialog = new AlertDialog.Builder(SelectVideosActivity.this)
                .setMessage(getString(R.string.msg_discard_selected))
                .setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Confirming closes the screen through onFinish without setting a result.
                        dialog.cancel();
                        onFinish();
                    }
                })
                .setNegativeButton(R.string.action_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void onVideoClick(VideoObj videoObj) {
        // The activity keeps no selection state of its own; each tapped video is handed to the
        // presenter.
        mSelectVideoPresenter.updateListVideoNeedPrivate(videoObj);
    }

    @Override
    public void confirmMoveVideoToPrivateVault() {
        // Same single-dialog rule as in confirmOnBackPressed.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        mConfirmActionDialog = new AlertDialog.Builder(SelectVideosActivity.this)
                .setTitle(getString(R.string.title_move_in_media))
                .setMessage(getString(R.string.msg_confirm_to_move_into_private_vault))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // Only the Yes button starts the move; No and the non-cancelable setting
                        // leave the selection untouched.
                        mSelectVideoPresenter.moveVideosToVault();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setIcon(R.drawable.ic_lock)
                .setCancelable(false)
                .show();
    }

    /**
     * Relies on setContentView having run, because ButterKnife.bind fills viewRoot and rvVideos,
     * which the toolbar and RecyclerView setup below use.
     */
    public void initViews() {
        ButterKnife.bind(this);
        mToolbar = new ViewToolBar(this, viewRoot);
        mToolbar.setItfToolbarClickListener(this);
        mPairVideos = new ArrayList<>();
        videoAdapter = new SelectVideoAdapter(this, mPairVideos);
        videoAdapter.setItfSelectVideoListener(this);
        mLlManager = new LinearLayoutManager(this);
        rvVideos.setLayoutManager(mLlManager);
        videoAdapter.setLayoutManager(mLlManager);
        rvVideos.setAdapter(videoAdapter);
    }

    @Override
    public void onClickImgLeft() {
        // The toolbar's left image goes through onBackPressed, so it takes the same presenter path
        // as the system back key.
        this.onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never closes the screen by itself. Closing
        // happens only through onFinish or the success dialog's Yes button.
        mSelectVideoPresenter.onBackPressed();
    }

    @Override
    public void onFinish() {
        this.finish();
    }

    @OnClick(R.id.btn_ok)
    void onClick(View view) {

        // The click animation plays before validation. The switch has a single case because btn_ok
        // is the only id bound to this handler.
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);

        switch (view.getId()) {
            case R.id.btn_ok:
                mSelectVideoPresenter.validateBeforeToPrivateVault();
                break;
        }
    }
}
