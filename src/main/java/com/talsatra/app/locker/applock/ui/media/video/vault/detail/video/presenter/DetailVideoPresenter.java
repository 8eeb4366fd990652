/*
 * Presenter for the single-video screen that holds the album's videos and the focused index. It
 * asks DetailVideoHelper for data and vault actions, receives their outcomes as a
 * VideoDetailResult, and then tells the view what to show. setDetailVideoHelper must be called
 * first, because it registers this presenter for results and every helper-backed method uses the
 * helper. A finished delete or unlock removes the video from the list and moves focus back one
 * place.
 */
package com.talsatra.app.locker.applock.ui.media.video.vault.detail.video.presenter;

import android.content.Intent;

import com.talsatra.app.locker.applock.ui.base.BasePresenter;
import com.talsatra.app.locker.applock.ui.media.base.obj.VideoAlbum;
import com.talsatra.app.locker.applock.ui.media.base.obj.VideoObj;
import com.talsatra.app.locker.applock.ui.media.video.vault.detail.video.model.DetailVideoHelper;
import com.talsatra.app.locker.applock.ui.media.video.vault.detail.video.model.VideoDetailResult;
import com.talsatra.app.locker.applock.ui.media.video.vault.detail.video.view.DetailVideoMvpView;

import java.util.Vector;

public class DetailVideoPresenter extends BasePresenter<DetailVideoMvpView>
        implements VideoDetailResult{

    private DetailVideoHelper mDetailVideoHelper;

    private boolean mIsShowVideoFullScreen;
    private Vector<VideoObj> mVideos;
    /**
     * Index into mVideos of the video on screen; the next and previous moves keep it between 0 and
     * size minus 1.
     */
    private int mIdCurFocus;

    public void cancelAllTask(){
        mDetailVideoHelper.cancelTask();
    }

    public void confirmForRemoveCurrVideo() {
        getMvpView().confirmRemoveCurrVideo();
    }

    public void confirmUnlockCurrVideo() {
        getMvpView().confirmUnlockCurrVideo();
    }

    public void getAlbumAndVideoFocus(Intent intent){
        mDetailVideoHelper.getAlbumAndVideoFocusFromIntent(intent);
    }

    @Override
    public void getVideoComplete(VideoAlbum album, int idFocus) {
        mVideos = album.getAlbumVideos();
        mIdCurFocus = idFocus;

        getMvpView().displayVideos(mVideos, mIdCurFocus);
    }

    public void loadDetailVideo(VideoObj video) {
        getMvpView().loadDetailInfoVideo(video);
    }

    public void playNextVideo() {
        // Stops at the last video instead of wrapping, and the view is still refreshed at the same
        // index.
        if(mIdCurFocus < mVideos.size() -1) {
            mIdCurFocus++;
        }
        getMvpView().displayVideos(mVideos, mIdCurFocus);
    }

    public void playPrevVideo() {
        if(mIdCurFocus > 0){
            mIdCurFocus--;
        }
        getMvpView().displayVideos(mVideos, mIdCurFocus);
    }

    public void removeVideo(VideoObj video) {
        mDetailVideoHelper.removeVideo(video);
    }

    @Override
    public void removeVideoComplete(VideoObj video) {
        getMvpView().removeVideoSuccess(video);

        removeVideoInAlbumAndRefreshView(video);
    }

    public void removeVideoInAlbumAndRefreshView(VideoObj video){
        // Removal matches by VideoObj equals, so nothing is removed unless the list holds an equal
        // object. For example, with three videos at focus 2, removing the last leaves size 2 and
        // playPrevVideo moves focus to 1. With focus 0, removing the first keeps focus at 0, which
        // now shows the former second video.
        mVideos.remove(video);
        if(mVideos.isEmpty()){
            // empty list video
            getMvpView().emptyVideo();
        }else{
            // display previous video
            playPrevVideo();
        }
    }

    public void setDetailVideoHelper(DetailVideoHelper mDetailVideoHelper) {
        this.mDetailVideoHelper = mDetailVideoHelper;
        this.mDetailVideoHelper.setVideoDetailResult(this);
    }

    public void shareVideoViaSocialApps() {
        getMvpView().shareCurrVideoViaOtherApps();
    }

    public void showVideoFullScreen() {
        // Each call flips the flag, so the same action both enters and leaves full screen.
        mIsShowVideoFullScreen=!mIsShowVideoFullScreen;
        getMvpView().showVideoFullScreen(mIsShowVideoFullScreen);
    }

    public void unlockVideo(VideoObj video) {
        mDetailVideoHelper.unlockVideoFromVault(video);
    }

    @Override
    public void unlockVideoComplete(VideoObj video) {
        getMvpView().unlockVideoSuccess(video);

        removeVideoInAlbumAndRefreshView(video);
    }
}
