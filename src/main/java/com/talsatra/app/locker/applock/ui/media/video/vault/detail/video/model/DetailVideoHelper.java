/*
 * Runs the vault delete and unlock background tasks for one video at a time and reads the album
 * and focus index from the launching intent. Each outcome is reported through a registered
 * VideoDetailResult. At most one task is held, because starting either action first cancels any
 * task still running. setVideoDetailResult must be called before results are produced, since every
 * callback is skipped while the receiver is null.
 */
package com.talsatra.app.locker.applock.ui.media.video.vault.detail.video.model;

import android.content.Context;
import android.content.Intent;

import com.talsatra.app.locker.applock.ui.media.base.DeleteMediaFilesTask;
import com.talsatra.app.locker.applock.ui.media.base.UnlockMediaFileFromVaultTask;
import com.talsatra.app.locker.applock.ui.media.base.obj.VideoAlbum;
import com.talsatra.app.locker.applock.ui.media.base.obj.VideoObj;
import com.talsatra.app.locker.applock.utils.AppLogger;

import java.util.ArrayList;

public class DetailVideoHelper {

    private static final String TAG = "DetailVideoHelper";
    private Context mContext;

    private DeleteMediaFilesTask mDeleteFileTask;
    private UnlockMediaFileFromVaultTask mUnLockFileFromVaultTask;

    /**
     * Receiver of all results; while it is null, outcomes are dropped without notice.
     */
    private VideoDetailResult mVideoDetailResult;

    public DetailVideoHelper(Context mContext){
        this.mContext=mContext;
    }

    /**
     * cancel(true) allows the running task's thread to be interrupted, and nulling the fields
     * makes a repeated call do nothing.
     */
    public void cancelTask(){
        if(mUnLockFileFromVaultTask!=null) {
            mUnLockFileFromVaultTask.cancel(true);
            mUnLockFileFromVaultTask=null;
        }
        if(mDeleteFileTask!=null){
            mDeleteFileTask.cancel(true);
            mDeleteFileTask=null;
        }
    }

    public void getAlbumAndVideoFocusFromIntent(Intent intent){
        if(intent!=null) {
            VideoAlbum album = (VideoAlbum) intent.getSerializableExtra("video_album");
            // Defaults to 0, the first video, when the extra is absent.
            int focus = intent.getIntExtra("indexFocus", 0);
            AppLogger.d("idFocus: " + focus);
            if (album != null && mVideoDetailResult != null) {
                mVideoDetailResult.getVideoComplete(album, focus);
            }
        }
    }

    public void unlockVideoFromVault(final VideoObj video) {
        // Cancels any pending delete or unlock first, so this helper never has two tasks acting on
        // the vault at once.
        cancelTask();

        mUnLockFileFromVaultTask = new UnlockMediaFileFromVaultTask(this.mContext);
        mUnLockFileFromVaultTask.setUnlockMediaFilesFromVaultListenter(new UnlockMediaFileFromVaultTask.UnlockMediaFilesFromVaultListenter() {
            @Override
            public void unlockAllMediaSuccess() {
                if(mVideoDetailResult != null){
                    // Reports the captured video rather than the task's list, so the receiver can
                    // find and remove it in its own collection.
                    mVideoDetailResult.unlockVideoComplete(video);
                }
            }
        });
        // The tasks take a list, so the single video is wrapped in a one-element list.
        ArrayList<VideoObj> listVideoSelected = new ArrayList<VideoObj>();
        listVideoSelected.add(video);
        mUnLockFileFromVaultTask.execute(listVideoSelected);
    }

    public void removeVideo(final VideoObj video) {
        cancelTask();

        mDeleteFileTask=new DeleteMediaFilesTask(this.mContext, new DeleteMediaFilesTask.DeleteFilesListenter() {
            @Override
            public void onSuccess() {
                if(mVideoDetailResult != null){
                    mVideoDetailResult.removeVideoComplete(video);
                }
            }
        });

        ArrayList<VideoObj> listVideoSelected = new ArrayList<VideoObj>();
        listVideoSelected.add(video);
        mDeleteFileTask.execute(listVideoSelected);
    }

    public void setVideoDetailResult(VideoDetailResult mVideoDetailResult) {
        this.mVideoDetailResult = mVideoDetailResult;
    }
}
