/*
 * Callbacks the private video presenter drives: show album pairs, start adding videos, show the
 * empty state and load banner ads.
 */
package com.talsatra.app.locker.applock.ui.media.video.vault.view;

import com.talsatra.app.locker.applock.ui.base.BaseMvpView;
import com.talsatra.app.locker.applock.ui.media.base.obj.PairVideoAlbum;

import java.util.ArrayList;

public interface PrivateVideoMvpView extends BaseMvpView{
    void loadPrivateAlbumVideos(ArrayList<PairVideoAlbum> videoAlbums);
    void addNewPrivateVideos();
    void emptyPrivateVideo();
    void loadBannerAds();
}
