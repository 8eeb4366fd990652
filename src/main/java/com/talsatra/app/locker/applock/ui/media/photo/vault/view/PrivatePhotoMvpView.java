/*
 * Calls the private photo presenter makes on its screen: show paired albums, show the empty state,
 * load a banner, and start adding photos.
 */
package com.talsatra.app.locker.applock.ui.media.photo.vault.view;

import com.talsatra.app.locker.applock.ui.base.BaseMvpView;
import com.talsatra.app.locker.applock.ui.media.base.obj.PairPhotoAlbum;

import java.util.ArrayList;

public interface PrivatePhotoMvpView extends BaseMvpView {

    void loadBannerAds();
    void loadPrivateAlbumPhotos(ArrayList<PairPhotoAlbum> pairPhotoAlbums);
    void emptyPrivatePhotos();
    void addNewPrivatePhotos();

}
