/*
 * Runs the vault album screen's background work and reports back through one
 * GetVideoAlbumInVaultResult callback. It reads the album from the launching intent and starts a
 * delete or unlock task for a list of videos. Each kind of task is held in its own field, so
 * starting a new one cancels the earlier one of that kind, and cancelAllTasks stops both. The
 * callback must be set with setGetVideoAlbumInVaultResult before any results can reach it.
 */
package com.talsatra.app.locker.applock.ui.media.video.vault.detail.model;

import android.content.Context;
import android.content.Intent;

import com.talsatra.app.locker.applock.ui.media.base.DeleteMediaFilesTask;
import com.talsatra.app.locker.applock.ui.media.base.UnlockMediaFileFromVaultTask;
import com.talsatra.app.locker.applock.ui.media.base.obj.VideoAlbum;
import com.talsatra.app.locker.applock.ui.media.base.obj.VideoObj;

import java.util.ArrayList;

public class DetailAlbumVideoInVaultHelper {
    private static final String TAG = DetailAlbumVideoInVaultHelper.class.getSimpleName();
    private Context mContext;

    private UnlockMediaFileFromVaultTask unLockMediaFileTask;
    private DeleteMediaFilesTask mDeleteFilesTask;
    /**
     * Receiver for every result. It stays null until set, and while null the album and delete
     * results are dropped.
     */
    private GetVideoAlbumInVaultResult mGetVideoAlbumInVaultResult;

    public DetailAlbumVideoInVaultHelper(Context context) {
        mContext = context;
    }

    public void cancelAllTasks() {
        if (mDeleteFilesTask != null) {
            mDeleteFilesTask.cancel(true);
            mDeleteFilesTask = null;
        }
        if (unLockMediaFileTask != null) {
            unLockMediaFileTask.cancel(true);
            unLockMediaFileTask = null;
        }
    }

    public void deleteVideos(ArrayList<VideoObj> videoObjs) {
        // Only one delete task is kept at a time: a pending one is cancelled before the new one
        // replaces it.
        if (mDeleteFilesTask != null) {
            mDeleteFilesTask.cancel(true);
            mDeleteFilesTask = null;
        }
        mDeleteFilesTask = new DeleteMediaFilesTask(mContext, new DeleteMediaFilesTask.DeleteFilesListenter() {
            @Override
            public void onSuccess() {
                if (mGetVideoAlbumInVaultResult != null) {
                    mGetVideoAlbumInVaultResult.deleteVideoSelectedComplete();
                }
            }
        });
        mDeleteFilesTask.execute(videoObjs);
    }

    public void getAlbumFromIntent(Intent intent) {
        if (intent != null) {
            // Reads the album stored under the "video_album" key. A missing extra gives null, and
            // then nothing is reported.
            VideoAlbum videoAlbum = (VideoAlbum) intent.getSerializableExtra("video_album");
            if (videoAlbum != null && mGetVideoAlbumInVaultResult != null) {
                // The album is reported before its name, so the receiver already holds the album
                // when the title is shown.
                mGetVideoAlbumInVaultResult.onSuccess(videoAlbum);
                mGetVideoAlbumInVaultResult.getAlbumNameComplete(videoAlbum.getName());
            }
        }
    }

    public void setGetVideoAlbumInVaultResult(GetVideoAlbumInVaultResult getVideoAlbumInVaultResult) {
        mGetVideoAlbumInVaultResult = getVideoAlbumInVaultResult;
    }

    public void unLockVideos(ArrayList<VideoObj> videoObjs) {
        // Same single-task rule as deleteVideos, applied to unlock tasks.
        if (unLockMediaFileTask != null) {
            unLockMediaFileTask.cancel(true);
            unLockMediaFileTask = null;
        }
        unLockMediaFileTask = new UnlockMediaFileFromVaultTask(mContext);
        unLockMediaFileTask.setUnlockMediaFilesFromVaultListenter(new UnlockMediaFileFromVaultTask.UnlockMediaFilesFromVaultListenter() {
            @Override
            public void unlockAllMediaSuccess() {
                mGetVideoAlbumInVaultResult.unlockVideoSelectedComplete();
            }
        });
        unLockMediaFileTask.execute(videoObjs);
    }
}
