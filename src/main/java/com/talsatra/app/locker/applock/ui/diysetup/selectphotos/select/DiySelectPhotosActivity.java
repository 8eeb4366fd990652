/*
 * Shows one album's photos two per row and lets the user build the DIY theme selection, capped at
 * NUMBER_OF_IMAGES_DIY. onCreate attaches a SelectPhotosPresenter, builds the views, then asks the
 * presenter to load the album. The presenter answers through displayPhotosInAlbum, which reads the
 * incoming selection from the intent and marks matching photos by id. Photo and delete taps edit
 * mListGallerySelectedPhotos and refresh the grid and confirm button. Back returns the selection
 * as the result, and confirm opens the passcode screen with the selection and theme index.
 */
package com.talsatra.app.locker.applock.ui.diysetup.selectphotos.select;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.base.BaseMediaActivity;
import com.talsatra.app.locker.applock.ui.custom.CustomButton;
import com.talsatra.app.locker.applock.ui.custom.ViewToolBar;
import com.talsatra.app.locker.applock.ui.diysetup.confirmpass.DiySetupConfirmPassActivity;
import com.talsatra.app.locker.applock.ui.diysetup.selectphotos.select.view.DiySelectPhotosAdapter;
import com.talsatra.app.locker.applock.ui.media.base.obj.PairPhotos;
import com.talsatra.app.locker.applock.ui.media.base.obj.Photo;
import com.talsatra.app.locker.applock.ui.media.photo.gallery.select.model.SelectPhotosHelper;
import com.talsatra.app.locker.applock.ui.media.photo.gallery.select.presenter.SelectPhotosPresenter;
import com.talsatra.app.locker.applock.ui.media.photo.gallery.select.view.SelectPhotosMvpView;
import com.talsatra.app.locker.applock.utils.AppLogger;
import com.talsatra.app.locker.applock.utils.Constants;
import com.talsatra.app.locker.applock.utils.MyAnimationUtils;
import com.talsatra.app.locker.applock.utils.Utils;

import java.util.ArrayList;

public class DiySelectPhotosActivity extends BaseMediaActivity implements ViewToolBar.ItfToolbarClickListener,
        DiySelectPhotosAdapter.ItfSelectPhotoListener, SelectPhotosMvpView {

    @BindView(R.id.view_root)
    public View viewRoot;

    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;

    @BindView(R.id.btn_ok)
    ImageView mImgSelectPhoto;

    private ViewToolBar mToolbar;
    /**
     * Same list instance the adapter holds; it is refilled in place, never reassigned, so the
     * adapter keeps seeing the current rows.
     */
    private ArrayList<PairPhotos> mPairPhotos;
    protected DiySelectPhotosAdapter adapter;
    private LinearLayoutManager mLlManager;
    private SelectPhotosHelper mSelectPhotosHelper;

    protected SelectPhotosPresenter presenter;

    /**
     * Starts empty and is replaced by the caller's list when the album loads; every edit after
     * that goes to this list.
     */
    private ArrayList<Photo> mListGallerySelectedPhotos = new ArrayList<>();
    /**
     * At most one confirmation dialog is tracked; an open one is dismissed before a new one is
     * built.
     */
    private AlertDialog mConfirmActionDialog;
    /**
     * Not part of this class's generated binding; initViews looks it up with findViewById.
     */
    CustomButton confirmButton;

    /**
     * Only sets flags to true and never clears them. Cost is rows times selected photos, with two
     * lookups per row.
     */
    private void checkSelectedPhoto(ArrayList<PairPhotos> pairPhotosList) {
        for (PairPhotos pairPhotos : pairPhotosList) {
            // isSelectedPhoto returns false for a null photo, so an empty slot in a pair is never
            // dereferenced here.
            if (isSelectedPhoto(pairPhotos.getPhotoLeft(), mListGallerySelectedPhotos)) {
                pairPhotos.getPhotoLeft().setSelected(true);
            }

            if (isSelectedPhoto(pairPhotos.getPhotoRight(), mListGallerySelectedPhotos)) {
                pairPhotos.getPhotoRight().setSelected(true);
            }
        }
    }

    private void gotoPasswordConfirm() {
        Intent intent = new Intent(this, DiySetupConfirmPassActivity.class);
        intent.putExtra("EXTRA_SELECTED_PHOTOS", mListGallerySelectedPhotos);
        // Theme index comes from this screen's own launching intent, defaulting to 0, so it
        // follows the value set by the gallery screen.
        intent.putExtra("INDEX_THEME", getIntent().getIntExtra("INDEX_THEME", 0));
        AppLogger.d("INDEX_THEME: " + getIntent().getIntExtra("INDEX_THEME", 0));
        startActivityForResult(intent, Constants.REQUEST_CODE_CONFIRM_DIY_PASS);
    }

    private void initListener() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoPasswordConfirm();
            }
        });
    }

    /**
     * Matches on getId equality rather than object identity; returns false for a null photo or an
     * empty list.
     */
    private boolean isSelectedPhoto(Photo photo, ArrayList<Photo> arrSelectedPhotos) {
        for (Photo selectedPhoto : arrSelectedPhotos) {
            if (photo != null) {
                if (photo.getId() == selectedPhoto.getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    private void removePhotoFromSelectedList(Photo photo) {
        // Walks backwards so removing index i does not shift entries still to be checked. Every
        // entry with the photo's id is removed, not just the first.
        for (int i = mListGallerySelectedPhotos.size() - 1 ; i >= 0 ; i--) {
            if(mListGallerySelectedPhotos.get(i).getId() == photo.getId()) {
                mListGallerySelectedPhotos.remove(i);
            }
        }
    }

    private void updateConfirmButton() {
        StringBuilder builder = new StringBuilder(getResources().getString(R.string.confirm_photos));
        builder.append(" (").append(mListGallerySelectedPhotos.size()).append("/").append(Constants.NUMBER_OF_IMAGES_DIY).append(")");
        confirmButton.setText(builder.toString());
        // Confirming is only possible with exactly 10 selected photos
        confirmButton.setEnabled(mListGallerySelectedPhotos.size() == Constants.NUMBER_OF_IMAGES_DIY);
    }

    @Override
    public void backToPrivatePhotoVault() {
        // Non-cancelable, so the only way out is yes, which sets RESULT_OK without data.
        // GalleryPhotoDiyActivity ignores results with null data, so its selection stays as it
        // was.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_operation_success_full))
                .setMessage(getString(R.string.msg_done_let_go_to_the_photo_vault))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }).setCancelable(false).show();
    }

    @Override
    public void confirmMovePhotosToPrivateVault() {
        // Closing the previous dialog first keeps a single confirmation on screen.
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
                        // The dialog is closed before the presenter starts moving the photos.
                        dialog.cancel();
                        presenter.movePhotosToVault();
                    }
                }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).setIcon(R.drawable.ic_lock).setCancelable(false).show();
    }

    @Override
    public void confirmOnBackPressed() {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        mConfirmActionDialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.msg_discard_selected))
                .setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Finishes without setResult, so the caller gets no data and keeps its own
                        // selection.
                        onFinish();
                    }
                })
                .setNegativeButton(R.string.action_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).setCancelable(false).show();
    }

    @Override
    public void displayPhotosInAlbum(ArrayList<PairPhotos> pairPhotos) {
        // Reloads the selection from the launching intent on every delivery, discarding taps made
        // in memory. It must come before checkSelectedPhoto, which marks rows against this list.
        mListGallerySelectedPhotos = (ArrayList<Photo>) getIntent().getExtras().getSerializable("EXTRA_SELECTED_PHOTOS");
        checkSelectedPhoto(pairPhotos);
        // Clear plus addAll keeps the list instance shared with the adapter.
        mPairPhotos.clear();
        mPairPhotos.addAll(pairPhotos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void emptyPhotoNeedPrivate() {
        Utils.showToast(getApplicationContext(), getString(R.string.msg_please_choose_at_least_one));
    }

    public void initViews() {
        ButterKnife.bind(this);

        mToolbar = new ViewToolBar(this, viewRoot);
        mToolbar.setItfToolbarClickListener(this);

        mPairPhotos = new ArrayList<>();

        adapter = new DiySelectPhotosAdapter(this, mPairPhotos);
        adapter.setItfSelectPhotoListener(this);
        mLlManager = new LinearLayoutManager(this);
        rvPhotos.setLayoutManager(mLlManager);
        rvPhotos.setAdapter(adapter);

        // The vault button btn_ok is hidden, and the DIY confirm button replaces it.
        confirmButton = (CustomButton) findViewById(R.id.btn_diy_confirm);
        confirmButton.setVisibility(View.VISIBLE);
        mImgSelectPhoto.setVisibility(View.GONE);
        // The intent has not been read yet, so the selection is the empty initial list. 0 differs
        // from the limit, so the button starts disabled, and onResume re-checks it.
        if (mListGallerySelectedPhotos.size() != Constants.NUMBER_OF_IMAGES_DIY) {
            confirmButton.setEnabled(false);
        }

        viewRoot.setBackgroundResource(R.drawable.gradient_pink_selector);
        initListener();

        // Paired with the unregister call in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("INTENT_FILTER_FINISH_ACTIVITY"));

        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Always returns RESULT_OK with the current selection and never asks first; this is how
        // picks reach GalleryPhotoDiyActivity.onActivityResult.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("EXTRA_SELECTED_PHOTOS", mListGallerySelectedPhotos);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @OnClick(R.id.btn_ok)
    void onClick(View view) {
        // The click animation plays before the presenter runs its validation.
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        switch (view.getId()) {
            case R.id.btn_ok:
                presenter.validateBeforeToPrivateVault();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickImgLeft() {
        // The toolbar's left icon follows the same path as back, so it also returns the selection.
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);

        // The presenter is attached and given its helper before loading starts, so its callbacks
        // have a view and a helper.
        presenter = new SelectPhotosPresenter();
        presenter.attachView(this);

        mSelectPhotosHelper = new SelectPhotosHelper(this);

        presenter.setSelectPhotoHelper(mSelectPhotosHelper);

        initViews();
        // The launching intent carries the album under "photo_album", as set by
        // GalleryPhotoDiyActivity.onAlbumClick.
        presenter.getPhotoInAlbums(getIntent());
    }

    @Override
    public void onDeleteClick(Photo photo) {
        // Removes by id, then clears the flag so the grid stops marking the photo.
        removePhotoFromSelectedList(photo);
        photo.setSelected(false);
        adapter.notifyDataSetChanged();
        updateConfirmButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are cleared and the presenter detached so later callbacks no longer reach this
        // activity.
        mToolbar.setItfToolbarClickListener(null);
        adapter.setItfSelectPhotoListener(null);
        presenter.detachView();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void onPhotoClick(Photo photo) {
        // Adds only while below the limit. At the limit the tap shows a toast and leaves the
        // selection unchanged. With limit minus one picked, one more tap fills it and enables
        // confirm.
        if (mListGallerySelectedPhotos.size() < Constants.NUMBER_OF_IMAGES_DIY) {
            mListGallerySelectedPhotos.add(photo);
            photo.setSelected(true);
        } else {
            showToastResId(R.string.select_at_most_10_photos);
        }
        adapter.notifyDataSetChanged();
        updateConfirmButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluates the label and enabled state each time the screen returns to the foreground.
        updateConfirmButton();
    }

    @Override
    public void showTitleToolbar(String name) {
        mToolbar.showTextTitle(name);
    }
}
