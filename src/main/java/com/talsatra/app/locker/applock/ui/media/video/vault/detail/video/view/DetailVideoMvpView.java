/*
 * Operations the single-video screen offers its presenter. They cover showing the album's videos
 * at a focus index, detail info, full-screen toggling, sharing, delete and unlock prompts, and
 * reacting to their success or to an emptied album.
 */
package com.talsatra.app.locker.applock.ui.media.video.vault.detail.video.view;

import com.talsatra.app.locker.applock.ui.base.BaseMvpView;
import com.talsatra.app.locker.applock.ui.media.base.obj.VideoObj;

import java.util.Vector;

public interface DetailVideoMvpView extends BaseMvpView {

    void loadDetailInfoVideo(VideoObj video);

    void showVideoFullScreen(boolean isShowFullScreen);

    void shareCurrVideoViaOtherApps();

    void confirmRemoveCurrVideo();

    void confirmUnlockCurrVideo();

    void unlockVideoSuccess(VideoObj videoObj);

    void removeVideoSuccess(VideoObj videoObj);

    void emptyVideo();

    void displayVideos(Vector<VideoObj> videos, int idCurFocus);
}
