/*
 * Runs the screen that shows one album from the photo vault. The helper reads the album from an
 * Intent and reports back through the GetPhotoAlbumInVaultResult callbacks. The presenter then
 * keeps the album's photos, the current selection and the album name, and sends rows of three
 * photos, the title and screen switches to the view. Delete and unlock pass a copy of the
 * selection to the helper, and their completion callbacks remove those photos from the album and
 * redraw. setDetailAlbumInVaultHelper must run before any helper call, and onSuccess must run
 * before any method that reads mPhotoAlbum.
 */
package com.talsatra.app.locker.applock.ui.media.photo.vault.detail.presenter;

import android.content.Intent;

import com.talsatra.app.locker.applock.ui.base.BasePresenter;
import com.talsatra.app.locker.applock.ui.media.base.obj.Photo;
import com.talsatra.app.locker.applock.ui.media.base.obj.PhotoAlbum;
import com.talsatra.app.locker.applock.ui.media.base.obj.ThreePhotos;
import com.talsatra.app.locker.applock.ui.media.photo.vault.detail.model.DetailAlbumPhotoInVaultHelper;
import com.talsatra.app.locker.applock.ui.media.photo.vault.detail.model.GetPhotoAlbumInVaultResult;
import com.talsatra.app.locker.applock.ui.media.photo.vault.detail.view.DetailAlbumPhotoInVaultMvpView;
import com.talsatra.app.locker.applock.utils.AppLogger;

import java.util.ArrayList;

public class DetailAlbumPhotoInVaultPresenter extends BasePresenter<DetailAlbumPhotoInVaultMvpView>
        implements GetPhotoAlbumInVaultResult {

    private DetailAlbumPhotoInVaultHelper mAlbumInVaultHelper;
    private PhotoAlbum mPhotoAlbum;
    /**
     * Photos that are currently ticked, kept in step with each Photo's selected flag by
     * updateListPhotoSelect. It is emptied once a delete or unlock completes.
     */
    private ArrayList<Photo> mListPhotoSelected = new ArrayList<>();
    private String mAlbumName;
    /**
     * True while the view-photos screen is shown and false on the edit screen. loadDefaultScreen
     * sets it and updateCurrScreen flips it.
     */
    private boolean mScreenViewPhotosIsShowing;

    @Override
    public void onSuccess(PhotoAlbum photoAlbum) {
        // Stores the album and regroups it into rows. An album with no photos sends the view
        // straight back to the vault.
        mPhotoAlbum = photoAlbum;
        refreshAndDisplayPhotos();
    }

    @Override
    public void getAlbumNameComplete(String name) {
        // The name is cached so updateTitleBar can later add the selection count to it.
        mAlbumName = name;
        getMvpView().showTitleToolbar(name);
    }

    @Override
    public void deletePhotoSelectedComplete() {
        // Delete and unlock end the same way: the chosen photos leave the album, the title resets
        // and the grid redraws.
        removePhotoSelectedGetOutAlbumAndUpdateView();
    }

    @Override
    public void unlockPhotoSelectedComplete() {
        removePhotoSelectedGetOutAlbumAndUpdateView();
    }

    // ***************************** PUBLIC HANDLE ***************************************
    public void validateForUnLockAllPhotoSelected() {
        if (mListPhotoSelected.isEmpty()) {
            getMvpView().emptyPhotoSelected();
        } else {
            getMvpView().confirmUnlockPhotoSeleted();
        }
    }

    public void validateForRemoveAllPhotoSelected() {
        if (mListPhotoSelected.isEmpty()) {
            getMvpView().emptyPhotoSelected();
        } else {
            getMvpView().confirmRemovePhotoSelected();
        }
    }

    public void getPhotoAlbumInVault(Intent intent) {
        mAlbumInVaultHelper.getAlbumFromIntent(intent);
    }

    public void updateCurrScreen() {
        // Each call switches between the two screens. Starting from loadDefaultScreen, the first
        // call opens the edit screen.
        mScreenViewPhotosIsShowing = !mScreenViewPhotosIsShowing;
        if (mScreenViewPhotosIsShowing) {
            getMvpView().loadScreenViewPhotos();
        } else {
            getMvpView().loadScreenEditPhotos();
        }
    }

    /**
     * The adapter has already flipped photo.isSelected() before this runs, so that flag decides
     * whether the photo is added or removed. Only the two extreme states are pushed to the view.
     * For example, in a 5-photo album, ticking the fifth photo makes the size 5 == 5, which fires
     * justSelectedAllPhotos. A partial selection leaves the view's all-selected state as it was.
     */
    public void updateListPhotoSelect(Photo photo) {
        if (photo != null) {
            if (photo.isSelected()) {
                mListPhotoSelected.add(photo);
            } else {
                mListPhotoSelected.remove(photo);
            }
            // Update turn on/off checkbox for all photos
            if (mListPhotoSelected.isEmpty()) {
                getMvpView().justUnSelectAllPhotos();
            } else if (mListPhotoSelected.size() == mPhotoAlbum.getAlbumPhotos().size()) {
                getMvpView().justSelectedAllPhotos();
            }
            updateTitleBar();
        }
    }

    /**
     * Rebuilds the selection from scratch after a select-all change. Each photo is re-added only
     * if its flag is set, and null centre or right slots are skipped by the null check in
     * updateListPhotoSelect.
     */
    public void updateAllPhotoSelected(ArrayList<ThreePhotos> list) {
        mListPhotoSelected.clear();
        for (ThreePhotos item : list) {
            updateListPhotoSelect(item.getPhotoLeft());
            updateListPhotoSelect(item.getPhotoCenter());
            updateListPhotoSelect(item.getPhotoRight());
        }
    }

    public void deleteAllPhotoSelected() {
        // A copy of the selection is handed over. The completion callback later removes photos
        // using mListPhotoSelected itself.
        mAlbumInVaultHelper.deletePhotos(new ArrayList<>(mListPhotoSelected));
    }

    public void unLockAllPhotoSelected() {
        mAlbumInVaultHelper.unLockPhotos(new ArrayList<>(mListPhotoSelected));
    }

    public void loadDetailPhoto(Photo photo) {
        if (photo != null) {
            // Photos are matched by URI, so the index sent to the view is the photo's position in
            // the album list. If no URI matches, nothing opens.
            for (int i = 0; i < mPhotoAlbum.getAlbumPhotos().size(); i++) {
                if (photo.getUri().equals(mPhotoAlbum.getAlbumPhotos().get(i).getUri())) {
                    getMvpView().loadDetailPhotos(i, mPhotoAlbum);
                    return;
                }
            }
        }
    }

    public void onBackPressed() {
        if (!mListPhotoSelected.isEmpty()) {
            getMvpView().confirmOnBackPressed();
        } else {
            getMvpView().onReturnPhotoVault();
        }
    }

    /**
     * The screen always starts on the view-photos screen with the flag set to match, so the next
     * updateCurrScreen opens the edit screen.
     */
    public void loadDefaultScreen() {
        getMvpView().loadBannerAds();
        mScreenViewPhotosIsShowing = true;
        getMvpView().loadScreenViewPhotos();
    }

    public void cancelAllTaskExisted() {
        mAlbumInVaultHelper.cancelAllTasks();
    }

    public void removePhotoAndRefreshView(String uri) {
        AppLogger.d("removePhotoAndRefreshView: " + uri);
        // Find index of photo and remove it from the list
        int index = -1;
        // Only the first photo with an equal URI is removed. An unknown uri leaves the album and
        // the view unchanged.
        for (int i = 0; i < mPhotoAlbum.getAlbumPhotos().size(); i++) {
            if (mPhotoAlbum.getAlbumPhotos().get(i).getUri().equals(uri)) {
                index = i;
                break;
            }
        }
        // Refresh view
        if (index >= 0) {
            mPhotoAlbum.getAlbumPhotos().remove(index);
            // If that was the last photo, the redraw returns the view to the vault.
            refreshAndDisplayPhotos();
        }
    }

    // ********************* PRIVATE HANDLE *****************************
    private void refreshAndDisplayPhotos() {
        ArrayList<ThreePhotos> listResult = new ArrayList<>();
        ThreePhotos threePhotos;
        int size = mPhotoAlbum.getAlbumPhotos().size();
        // Packs the photos into rows of three. For 7 photos, i takes the values 0, 3 and 6, giving
        // rows [0,1,2], [3,4,5] and [6]; the last row's centre and right slots stay null. A right
        // photo is set only inside the centre branch, so no row has a right photo without a
        // centre.
        for (int i = 0; i < size; i += 3) {
            threePhotos = new ThreePhotos();

            threePhotos.setPhotoLeft(mPhotoAlbum.getAlbumPhotos().get(i));
            if ((i + 1) < size) {
                threePhotos.setPhotoCenter(mPhotoAlbum.getAlbumPhotos().get(i + 1));
                if ((i + 2) < size) {
                    threePhotos.setPhotoRight(mPhotoAlbum.getAlbumPhotos().get(i + 2));
                }
            }
            listResult.add(threePhotos);
        }

        if (!listResult.isEmpty()) {
            getMvpView().displayPhotosInAlbum(listResult);
        } else {
            // If there no more photo, get out this screen
            getMvpView().onReturnPhotoVault();
        }
    }

    private void removePhotoSelectedGetOutAlbumAndUpdateView() {
        // Update photoAlbum
        for (Photo photo : mListPhotoSelected) {
            // This uses List.remove(Object), so it relies on Photo's equality. It must run before
            // the clear below, or there would be nothing left to remove.
            mPhotoAlbum.getAlbumPhotos().remove(photo);
        }
        mListPhotoSelected.clear();

        // Update view
        updateTitleBar();
        refreshAndDisplayPhotos();
    }

    private void updateTitleBar() {
        if (mListPhotoSelected.isEmpty()) {
            getMvpView().showTitleToolbar(mAlbumName);
        } else {
            // For example, three selected photos give "<album name> (3)".
            getMvpView().showTitleToolbar(mAlbumName + " (" + mListPhotoSelected.size() + ")");
        }
    }

    public void setDetailAlbumInVaultHelper(DetailAlbumPhotoInVaultHelper helper) {
        mAlbumInVaultHelper = helper;
        // Registers this presenter as the helper's callback, so the load, delete and unlock
        // results come back here.
        mAlbumInVaultHelper.setGetPhotoAlbumInVaultResult(this);
    }
}
