/*
 * Callbacks a presenter uses to update the video gallery screen: show a list of paired albums,
 * show banner ads, or show the empty state.
 */
package com.talsatra.app.locker.applock.ui.media.video.gallery.view;

import com.talsatra.app.locker.applock.ui.base.BaseMvpView;
import com.talsatra.app.locker.applock.ui.media.base.obj.PairVideoAlbum;

import java.util.ArrayList;

/**
 * MVP Pattern
 */

public interface GalleryVideoMvpView extends BaseMvpView {

    void loadGalleryAlbums(ArrayList<PairVideoAlbum> mPairAlbums);

    void loadBannerAds();

    void emptyGallery();
}
