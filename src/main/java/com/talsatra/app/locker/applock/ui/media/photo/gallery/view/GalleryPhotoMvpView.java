/*
 * Callbacks a gallery-photo screen implements so its presenter can hand it album pairs, report an
 * empty gallery, or request banner ads.
 */
package com.talsatra.app.locker.applock.ui.media.photo.gallery.view;

import com.talsatra.app.locker.applock.ui.base.BaseMvpView;
import com.talsatra.app.locker.applock.ui.media.base.obj.PairPhotoAlbum;

import java.util.ArrayList;

public interface GalleryPhotoMvpView extends BaseMvpView
{
    void loadGalleryAlbums(ArrayList<PairPhotoAlbum> pairAlbums);

    void emptyGallery();

    void loadBannerAds();
}
