/*
 * Shows vault photos one per page in a ViewPager and routes every button, tap and page change
 * through a presenter, which calls back into the display and result methods here. The Vector
 * shared with the adapter, mCurrentPhoto for the visible page, and one dialog slot are the state
 * that those callbacks and the click handler share. onCreate must attach the presenter and set its
 * helper before initViews and before asking for photos, because the page listener and the loading
 * both call the presenter. Each removed or unlocked photo adds its uri to a growing list, which
 * onBackPressed returns to the caller together with a result code.
 */
package com.talsatra.app.locker.applock.ui.media.photo.vault.detail.photo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.base.BaseActivity;
import com.talsatra.app.locker.applock.ui.custom.ViewToolBar;
import com.talsatra.app.locker.applock.ui.media.base.FileManager;
import com.talsatra.app.locker.applock.ui.media.base.obj.Photo;
import com.talsatra.app.locker.applock.ui.media.photo.vault.detail.photo.model.PhotoDetailHelper;
import com.talsatra.app.locker.applock.ui.media.photo.vault.detail.photo.presenter.PhotoDetailPresenter;
import com.talsatra.app.locker.applock.ui.media.photo.vault.detail.photo.view.PhotoDetailMvpView;
import com.talsatra.app.locker.applock.ui.media.photo.vault.detail.photo.view.adapter.SlidingImageAdapter;
import com.talsatra.app.locker.applock.utils.AppLogger;
import com.talsatra.app.locker.applock.utils.MyAnimationUtils;
import com.talsatra.app.locker.applock.utils.MyTextUtils;
import com.talsatra.app.locker.applock.utils.MyViewUtils;
import com.talsatra.app.locker.applock.utils.TimeSpan;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

public class DetailPhotoActivity extends BaseActivity implements ViewToolBar.ItfToolbarClickListener,
        PhotoDetailMvpView, SlidingImageAdapter.ItfSlidingImageListener {

    /**
     * Result codes sent back on leaving. REMOVE_PHOTO_AND_REFRESH_IN_VAULT also carries the uris
     * of the removed photos in the "REMOVE_MEDIA_URI" extra.
     */
    public static final int REFRESH_PHOTOS_IN_VAULT = 2322;
    public static final int REMOVE_PHOTO_AND_REFRESH_IN_VAULT = 2323;

    private PhotoDetailPresenter mPhotoDetailPresenter;

    private ViewToolBar mToolbar;

    /**
     * Code returned on back. It stays 0, the value of Activity.RESULT_CANCELED, until a refresh or
     * a remove or unlock changes it.
     */
    public int mReturnActivityOnResult;
    /**
     * Rebuilt on every remove or unlock. It is sent only together with
     * REMOVE_PHOTO_AND_REFRESH_IN_VAULT.
     */
    private Intent mBackIntent;
    /**
     * Grows for the life of the activity. After two photos are removed, the extra holds both uris.
     */
    private final ArrayList<String> mRemovedUris = new ArrayList<>();

    @BindView(R.id.view_root)               View viewRoot;
    @BindView(R.id.pager_photos)            ViewPager pagerPhotos;
    @BindView(R.id.lnl_more_actions)        View viewMoreActions;
    @BindView(R.id.bottom_tabs)             View bottomTabs;
    /**
     * Same Vector instance that initViews hands to the adapter. displayPhotos and refreshPhotos
     * clear and refill it rather than replace it, so the adapter sees the new content.
     */
    private Vector<Photo> mPhotos;

    private SlidingImageAdapter mAdapter;
    private PhotoDetailHelper mPhotoDetailHelper;

    /**
     * Must run after setContentView, since ButterKnife binds from that layout, and before the
     * presenter pushes photos into mPhotos.
     */
    private void initViews() {
        ButterKnife.bind(this);
        mToolbar = new ViewToolBar(this, viewRoot);
        mToolbar.setVisibilityImgRight(View.INVISIBLE);
        mToolbar.setItfToolbarClickListener(this);
        mToolbar.setBackGround(R.drawable.gradient_violet_selector);

        mPhotos = new Vector<>();
        mAdapter = new SlidingImageAdapter(this, mPhotos);
        mAdapter.setItfSlidingImageListener(this);
        pagerPhotos.setAdapter(mAdapter);
        pagerPhotos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the presenter's focus index, mCurrentPhoto and the toolbar title in step
                // with the visible page. Turning the page also closes the action panel.
                mPhotoDetailPresenter.updateCurIdFocus(position);
                mCurrentPhoto = mPhotos.get(position);
                mToolbar.showTextTitle(mCurrentPhoto.getRealName());
                viewMoreActions.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Besides checking, it also closes an open panel and returns true. The callers then treat the
     * tap as closing the panel only.
     */
    private boolean isViewMoreActionShowing() {
        if (viewMoreActions.getVisibility() == View.VISIBLE){
            viewMoreActions.setVisibility(View.GONE);
            MyAnimationUtils.hideToBottomFrom50Percent(this, viewMoreActions);
            return true;
        }
        return false;
    }

    /**
     * One slot shared by the delete, unlock and info dialogs. Each new dialog first dismisses the
     * one still showing.
     */
    private android.support.v7.app.AlertDialog mConfirmActionDialog;

    @Override
    public void confirmRemoveCurrPhoto() {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()){
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        // Cannot be dismissed without a button. Delete acts on mCurrentPhoto as it is when the
        // button is pressed, not when the dialog opened.
        mConfirmActionDialog = new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_delete))
                .setMessage(getString(R.string.msg_confirm_delete_photo_action))
                .setPositiveButton(getString(R.string.action_delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        mPhotoDetailPresenter.removePhoto(mCurrentPhoto);
                    }
                })
                .setNegativeButton(getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void confirmUnlockCurrPhoto() {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()){
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        // Same pattern as the delete dialog: not cancelable, and it acts on the photo current at
        // click time.
        mConfirmActionDialog = new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_move_out))
                .setMessage(getString(R.string.msg_confirm_move_out))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        mPhotoDetailPresenter.unlockPhoto(mCurrentPhoto);
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void displayPhotos(Vector<Photo> photos, int idFocus) {
        AppLogger.d("idFocuse show: " + idFocus);
        mPhotos.clear();
        mPhotos.addAll(photos);
        mCurrentPhoto = mPhotos.get(idFocus);
        mAdapter.notifyDataSetChanged();
        pagerPhotos.setCurrentItem(idFocus);
        mToolbar.showTextTitle(mCurrentPhoto.getRealName());
    }

    @Override
    public void emptyPhoto() {
        // Finishes directly with RESULT_OK and no data, without going through onBackPressed, so
        // mReturnActivityOnResult and mBackIntent are not sent here.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void loadDetailInfoPhoto(Photo photoFocus) {
        viewMoreActions.setVisibility(View.GONE);

        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()){
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        // Message with the readable file size and the formatted last-modified date, each after its
        // own label on separate lines.
        String msg = MyTextUtils.format("\n\t" + getString(R.string.info_photo_detail_1),
                FileManager.readableFileSize(photoFocus.getSize()),
                "\n\n" + getString(R.string.info_photo_detail_2),
                TimeSpan.formatDate(photoFocus.getLastModifyDated()));

        mConfirmActionDialog = new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle(photoFocus.getRealName())
                .setMessage(msg)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                })
                .show();
    }

    @Override
    public void loadMoreActions() {
        // Toggles the panel, animating it down when hiding and up when showing.
        if (viewMoreActions.getVisibility() == View.VISIBLE){
            viewMoreActions.setVisibility(View.GONE);
            MyAnimationUtils.hideToBottomFrom50Percent(this, viewMoreActions);
        } else {
            viewMoreActions.setVisibility(View.VISIBLE);
            MyAnimationUtils.showToTop(this , viewMoreActions);
        }
    }

    @Override
    public void onBackPressed() {
        // Only the remove or unlock code carries the uri intent. Any other code, including the
        // initial 0, is returned without data.
        if (mReturnActivityOnResult == REMOVE_PHOTO_AND_REFRESH_IN_VAULT){
            setResult(REMOVE_PHOTO_AND_REFRESH_IN_VAULT, mBackIntent);
        } else {
            setResult(mReturnActivityOnResult);
        }
        super.onBackPressed();
    }

    @OnClick ({R.id.img_unlock, R.id.img_share, R.id.img_more, R.id.img_trash, R.id.btn_detail, R.id.btn_rotate_left, R.id.btn_rotate_right})
    void onClick(View view){
        // Trash, unlock and share do nothing while the panel is open except close it. More, detail
        // and rotate act regardless, and rotate hides the panel first.
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        switch (view.getId()) {
            case R.id.img_trash:
                if (!isViewMoreActionShowing()) {
                    mPhotoDetailPresenter.confirmForRemoveCurrPhoto();
                }
                break;

            case R.id.img_unlock:
                if (!isViewMoreActionShowing()) {
                    mPhotoDetailPresenter.confirmUnlockCurrPhoto();
                }
                break;

            case R.id.img_share:
                if (!isViewMoreActionShowing()) {
                    mPhotoDetailPresenter.shareImageViaSocialApps();
                }
                break;

            case R.id.img_more:
                mPhotoDetailPresenter.loadMoreActionWithThisPhoto();
                break;

            case R.id.btn_detail:
                mPhotoDetailPresenter.loadDetailPhotoInfo(mCurrentPhoto);
                break;

            case R.id.btn_rotate_left:
                viewMoreActions.setVisibility(View.GONE);
                mPhotoDetailPresenter.rotateLeft(mCurrentPhoto);
                break;

            case R.id.btn_rotate_right:
                viewMoreActions.setVisibility(View.GONE);
                mPhotoDetailPresenter.rotateRight(mCurrentPhoto);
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
        setContentView(R.layout.activity_photo_detail);

        // Presenter and helper must exist before initViews, because the page listener registered
        // there calls the presenter.
        mPhotoDetailPresenter = new PhotoDetailPresenter();
        mPhotoDetailPresenter.attachView(this);
        mPhotoDetailHelper = new PhotoDetailHelper(this);
        mPhotoDetailPresenter.setPhotoDetailHelper(mPhotoDetailHelper);

        initViews();
        // The presenter reads the album and the focused photo from the launching intent, then
        // calls displayPhotos.
        mPhotoDetailPresenter.getAlbumAndPhotoFocus(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are cleared and the presenter's tasks cancelled before detachView, so the
        // toolbar and adapter no longer call into this activity.
        mToolbar.setItfToolbarClickListener(null);
        mAdapter.setItfSlidingImageListener(null);
        mPhotoDetailPresenter.onCancelTask();
        if (mConfirmActionDialog != null) mConfirmActionDialog.dismiss();
        mPhotoDetailPresenter.detachView();
    }

    @Override
    public void onDoubleTapInPhoto() {
        // Single and double taps both end in the same presenter call.
        mPhotoDetailPresenter.showPhotoFullScreen();
    }

    @Override
    public void onTapInPhoto() {
        mPhotoDetailPresenter.showPhotoFullScreen();
    }

    @Override
    public void refreshPhotos(Vector<Photo> photos, int idFocus) {
        AppLogger.d("idFocuse show: " + idFocus);
        mPhotos.clear();
        mPhotos.addAll(photos);
        mCurrentPhoto = mPhotos.get(idFocus);
        mAdapter.refreshAllPhotos();
        pagerPhotos.setCurrentItem(idFocus);
        mToolbar.showTextTitle(mCurrentPhoto.getRealName());
        // A remove or unlock keeps its code, which also makes the caller reload its list.
        if (mReturnActivityOnResult != REMOVE_PHOTO_AND_REFRESH_IN_VAULT)
            mReturnActivityOnResult = REFRESH_PHOTOS_IN_VAULT;
    }

    @Override
    public void reloadPhoto(Photo oldPhoto, int idFocus) {

    }

    /**
     * Photo on the visible page. It is set by displayPhotos, refreshPhotos and page selection, and
     * every action on the current photo reads it.
     */
    private Photo mCurrentPhoto;

    @Override
    public void removePhotoSuccess(Photo photo) {
        // The caller gets the uris of every photo that left the vault list. Unlock below reports
        // the same way.
        mRemovedUris.add(photo.getUri());
        // A new intent each time, holding the whole accumulated uri list.
        mBackIntent = new Intent();
        mBackIntent.putStringArrayListExtra("REMOVE_MEDIA_URI", mRemovedUris);
        mReturnActivityOnResult = REMOVE_PHOTO_AND_REFRESH_IN_VAULT;
    }

    @Override
    public void shareCurrPhotoViaOtherApps() {
        if (MyViewUtils.isFastDoubleClick()) {
            return;
        }
        Uri photoUri = Uri.parse("file://" + new File(mCurrentPhoto.getUri()).getAbsolutePath());

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.title_share)));
    }

    @Override
    public void showPhotoFullScreen(boolean isFullScreen) {
        // Going full screen hides the panel, the bottom tabs and the toolbar. Leaving full screen
        // shows only the tabs and toolbar, so the panel stays closed.
        if (isFullScreen) {
            MyViewUtils.setVisibility(View.GONE, viewMoreActions, bottomTabs, mToolbar.getToolbar());
        } else{
            MyViewUtils.setVisibility(View.VISIBLE, bottomTabs, mToolbar.getToolbar());
        }
    }

    @Override
    public void unlockPhotoSuccess(Photo photo) {
        mRemovedUris.add(photo.getUri());
        mBackIntent = new Intent();
        mBackIntent.putStringArrayListExtra("REMOVE_MEDIA_URI", mRemovedUris);
        mReturnActivityOnResult = REMOVE_PHOTO_AND_REFRESH_IN_VAULT;
    }
}
