/*
 * Operations an album screen in the vault offers its presenter. They cover the toolbar title, the
 * album's videos grouped as ThreeVideosObj rows, opening a video by focus index, switching between
 * edit and view modes, bulk selection, unlock and remove confirmations, banner ads and back
 * handling.
 */
package com.talsatra.app.locker.applock.ui.media.video.vault.detail.view;

import com.talsatra.app.locker.applock.ui.base.BaseMvpView;
import com.talsatra.app.locker.applock.ui.media.base.obj.ThreeVideosObj;
import com.talsatra.app.locker.applock.ui.media.base.obj.VideoAlbum;

import java.util.ArrayList;

public interface DetailAlbumVideoInVaultMvpView extends BaseMvpView {

    void showTitleToolbar(String nameAlbum);

    void displayVideoInAlbum(ArrayList<ThreeVideosObj> threeVideosObjList);

    void loadDetailVideo(int idFocus, VideoAlbum album);

    void loadScreenEditVideos();

    void loadBannerAds();

    void justSelectedAllVideos();

    void justUnSelectAllVideos();

    void loadScreenViewVideo();

    void emptyVideoSelected();

    void confirmUnlockVideoSeleted();

    void confirmRemoveVideoSelected();

    void onReturnVideoVault();

    void confirmOnBackPressed();
}
