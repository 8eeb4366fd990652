/*
 * Lists the calls the presenter makes on the album screen: confirmation and empty-selection
 * prompts, grid and title updates, switching between viewing and editing, opening one photo at its
 * index, going back to the vault, and loading banner ads.
 */
package com.talsatra.app.locker.applock.ui.media.photo.vault.detail.view;

import com.talsatra.app.locker.applock.ui.base.BaseMvpView;
import com.talsatra.app.locker.applock.ui.media.base.obj.PhotoAlbum;
import com.talsatra.app.locker.applock.ui.media.base.obj.ThreePhotos;

import java.util.ArrayList;

public interface DetailAlbumPhotoInVaultMvpView extends BaseMvpView {
    void confirmRemovePhotoSelected();

    void confirmUnlockPhotoSeleted();

    void confirmOnBackPressed();

    void emptyPhotoSelected();

    void displayPhotosInAlbum(ArrayList<ThreePhotos> list);

    void justSelectedAllPhotos();

    void justUnSelectAllPhotos();

    void showTitleToolbar(String name);

    void loadScreenViewPhotos();

    void loadScreenEditPhotos();

    /**
     * indexPhotoSelect is the photo's position in photoAlbum's list, found by URI match.
     */
    void loadDetailPhotos(int indexPhotoSelect, PhotoAlbum photoAlbum);

    void onReturnPhotoVault();

    void loadBannerAds();
}
