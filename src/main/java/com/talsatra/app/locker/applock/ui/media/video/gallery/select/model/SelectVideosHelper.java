/*
 * Reads an album passed in an Intent and moves picked videos into the vault, reporting both
 * through a GetAlbumVideoAndMoveToVaultResult. The result listener must be set before
 * getAlbumFromIntent or moveVideosToPrivateVault runs, since both call it without a null check.
 * Only one move task is referenced at a time: starting a move cancels the previous one first, and
 * onCancelTask can stop it from outside.
 */
package com.talsatra.app.locker.applock.ui.media.video.gallery.select.model;

import android.content.Context;
import android.content.Intent;

import com.talsatra.app.locker.applock.ui.media.base.MoveMediaFilesToVaultTask;
import com.talsatra.app.locker.applock.ui.media.base.obj.VideoAlbum;
import com.talsatra.app.locker.applock.ui.media.base.obj.VideoObj;

import java.util.ArrayList;

public class SelectVideosHelper {
    private static final String TAG = SelectVideosHelper.class.getSimpleName();

    private String mNameAlbum;
    private Context mContext;

    private MoveMediaFilesToVaultTask moveVideoToVaultTask;
    private GetAlbumVideoAndMoveToVaultResult mGetAlbumVideoAndMoveToVaultResult;

    public SelectVideosHelper(Context context) {
        mContext = context;
    }

    /**
     * A null Intent or a missing "video_album" extra reports nothing; otherwise the name is
     * reported before the album, so the title is set before the rows arrive.
     */
    public void getAlbumFromIntent(Intent data) {
        if (data != null) {
            VideoAlbum videoAlbum =
                    (VideoAlbum) data.getSerializableExtra("video_album");
            if (videoAlbum != null) {
                mNameAlbum = videoAlbum.getName();
                mGetAlbumVideoAndMoveToVaultResult.getAlbumNameComplete(mNameAlbum);
                mGetAlbumVideoAndMoveToVaultResult.onSuccess(videoAlbum);
            }
        }
    }

    public void moveVideosToPrivateVault(ArrayList<VideoObj> videoObjs) {
        // Stops any earlier move before starting another, so this field never points at more than
        // one task.
        onCancelTask();
        moveVideoToVaultTask = new MoveMediaFilesToVaultTask(mContext);
        moveVideoToVaultTask
                .setMoveMediaFilesListener(new MoveMediaFilesToVaultTask.MoveMediaFilesListener() {

                    @Override
                    public void onMoveAllSuccess(boolean isSuccess) {
                        if (isSuccess) {
                            mGetAlbumVideoAndMoveToVaultResult.moveAllVideoToVaultSuccess();
                        } else {
                            mGetAlbumVideoAndMoveToVaultResult.moveAllVideoToVaultFailed();
                        }
                    }
                });
        // The list is wrapped in a one-element array to fit the task's varargs parameters.
        moveVideoToVaultTask.execute(new ArrayList[]{videoObjs});
    }

    public void onCancelTask() {
        if (moveVideoToVaultTask != null) {
            moveVideoToVaultTask.cancel(true);
            moveVideoToVaultTask = null;
        }
    }

    public void setGetAlbumVideoAndMoveToVaultResult(GetAlbumVideoAndMoveToVaultResult getAlbumVideoAndMoveToVaultResult) {
        mGetAlbumVideoAndMoveToVaultResult = getAlbumVideoAndMoveToVaultResult ;
    }
}
