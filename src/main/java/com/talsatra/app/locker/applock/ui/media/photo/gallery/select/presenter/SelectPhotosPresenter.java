/*
 * Presenter for choosing photos from one album to hide: it asks SelectPhotosHelper to read the
 * album from an Intent, receives the album back through the GetAlbumAndMoveToVaultResult
 * callbacks, and tells SelectPhotosMvpView what to show. Taps on photos keep mListPhotoNeedPrivate
 * in step with each photo's selected flag, and that list drives the toolbar count, the back-press
 * confirmation and the vault move. setSelectPhotoHelper must run before getPhotoInAlbums or
 * movePhotosToVault.
 */
package com.talsatra.app.locker.applock.ui.media.photo.gallery.select.presenter;

import android.content.Intent;

import com.talsatra.app.locker.applock.ui.base.BasePresenter;
import com.talsatra.app.locker.applock.ui.media.base.obj.PairPhotos;
import com.talsatra.app.locker.applock.ui.media.base.obj.Photo;
import com.talsatra.app.locker.applock.ui.media.base.obj.PhotoAlbum;
import com.talsatra.app.locker.applock.ui.media.photo.gallery.select.model.GetAlbumAndMoveToVaultResult;
import com.talsatra.app.locker.applock.ui.media.photo.gallery.select.model.SelectPhotosHelper;
import com.talsatra.app.locker.applock.ui.media.photo.gallery.select.view.SelectPhotosMvpView;

import java.util.ArrayList;

public class SelectPhotosPresenter extends BasePresenter<SelectPhotosMvpView> implements GetAlbumAndMoveToVaultResult {
    private SelectPhotosHelper mHelper;
    /**
     * Photos currently marked selected, in the order they were tapped; handed by reference to the
     * helper when moving.
     */
    private ArrayList<Photo> mListPhotoNeedPrivate = new ArrayList<>();
    private String mAlbumName;

    public void setSelectPhotoHelper(SelectPhotosHelper selectPhotosHelper) {
        mHelper = selectPhotosHelper;
        mHelper.setGetAlbumFromIntentResult(this);
    }

    @Override
    public void onSuccess(PhotoAlbum photoAlbum) {
        // Group the album's photos two per row
        ArrayList<PairPhotos> pairPhotosArrayList = new ArrayList<>();
        // The extra i++ inside the body makes the loop step by two: with 5 photos the rows are
        // (0,1), (2,3) and (4, none), so 3 rows.
        for (int i = 0; i < photoAlbum.getAlbumPhotos().size(); i++) {
            PairPhotos pairPhotos = new PairPhotos();
            pairPhotos.setPhotoLeft(photoAlbum.getAlbumPhotos().get(i));
            i++;
            if (i < photoAlbum.getAlbumPhotos().size())
                pairPhotos.setPhotoRight(photoAlbum.getAlbumPhotos().get(i));
            pairPhotosArrayList.add(pairPhotos);
        }

        getMvpView().displayPhotosInAlbum(pairPhotosArrayList);
    }

    @Override
    public void getAlbumNameComplete(String nameAlbum) {
        mAlbumName = nameAlbum;
        getMvpView().showTitleToolbar(nameAlbum);
    }

    @Override
    public void moveAllPhotoToVaultSuccess() {
        getMvpView().backToPrivatePhotoVault();
    }

    public void onBackPressed() {
        if (!mListPhotoNeedPrivate.isEmpty()) {
            getMvpView().confirmOnBackPressed();
        } else {
            getMvpView().onFinish();
        }
    }

    @Override
    public void moveAllPhotoToVaultFailed() {

    }

    public void getPhotoInAlbums(Intent data) {
        mHelper.getAlbumFromIntent(data);
    }

    /**
     * Expects the flag to be already toggled by the caller; with album "Trips" and 3 selected the
     * title reads "Trips (3)", and with none it falls back to the plain name.
     */
    public void updateListPhotoNeedPrivate(Photo photo) {
        if (photo.isSelected()) {
            mListPhotoNeedPrivate.add(photo);
        } else {
            mListPhotoNeedPrivate.remove(photo);
        }

        if (mListPhotoNeedPrivate.isEmpty()) {
            getMvpView().showTitleToolbar(mAlbumName);
        } else {
            getMvpView().showTitleToolbar(mAlbumName + " (" + mListPhotoNeedPrivate.size() + ")");
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it affect what movePhotosToVault
     * moves.
     */
    public ArrayList<Photo> getListSelectedPhotos() {
        return mListPhotoNeedPrivate;
    }

    public void validateBeforeToPrivateVault() {
        if (mListPhotoNeedPrivate.isEmpty()) {
            getMvpView().emptyPhotoNeedPrivate();
        } else {
            getMvpView().confirmMovePhotosToPrivateVault();
        }
    }

    public void movePhotosToVault() {
        mHelper.movePhotosToPrivateVault(mListPhotoNeedPrivate);
    }
}
