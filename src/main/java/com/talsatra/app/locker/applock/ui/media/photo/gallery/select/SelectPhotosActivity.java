/*
 * Lets the user pick photos from one album and confirm moving them into the private vault.
 * onCreate wires a SelectPhotosPresenter and SelectPhotosHelper, builds the photo list, and then
 * hands the launching intent to the presenter, which reports back through displayPhotosInAlbum and
 * showTitleToolbar. Photo taps, the OK button and the back key all go to the presenter, and the
 * view answers its callbacks with dialogs or toasts. Only the success dialog's Yes sets RESULT_OK,
 * which the gallery screen uses to close too.
 */
package com.talsatra.app.locker.applock.ui.media.photo.gallery.select;

import android.app.Activity;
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
import com.talsatra.app.locker.applock.ui.base.BaseMediaActivity;
import com.talsatra.app.locker.applock.ui.custom.ViewToolBar;
import com.talsatra.app.locker.applock.ui.media.base.obj.PairPhotos;
import com.talsatra.app.locker.applock.ui.media.base.obj.Photo;
import com.talsatra.app.locker.applock.ui.media.photo.gallery.select.model.SelectPhotosHelper;
import com.talsatra.app.locker.applock.ui.media.photo.gallery.select.presenter.SelectPhotosPresenter;
import com.talsatra.app.locker.applock.ui.media.photo.gallery.select.view.SelectPhotosMvpView;
import com.talsatra.app.locker.applock.ui.media.photo.gallery.select.view.adapter.SelectPhotoAdapter;
import com.talsatra.app.locker.applock.utils.MyAnimationUtils;
import com.talsatra.app.locker.applock.utils.Utils;

import java.util.ArrayList;

/**
 * Select Photos Activity
 * Processing action when select photos within a album to migrate to private vault
 */

public class SelectPhotosActivity extends BaseMediaActivity
        implements ViewToolBar.ItfToolbarClickListener, SelectPhotosMvpView, SelectPhotoAdapter.ItfSelectPhotoListener {
    protected SelectPhotosPresenter selectPhotosPresenter;
    protected SelectPhotoAdapter selectPhotoAdapter;
    @BindView(R.id.view_root)
    public View viewRoot;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    private ViewToolBar mToolbar;
    private ArrayList<PairPhotos> mPairPhotos;
    private LinearLayoutManager mLlManager;
    /**
     * This holds at most one confirmation dialog, shared by the move and discard prompts. Each
     * prompt dismisses the previous one before showing, and onDestroy dismisses whatever is left.
     */
    private AlertDialog mConfirmActionDialog;
    private SelectPhotosHelper mSelectPhotosHelper;


    @Override
    public void backToPrivatePhotoVault() {
        // The dialog cannot be cancelled, so Yes is the only way out. Yes returns RESULT_OK to the
        // caller and finishes. This dialog is not stored in mConfirmActionDialog.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_operation_success_full))
                .setMessage(getString(R.string.msg_done_let_go_to_the_photo_vault))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void confirmMovePhotosToPrivateVault() {
        // Dismissing a prompt that is still showing keeps repeated requests from stacking two
        // dialogs.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        mConfirmActionDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_move_in_media))
                .setMessage(getString(R.string.msg_confirm_to_move_into_private_vault))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Yes closes the prompt and then starts the move through the presenter. No
                        // only closes it and leaves the selection unchanged.
                        dialog.cancel();
                        selectPhotosPresenter.movePhotosToVault();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setIcon(R.drawable.ic_lock)
                .setCancelable(false)
                .show();
    }

    @Override
    public void confirmOnBackPressed() {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        // OK finishes through onFinish without setting a result, so the caller receives
        // RESULT_CANCELED and stays open.
        mConfirmActionDialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.msg_discard_selected))
                .setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        onFinish();
                    }
                })
                .setNegativeButton(R.string.action_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void displayPhotosInAlbum(ArrayList<PairPhotos> photos) {
        // The rows are replaced in place in the list given to the adapter in initViews, and then
        // every row is redrawn.
        mPairPhotos.clear();
        mPairPhotos.addAll(photos);
        selectPhotoAdapter.notifyDataSetChanged();
    }

    @Override
    public void emptyPhotoNeedPrivate() {
        // Only a toast is shown here; the screen and the selection stay as they are.
        Utils.showToast(getApplicationContext(), getString(R.string.msg_please_choose_at_least_one));
    }

    /**
     * This must follow setContentView so ButterKnife can find view_root and rv_photos. It must
     * also come before getPhotoInAlbums so the toolbar and adapter exist when results return.
     */
    public void initViews() {
        ButterKnife.bind(this);
        mToolbar = new ViewToolBar(this, viewRoot);
        mToolbar.setItfToolbarClickListener(this);
        mPairPhotos = new ArrayList<>();
        selectPhotoAdapter = new SelectPhotoAdapter(this, mPairPhotos);
        selectPhotoAdapter.setItfSelectPhotoListener(this);
        mLlManager = new LinearLayoutManager(this);
        rvPhotos.setLayoutManager(mLlManager);
        rvPhotos.setAdapter(selectPhotoAdapter);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never finishes this screen directly. In the shown
        // code, finishing happens only through onFinish or the success dialog.
        selectPhotosPresenter.onBackPressed();
    }

    @OnClick({R.id.btn_ok})
    void onClick(View view) {
        // The shared click animation plays first. The switch lists only btn_ok, which is the
        // single id bound to this handler.
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        switch (view.getId()) {
            case R.id.btn_ok:
                selectPhotosPresenter.validateBeforeToPrivateVault();
                break;
        }
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);
        selectPhotosPresenter = new SelectPhotosPresenter();
        selectPhotosPresenter.attachView(this);
        mSelectPhotosHelper = new SelectPhotosHelper(this);
        selectPhotosPresenter.setSelectPhotoHelper(mSelectPhotosHelper);
        initViews();
        // This runs last because the presenter's answers, showTitleToolbar and
        // displayPhotosInAlbum, need the toolbar and adapter built by initViews.
        selectPhotosPresenter.getPhotoInAlbums(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mToolbar.setItfToolbarClickListener(null);
        selectPhotoAdapter.setItfSelectPhotoListener(null);
        // A dialog left showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        if (mConfirmActionDialog != null) mConfirmActionDialog.dismiss();
        selectPhotosPresenter.detachView();
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void onPhotoClick(Photo photo) {
        // No selection state is kept in the activity; every tap is passed to the presenter.
        selectPhotosPresenter.updateListPhotoNeedPrivate(photo);
    }

    @Override
    public void showTitleToolbar(String titleAlbum) {
        mToolbar.showTextTitle(titleAlbum);
    }
}
