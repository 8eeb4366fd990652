/*
 * Drives the photo detail screen: view actions either ask the view for confirmation or pass the
 * photo to PhotoDetailHelper, and the helper answers through the PhotosDetailResult callbacks
 * here. The presenter keeps the album's photo list and the focused index and pushes both to the
 * view after each change. setPhotoDetailHelper must run before any delegating call, since those
 * use the helper field directly, and getAlbumAndPhotoFocus must fill mPhotos before removals or
 * refreshes.
 */
package com.talsatra.app.locker.applock.ui.media.photo.vault.detail.photo.presenter;

import android.content.Intent;

import com.talsatra.app.locker.applock.ui.base.BasePresenter;
import com.talsatra.app.locker.applock.ui.media.base.obj.Photo;
import com.talsatra.app.locker.applock.ui.media.base.obj.PhotoAlbum;
import com.talsatra.app.locker.applock.ui.media.photo.vault.detail.photo.model.PhotoDetailHelper;
import com.talsatra.app.locker.applock.ui.media.photo.vault.detail.photo.model.PhotosDetailResult;
import com.talsatra.app.locker.applock.ui.media.photo.vault.detail.photo.view.PhotoDetailMvpView;

import java.util.Vector;

public class PhotoDetailPresenter extends BasePresenter<PhotoDetailMvpView> implements PhotosDetailResult {

    private Vector<Photo> mPhotos;
    private int mIdCurFocus;
    private PhotoDetailHelper mPhotoDetailHelper;
    private boolean mIsShowPhotoFullScreen;

    /**
     * Vector.remove drops the first element equal to photo. Focus then steps back one: with four
     * photos and focus 2, removing leaves three and focus 1, while focus 0 stays 0. An emptied
     * list shows the empty state instead.
     */
    private void removePhotoInAlbumAndRefreshView(Photo photo) {
        mPhotos.remove(photo);

        if (mPhotos.isEmpty()) {
            getMvpView().emptyPhoto();
        } else {
            if (mIdCurFocus > 0) {
                mIdCurFocus--;
            }

            getMvpView().displayPhotos(mPhotos, mIdCurFocus);
        }
    }

    public void confirmForRemoveCurrPhoto() {
        getMvpView().confirmRemoveCurrPhoto();
    }

    public void confirmUnlockCurrPhoto() {
        getMvpView().confirmUnlockCurrPhoto();
    }

    public void getAlbumAndPhotoFocus(Intent intent) {
        mPhotoDetailHelper.getAlbumAndPhotoFocusFromIntent(intent);
    }

    @Override
    public void getPhotosComplete(PhotoAlbum photoAlbum, int idFocus) {
        mPhotos = photoAlbum.getAlbumPhotos();
        mIdCurFocus = idFocus;
        getMvpView().displayPhotos(mPhotos, mIdCurFocus);
    }

    public void loadDetailPhotoInfo(Photo photo) {
        getMvpView().loadDetailInfoPhoto(photo);
    }

    public void loadMoreActionWithThisPhoto() {
        getMvpView().loadMoreActions();
    }

    public void onCancelTask() {
        mPhotoDetailHelper.cancelTask();
    }

    @Override
    public void reloadPhoto(Photo photo) {
        getMvpView().reloadPhoto(photo, mIdCurFocus);
    }

    @Override
    public void reloadPhotos() {
        getMvpView().refreshPhotos(mPhotos, mIdCurFocus);
    }

    public void removePhoto(Photo photo) {
        mPhotoDetailHelper.removePhoto(photo);
    }

    @Override
    public void removePhotoComplete(Photo photo) {
        // The view is told first, then the list and focus are updated and redisplayed;
        // unlockPhotoComplete follows the same order.
        getMvpView().removePhotoSuccess(photo);
        removePhotoInAlbumAndRefreshView(photo);
    }

    public void rotateLeft(Photo photo) {
        mPhotoDetailHelper.rotateLeftPhoto(photo);
    }

    public void rotateRight(Photo photo) {
        mPhotoDetailHelper.rotateRightPhoto(photo);
    }

    public void setPhotoDetailHelper(PhotoDetailHelper photoDetailHelper) {
        this.mPhotoDetailHelper = photoDetailHelper;
        this.mPhotoDetailHelper.setGetPhotosDetailResult(this);
    }

    public void shareImageViaSocialApps() {
        getMvpView().shareCurrPhotoViaOtherApps();
    }

    public void showPhotoFullScreen() {
        // The flag starts false, so the first call asks for full screen and each later call flips
        // it.
        mIsShowPhotoFullScreen = !mIsShowPhotoFullScreen;
        getMvpView().showPhotoFullScreen(mIsShowPhotoFullScreen);
    }

    public void unlockPhoto(Photo photo) {
        mPhotoDetailHelper.unlockPhotoFromVault(photo);
    }

    @Override
    public void unlockPhotoComplete(Photo photo) {
        getMvpView().unlockPhotoSuccess(photo);
        removePhotoInAlbumAndRefreshView(photo);
    }

    /**
     * Keeps mIdCurFocus in step with the visible page, since removals and reloads read it.
     */
    public void updateCurIdFocus(int idCurFocus) {
        this.mIdCurFocus = idCurFocus;
    }
}
