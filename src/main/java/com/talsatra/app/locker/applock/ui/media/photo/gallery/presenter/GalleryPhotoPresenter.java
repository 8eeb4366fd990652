/*
 * Drives the gallery screen. It asks the view to load a banner only when there is an internet
 * connection, forwards album requests to the helper, and receives the helper's results as its
 * callback. Successful results are grouped two at a time into rows before the view gets them, and
 * an empty result makes the view show its empty state.
 */
package com.talsatra.app.locker.applock.ui.media.photo.gallery.presenter;

import com.talsatra.app.locker.applock.ui.base.BasePresenter;
import com.talsatra.app.locker.applock.ui.media.base.GetAlbumMediaResults;
import com.talsatra.app.locker.applock.ui.media.base.obj.MediaAlbum;
import com.talsatra.app.locker.applock.ui.media.base.obj.PairPhotoAlbum;
import com.talsatra.app.locker.applock.ui.media.base.obj.PhotoAlbum;
import com.talsatra.app.locker.applock.ui.media.photo.gallery.model.GalleryPhotoHelper;
import com.talsatra.app.locker.applock.ui.media.photo.gallery.view.GalleryPhotoMvpView;
import com.talsatra.app.locker.applock.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Presenter class to handle {@link com.talsatra.app.locker.applock.ui.media.photo.gallery.GalleryPhotoActivity} logic action only.
 */

public class GalleryPhotoPresenter
        extends BasePresenter<GalleryPhotoMvpView>
        implements GetAlbumMediaResults {
    private GalleryPhotoHelper mGalleryHelper;

    public void checkForLoadBannerAds() {
        if (NetworkUtil.isConnectInternet(getMvpView().getContext())) {
            getMvpView().loadBannerAds();
        }
    }

    @Override
    public void emptyAlbumMedia() {
        getMvpView().emptyGallery();
    }

    @Override
    public void getAlbumMediaError() {

    }

    @Override
    public void getAlbumMediaSuccess(Vector<? extends MediaAlbum> pictureAlbums) {
        ArrayList<PairPhotoAlbum> pairPhotoAlbums = new ArrayList<>();
        // The loop steps by two. With five albums, i takes 0, 2 and 4, giving three rows, and the
        // last row holds only a left album. Each element is cast to PhotoAlbum, so any other
        // MediaAlbum subtype would throw ClassCastException.
        for (int i = 0; i < pictureAlbums.size(); i = i + 2) {
            PairPhotoAlbum pairPhotoAlbum = new PairPhotoAlbum();
            pairPhotoAlbum.setAlbumLeft((PhotoAlbum) pictureAlbums.get(i));
            if (i + 1 < pictureAlbums.size()) {
                pairPhotoAlbum.setAlbumRight((PhotoAlbum) pictureAlbums.get(i + 1));
            }
            pairPhotoAlbums.add(pairPhotoAlbum);
        }
        getMvpView().loadGalleryAlbums(pairPhotoAlbums);
    }

    public void getGalleryAlbums() {
        mGalleryHelper.getGalleryAlbums();
    }

    public void setGalleryHelper(GalleryPhotoHelper galleryHelper) {
        mGalleryHelper = galleryHelper;
        // This makes album results come back to getAlbumMediaSuccess or emptyAlbumMedia on this
        // presenter.
        mGalleryHelper.setGetAlbumPhotoResult(this);
    }
}
