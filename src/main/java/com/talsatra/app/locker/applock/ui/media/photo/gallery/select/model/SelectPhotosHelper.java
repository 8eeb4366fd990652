/*
 * Loads a photo album passed in an Intent and moves chosen photos into the private vault,
 * reporting both outcomes through the registered GetAlbumAndMoveToVaultResult listener. The
 * listener must be set with setGetAlbumFromIntentResult before getAlbumFromIntent or
 * movePhotosToPrivateVault is used, since both call it without a null check. At most one move task
 * is held at a time: starting a new move cancels the previous one first.
 */
package com.talsatra.app.locker.applock.ui.media.photo.gallery.select.model;

import android.content.Context;
import android.content.Intent;

import com.talsatra.app.locker.applock.data.ApplicationModules;
import com.talsatra.app.locker.applock.data.DataManager;
import com.talsatra.app.locker.applock.ui.media.base.MoveMediaFilesToVaultTask;
import com.talsatra.app.locker.applock.ui.media.base.obj.Photo;
import com.talsatra.app.locker.applock.ui.media.base.obj.PhotoAlbum;

import java.util.ArrayList;

public class SelectPhotosHelper {
    public static final String TAG = SelectPhotosHelper.class.getSimpleName();

    private Context mContext;
    private DataManager mDataManager;
    private MoveMediaFilesToVaultTask movePhotosTask;
    private GetAlbumAndMoveToVaultResult mGetAlbumAndMoveToVaultResult;
    private String mNameAlbum;

    public SelectPhotosHelper(Context context) {
        this.mContext = context;

        mDataManager = ApplicationModules.getInstance().getDataManager();
    }

    /**
     * Registers the single listener for all results; a later call replaces the earlier one.
     */
    public void setGetAlbumFromIntentResult(GetAlbumAndMoveToVaultResult getAlbumAndMoveToVaultResult) {
        this.mGetAlbumAndMoveToVaultResult = getAlbumAndMoveToVaultResult;
    }

    /**
     * Cancels with interruption allowed and drops the reference, so the next call sees no running
     * task.
     */
    public void onCancelTask() {
        if (movePhotosTask != null) {
            movePhotosTask.cancel(true);
            movePhotosTask = null;
        }
    }



    public void movePhotosToPrivateVault(ArrayList<Photo> listMoveToPrivate) {
        onCancelTask();
        movePhotosTask = new MoveMediaFilesToVaultTask(mContext);
        movePhotosTask.setMoveMediaFilesListener(new MoveMediaFilesToVaultTask.MoveMediaFilesListener() {
            @Override
            public void onMoveAllSuccess(boolean success) {
                if (success) {
                    mGetAlbumAndMoveToVaultResult.moveAllPhotoToVaultSuccess();
                } else {
                    mGetAlbumAndMoveToVaultResult.moveAllPhotoToVaultFailed();
                }
            }
        });
        movePhotosTask.execute(listMoveToPrivate);
    }

    public void getAlbumFromIntent(Intent data) {
        if (data != null) {
            // Nothing is reported when the Intent or its "photo_album" extra is missing; the name
            // is delivered before the album so the listener already knows the title when the
            // photos arrive.
            PhotoAlbum photoAlbum = (PhotoAlbum) data.getSerializableExtra("photo_album");
            if (photoAlbum != null) {
                mNameAlbum = photoAlbum.getName();
                mGetAlbumAndMoveToVaultResult.getAlbumNameComplete(mNameAlbum);
                mGetAlbumAndMoveToVaultResult.onSuccess(photoAlbum);
            }
        }
    }
}
