/*
 * Turns private video albums from PrivateVideoHelper into two-per-row pairs for the view, and
 * passes empty results, add-video requests and banner ad requests on to it. setPrivateVideoHelper
 * must run before getPrivateVideos or onCancelTask, because it both stores the helper and
 * registers this presenter as the helper's result receiver.
 */
package com.talsatra.app.locker.applock.ui.media.video.vault.presenter;

import com.talsatra.app.locker.applock.ui.base.BasePresenter;
import com.talsatra.app.locker.applock.ui.media.base.GetAlbumMediaResults;
import com.talsatra.app.locker.applock.ui.media.base.obj.MediaAlbum;
import com.talsatra.app.locker.applock.ui.media.base.obj.PairVideoAlbum;
import com.talsatra.app.locker.applock.ui.media.base.obj.VideoAlbum;
import com.talsatra.app.locker.applock.ui.media.video.vault.model.PrivateVideoHelper;
import com.talsatra.app.locker.applock.ui.media.video.vault.view.PrivateVideoMvpView;
import com.talsatra.app.locker.applock.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.Vector;

public class PrivateVideoPresenter extends BasePresenter<PrivateVideoMvpView> implements GetAlbumMediaResults {
    private PrivateVideoHelper mPrivateVideoHelper;

    public void getPrivateVideos() {
        mPrivateVideoHelper.getPrivateVideos();
    }

    public void addNewPrivateVideoFromGallery(){
        getMvpView().addNewPrivateVideos();
    }

    public void onCancelTask() {
        mPrivateVideoHelper.onCancelTask();
    }

    @Override
    public void getAlbumMediaSuccess(Vector<? extends MediaAlbum> albums) {
        ArrayList<PairVideoAlbum> videoAlbums = new ArrayList<>();
        for (int i = 0; i < albums.size(); i += 2) {
            PairVideoAlbum video = new PairVideoAlbum();
            video.setAlbumLeft((VideoAlbum) albums.get(i));
            if (i + 1 < albums.size()) {
                video.setAlbumRight((VideoAlbum) albums.get(i + 1));
            }
            videoAlbums.add(video);
        }
        getMvpView().loadPrivateAlbumVideos(videoAlbums);
    }

    @Override
    public void getAlbumMediaError() {

    }

    @Override
    public void emptyAlbumMedia() {
        getMvpView().emptyPrivateVideo();
    }

    public void setPrivateVideoHelper(PrivateVideoHelper privateVideoHelper) {
        mPrivateVideoHelper = privateVideoHelper;
        mPrivateVideoHelper.setGetAlbumMediaResults(this);
    }

    /**
     * Banner ads are requested only while the view's context reports an internet connection.
     */
    public void checkForLoadBannerAds() {
        if (NetworkUtil.isConnectInternet(getMvpView().getContext())) {
            getMvpView().loadBannerAds();
        }
    }
}
