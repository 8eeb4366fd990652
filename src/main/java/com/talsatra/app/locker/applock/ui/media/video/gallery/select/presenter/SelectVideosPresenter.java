/*
 * Keeps the list of videos picked from one album and drives the selection screen. getVideoInAlbums
 * makes the helper call back getAlbumNameComplete and onSuccess, which set the title and show the
 * videos two per row. Each toggle updates the pick list and the title count.
 * validateBeforeToPrivateVault warns or asks the user to confirm, moveVideosToVault passes the
 * list to the helper, and a successful move returns to the vault. While anything is picked, back
 * press asks for confirmation.
 */
package com.talsatra.app.locker.applock.ui.media.video.gallery.select.presenter;

import android.content.Intent;

import com.talsatra.app.locker.applock.ui.base.BasePresenter;
import com.talsatra.app.locker.applock.ui.media.base.obj.PairVideos;
import com.talsatra.app.locker.applock.ui.media.base.obj.VideoAlbum;
import com.talsatra.app.locker.applock.ui.media.base.obj.VideoObj;
import com.talsatra.app.locker.applock.ui.media.video.gallery.select.model.GetAlbumVideoAndMoveToVaultResult;
import com.talsatra.app.locker.applock.ui.media.video.gallery.select.model.SelectVideosHelper;
import com.talsatra.app.locker.applock.ui.media.video.gallery.select.view.SelectVideosMvpView;

import java.util.ArrayList;

public class SelectVideosPresenter extends BasePresenter<SelectVideosMvpView>
        implements GetAlbumVideoAndMoveToVaultResult {
    private SelectVideosHelper mSelectVideosHelper;

    /**
     * Videos currently picked, in tap order; moveVideosToVault hands this same list object to the
     * helper.
     */
    private ArrayList<VideoObj> mListNeedPrivate = new ArrayList<>();
    private String mAlbumName;

    @Override
    public void getAlbumNameComplete(String name) {
        mAlbumName = name;
        getMvpView().showTitleToolBar(name);
    }

    public void getVideoInAlbums(Intent data) {
        mSelectVideosHelper.getAlbumFromIntent(data);
    }

    /**
     * Called after a tile's selection flag flips: a selected video is added and a deselected one
     * removed. The title then shows the count; e.g. album "Trips" with 2 picked reads "Trips (2)",
     * and with none picked reads just "Trips".
     */
    public void updateListVideoNeedPrivate(VideoObj video) {
        if (video.isSelected()) {
            mListNeedPrivate.add(video);
        } else {
            mListNeedPrivate.remove(video);
        }
        if (mListNeedPrivate.isEmpty()) {
            getMvpView().showTitleToolBar(mAlbumName);
        } else {
            getMvpView()
                    .showTitleToolBar(mAlbumName + " (" + mListNeedPrivate.size() + ")");
        }
    }

    public void validateBeforeToPrivateVault() {
        if (mListNeedPrivate.isEmpty()) {
            getMvpView().emptyVideoNeedPrivate();
        } else {
            getMvpView().confirmMoveVideoToPrivateVault();
        }
    }

    public void moveVideosToVault() {
        mSelectVideosHelper.moveVideosToPrivateVault(mListNeedPrivate);
    }

    public void onBackPressed() {
        if (!mListNeedPrivate.isEmpty()) {
            getMvpView().confirmOnBackPressed();
        } else {
            getMvpView().onFinish();
        }
    }

    @Override
    public void moveAllVideoToVaultFailed() {

    }

    @Override
    public void moveAllVideoToVaultSuccess() {
        getMvpView().backToPrivateVideoVault();
    }

    /**
     * Pairs videos two per row: for 5 videos, i takes 0, 2 and 4, giving rows (0,1), (2,3) and (4)
     * with no right video; an empty album yields no rows.
     */
    @Override
    public void onSuccess(VideoAlbum videoAlbum) {
        ArrayList<PairVideos> pairVideosList = new ArrayList<>();
        PairVideos pairVideos;
        for (int i = 0; i < videoAlbum.getAlbumVideos().size(); i = i + 2) {
            pairVideos = new PairVideos();
            pairVideos.setVideoLeft(videoAlbum.getAlbumVideos().get(i));
            if (i + 1 < videoAlbum.getAlbumVideos().size()) {
                pairVideos.setVideoRight(videoAlbum.getAlbumVideos().get(i + 1));
            }
            pairVideosList.add(pairVideos);
        }
        getMvpView().displayVideosInAlbum(pairVideosList);
    }

    /**
     * Must be called before getVideoInAlbums or moveVideosToVault, since both use the helper. It
     * also registers this presenter for the helper's results.
     */
    public void setSelectVideosHelper(SelectVideosHelper selectVideosHelper) {
        mSelectVideosHelper = selectVideosHelper;
        mSelectVideosHelper.setGetAlbumVideoAndMoveToVaultResult(this);
    }
}
