/*
 * Receives device video albums from GalleryVideoHelper and groups them two per row for the
 * attached view. setGalleryVideoHelper registers the presenter as the helper's result receiver. It
 * must therefore run before getGalleryAlbums or onCancelTask, which both call the helper directly.
 * An empty result and an error both end in the view's emptyGallery.
 */
package com.talsatra.app.locker.applock.ui.media.video.gallery.presenter;

import com.talsatra.app.locker.applock.ui.base.BasePresenter;
import com.talsatra.app.locker.applock.ui.media.base.GetAlbumMediaResults;
import com.talsatra.app.locker.applock.ui.media.base.obj.MediaAlbum;
import com.talsatra.app.locker.applock.ui.media.base.obj.PairVideoAlbum;
import com.talsatra.app.locker.applock.ui.media.base.obj.VideoAlbum;
import com.talsatra.app.locker.applock.ui.media.video.gallery.model.GalleryVideoHelper;
import com.talsatra.app.locker.applock.ui.media.video.gallery.view.GalleryVideoMvpView;
import com.talsatra.app.locker.applock.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.Vector;

public class GalleryVideoPresenter extends BasePresenter<GalleryVideoMvpView>
        implements GetAlbumMediaResults {

    private GalleryVideoHelper mGalleryVideoHelper;

    public void checkForLoadBannerAds() {
        // Banner ads are requested only when the connectivity check passes; otherwise nothing is
        // loaded.
        if (NetworkUtil.isConnectInternet(getMvpView().getContext())) {
            getMvpView().loadBannerAds();
        }
    }

    public void setGalleryVideoHelper(GalleryVideoHelper galleryVideoHelper) {
        mGalleryVideoHelper = galleryVideoHelper;
        mGalleryVideoHelper.setGetAlbumMediaResults(this);
    }

    @Override
    public void getAlbumMediaSuccess(Vector<? extends MediaAlbum> albums) {
        ArrayList<PairVideoAlbum> pairVideoAlbums = new ArrayList<>();
        // Steps by two so each PairVideoAlbum holds albums i and i+1. With 5 albums, i runs 0, 2
        // and 4, giving 3 pairs, and the last pair has only a left album.
        for (int i = 0; i < albums.size(); i = i + 2) {
            PairVideoAlbum pairVideoAlbum = new PairVideoAlbum();

            // The casts assume every entry is a VideoAlbum; any other MediaAlbum subtype would
            // throw ClassCastException here.
            pairVideoAlbum.setAlbumLeft((VideoAlbum) albums.get(i));
            if (i + 1 < albums.size()) {
                pairVideoAlbum.setAlbumRight((VideoAlbum) albums.get(i + 1));
            }
            pairVideoAlbums.add(pairVideoAlbum);
        }
        getMvpView().loadGalleryAlbums(pairVideoAlbums);
    }

    @Override
    public void emptyAlbumMedia() {
        getMvpView().emptyGallery();
    }

    @Override
    public void getAlbumMediaError() {
        getMvpView().emptyGallery();
    }

    public void getGalleryAlbums() {
        mGalleryVideoHelper.getGalleryAlbums();
    }

    public void onCancelTask() {
        mGalleryVideoHelper.onCancelTask();
    }
}
