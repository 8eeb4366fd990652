/*
 * Drives the vault album detail screen: it keeps the album's videos and the user's current
 * selection and turns them into grid rows for the view. The helper set through
 * setDetailAlbumVideoInVaultHelper does the loading, deleting and unlocking, and it calls back
 * into this presenter through GetVideoAlbumInVaultResult. onSuccess must arrive before any method
 * that reads mVideoAlbum. Delete and unlock both end by dropping the selected videos from the
 * album, clearing the selection and redrawing, while the toolbar title tracks the selection count.
 */
package com.talsatra.app.locker.applock.ui.media.video.vault.detail.presenter;

import android.content.Intent;

import com.talsatra.app.locker.applock.ui.base.BasePresenter;
import com.talsatra.app.locker.applock.ui.media.base.obj.ThreeVideosObj;
import com.talsatra.app.locker.applock.ui.media.base.obj.VideoAlbum;
import com.talsatra.app.locker.applock.ui.media.base.obj.VideoObj;
import com.talsatra.app.locker.applock.ui.media.video.vault.detail.model.DetailAlbumVideoInVaultHelper;
import com.talsatra.app.locker.applock.ui.media.video.vault.detail.model.GetVideoAlbumInVaultResult;
import com.talsatra.app.locker.applock.ui.media.video.vault.detail.view.DetailAlbumVideoInVaultMvpView;
import com.talsatra.app.locker.applock.utils.AppLogger;

import java.util.ArrayList;
import java.util.Iterator;

public class DetailAlbumVideoInVaultPresenter extends BasePresenter<DetailAlbumVideoInVaultMvpView>
        implements GetVideoAlbumInVaultResult {

    /**
     * True while the view-videos screen is shown and false while the edit screen is shown.
     * updateCurrScreen flips it.
     */
    private boolean mScreenViewVideoIsShowing;
    private DetailAlbumVideoInVaultHelper mDetailAlbumVideoInVaultHelper;

    private VideoAlbum mVideoAlbum;
    private String mAlbumName;
    /**
     * Videos the user has ticked. Whether it is empty decides how back, delete and unlock behave
     * and whether the title gets a count suffix.
     */
    private ArrayList<VideoObj> mListVideoSelected = new ArrayList<>();

    public void setDetailAlbumVideoInVaultHelper(DetailAlbumVideoInVaultHelper helper) {
        mDetailAlbumVideoInVaultHelper = helper;
        // Registers this presenter as the helper's callback, so this must run before
        // getVideoAlbumInVault or any task starts.
        mDetailAlbumVideoInVaultHelper.setGetVideoAlbumInVaultResult(this);
    }

    public void getVideoAlbumInVault(Intent intent) {
        mDetailAlbumVideoInVaultHelper.getAlbumFromIntent(intent);
    }

    public void removeVideoAndRefreshView(String removeVideo) {
        AppLogger.d("removeVideoAndRefreshView: " + removeVideo);
        int indexRemove = -1;

        // Finds the first video whose URI string equals removeVideo. With no match, the album and
        // the view stay unchanged.
        for (int x = 0; x < mVideoAlbum.getAlbumVideos().size(); x++) {
            VideoObj videoObj = mVideoAlbum.getAlbumVideos().get(x);
            if (videoObj.getUri().equals(removeVideo)) {
                indexRemove = x;
                break;
            }
        }

        if (indexRemove >= 0) {
            mVideoAlbum.getAlbumVideos().remove(indexRemove);
            refreshAndDisplayVideos();
        }
    }

    /**
     * Splits the album into rows of three for the grid. Seven videos give rows 0-2 and 3-5, then a
     * last row holding only video 6, whose center and right slots stay unset. An empty album sends
     * the view back to the vault list instead of showing an empty grid.
     */
    private void refreshAndDisplayVideos() {
        ArrayList<ThreeVideosObj> videos = new ArrayList<>();
        int sizeVideo = mVideoAlbum.getAlbumVideos().size();
        for (int x = 0; x < sizeVideo; x += 3) {
            ThreeVideosObj tree = new ThreeVideosObj();
            tree.setVideoLeft(mVideoAlbum.getAlbumVideos().get(x));
            if (x + 1 < sizeVideo) {
                tree.setVideoCenter(mVideoAlbum.getAlbumVideos().get(x + 1));
                if (x + 2 < sizeVideo) {
                    tree.setVideoRight(mVideoAlbum.getAlbumVideos().get(x + 2));
                }
            }
            videos.add(tree);
        }
        if (!videos.isEmpty()) {
            getMvpView().displayVideoInAlbum(videos);
        } else {
            getMvpView().onReturnVideoVault();
        }
    }

    private void removeVideoSelectedGetOutAlbumAndUpdateView() {
        for (Iterator<VideoObj> iterator = mListVideoSelected.iterator(); iterator.hasNext(); ) {
            VideoObj item = iterator.next();
            // Removes by VideoObj equality, so the selected objects must be the album's own
            // instances or equal to them.
            mVideoAlbum.getAlbumVideos().remove(item);
        }
        mListVideoSelected.clear();
        // The title is reset before redrawing because the selection is now empty.
        updateTitleBar();
        refreshAndDisplayVideos();
    }

    public void loadDefaultScreen() {
        getMvpView().loadBannerAds();
        // Sets the mode flag to match the screen just loaded, so the next updateCurrScreen call
        // switches to the edit screen.
        mScreenViewVideoIsShowing = true;
        getMvpView().loadScreenViewVideo();
    }

    public void onBackPressed() {
        // With nothing selected, back leaves at once. With a selection, the view asks the user to
        // confirm first.
        if (mListVideoSelected.isEmpty()) {
            getMvpView().onReturnVideoVault();
        } else {
            getMvpView().confirmOnBackPressed();
        }
    }

    public void updateCurrScreen() {
        mScreenViewVideoIsShowing = !mScreenViewVideoIsShowing;
        if (mScreenViewVideoIsShowing) {
            getMvpView().loadScreenViewVideo();
        } else {
            getMvpView().loadScreenEditVideos();
        }
    }

    public void cancelAllTaskExisted() {
        mDetailAlbumVideoInVaultHelper.cancelAllTasks();
    }

    @Override
    public void onSuccess(VideoAlbum videoAlbum) {
        mVideoAlbum = videoAlbum;
        refreshAndDisplayVideos();
    }

    @Override
    public void getAlbumNameComplete(String albumName) {
        mAlbumName = albumName;
        getMvpView().showTitleToolbar(mAlbumName);
    }

    public void updateAllVideoSelected(ArrayList<ThreeVideosObj> videoObjs) {
        // Rebuilds the selection from every row. Null slots in a short last row are skipped by
        // updateListVideoSelect.
        mListVideoSelected.clear();
        for (ThreeVideosObj threeVideosObj : videoObjs) {
            updateListVideoSelect(threeVideosObj.getVideoLeft());
            updateListVideoSelect(threeVideosObj.getVideoCenter());
            updateListVideoSelect(threeVideosObj.getVideoRight());
        }
    }

    public void updateListVideoSelect(VideoObj videoObj) {
        if (videoObj != null) {
            // The video's own selected flag decides the action: set adds it, cleared removes it.
            if (videoObj.isSelected()) {
                mListVideoSelected.add(videoObj);
            } else {
                mListVideoSelected.remove(videoObj);
            }

            // A partial selection fires neither view call. In an album of five, selecting all five
            // triggers justSelectedAllVideos, while selecting two or three triggers nothing.
            if (mListVideoSelected.isEmpty()) getMvpView().justUnSelectAllVideos();
            else if (mListVideoSelected.size() == mVideoAlbum.getAlbumVideos().size()) {
                getMvpView().justSelectedAllVideos();
            }

            updateTitleBar();
        }
    }

    private void updateTitleBar() {
        if (mListVideoSelected.isEmpty()) {
            getMvpView().showTitleToolbar(mAlbumName);
        } else {
            // An album named Trip with three selected videos shows "Trip (3)".
            getMvpView().showTitleToolbar(mAlbumName + " (" + mListVideoSelected.size() + ")");
        }
    }

    public void loadDetailVideo(VideoObj detailObj) {
        if (detailObj != null) {
            // Matches by URI and passes the view the video's position in the album. A video not
            // found in the album opens nothing.
            for (int i = 0; i < mVideoAlbum.getAlbumVideos().size(); i++) {
                if (detailObj.getUri().equals(mVideoAlbum.getAlbumVideos().get(i).getUri())) {
                    getMvpView().loadDetailVideo(i, mVideoAlbum);
                    break;
                }
            }
        }
    }

    public void validateForRemoveAllVideoSelected() {
        // An empty selection gets a notice instead of a confirmation dialog. The same rule guards
        // unlock below.
        if (mListVideoSelected.isEmpty()) {
            getMvpView().emptyVideoSelected();
        } else {
            getMvpView().confirmRemoveVideoSelected();
        }
    }

    public void validateForUnLockAllVideoSelected() {
        if (mListVideoSelected.isEmpty()) {
            getMvpView().emptyVideoSelected();
        } else {
            getMvpView().confirmUnlockVideoSeleted();
        }
    }

    public void deleteAllVideoSelected() {
        // Passes a copy of the selection, which can change while the task runs. The selection is
        // cleared only in the completion callback.
        mDetailAlbumVideoInVaultHelper.deleteVideos(new ArrayList<>(mListVideoSelected));
    }

    public void unLockAllVideoSelected() {
        // Sends a copy of the selection, the same way deleteAllVideoSelected does.
        mDetailAlbumVideoInVaultHelper.unLockVideos(new ArrayList<>(mListVideoSelected));
    }

    @Override
    public void deleteVideoSelectedComplete() {
        // Delete and unlock share the same cleanup because both take the videos out of the album.
        removeVideoSelectedGetOutAlbumAndUpdateView();
    }

    @Override
    public void unlockVideoSelectedComplete() {
        removeVideoSelectedGetOutAlbumAndUpdateView();
    }
}
