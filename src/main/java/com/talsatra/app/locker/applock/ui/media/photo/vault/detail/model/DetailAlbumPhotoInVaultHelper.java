/*
 * Loads a vault photo album from an Intent and runs delete and unlock jobs over a list of selected
 * photos, reporting each outcome to one callback object. A caller sets the callback with
 * setGetPhotoAlbumInVaultResult before starting any work, because every result goes through that
 * field. Each kind of job has its own task field and at most one task of that kind is kept.
 * Starting a job again cancels and replaces the earlier task of the same kind, and cancelAllTasks
 * cancels and forgets both.
 */
package com.talsatra.app.locker.applock.ui.media.photo.vault.detail.model;

import android.content.Context;
import android.content.Intent;

import com.talsatra.app.locker.applock.ui.media.base.DeleteMediaFilesTask;
import com.talsatra.app.locker.applock.ui.media.base.UnlockMediaFileFromVaultTask;
import com.talsatra.app.locker.applock.ui.media.base.obj.Photo;
import com.talsatra.app.locker.applock.ui.media.base.obj.PhotoAlbum;

import java.util.ArrayList;

public class DetailAlbumPhotoInVaultHelper {

    /**
     * Receiver of every result. While it is null, getAlbumFromIntent and the delete success report
     * nothing.
     */
    private GetPhotoAlbumInVaultResult mGetPhotoAlbumInVaultResult;
    private Context mContext;

    private DeleteMediaFilesTask mDeleteFilesTask;

    private UnlockMediaFileFromVaultTask unLockPhotosTask;

    public DetailAlbumPhotoInVaultHelper(Context context){
        mContext = context;
    }

    /**
     * Calls cancel(true) on any delete or unlock task and sets its field to null, so the next
     * deletePhotos or unLockPhotos call builds a new task.
     */
    public void cancelAllTasks() {
        if (mDeleteFilesTask != null){
            mDeleteFilesTask.cancel(true);
            mDeleteFilesTask = null;
        }

        if (unLockPhotosTask != null) {
            unLockPhotosTask.cancel(true);
            unLockPhotosTask = null;
        }
    }

    public void deletePhotos(ArrayList<Photo> photosSelected) {
        // One delete at a time: a new request cancels the older task before it creates its own.
        if (mDeleteFilesTask != null){
            mDeleteFilesTask.cancel(true);
            mDeleteFilesTask = null;
        }
        mDeleteFilesTask = new DeleteMediaFilesTask(mContext, new DeleteMediaFilesTask.DeleteFilesListenter() {
            @Override
            public void onSuccess() {
                if (mGetPhotoAlbumInVaultResult != null)
                    mGetPhotoAlbumInVaultResult.deletePhotoSelectedComplete();
            }
        });
        // The whole selected list goes to the task in a single execute call.
        mDeleteFilesTask.execute(photosSelected);
    }

    /**
     * Returns silently when the intent or its "photo_album" extra is missing. Otherwise the
     * callback gets the album first and then the album's name.
     */
    public void getAlbumFromIntent(Intent intent) {
        if (intent == null){
            return;
        }

        //get album from intent
        PhotoAlbum photoAlbum = (PhotoAlbum) intent.getSerializableExtra("photo_album");
        if (photoAlbum == null){
            return;
        }

        if (mGetPhotoAlbumInVaultResult != null) {
            mGetPhotoAlbumInVaultResult.onSuccess(photoAlbum);
            mGetPhotoAlbumInVaultResult.getAlbumNameComplete(photoAlbum.getName());
        }
    }

    public void setGetPhotoAlbumInVaultResult(GetPhotoAlbumInVaultResult getPhotoAlbumInVaultResult){
        mGetPhotoAlbumInVaultResult = getPhotoAlbumInVaultResult;
    }

    private static final String TAG = "DetailAlbumPhotoInVaultHelper";

    /**
     * Keeps the same one-at-a-time rule as deletePhotos, using its own task field.
     */
    public void unLockPhotos(ArrayList<Photo> photosSelected) {
        if (unLockPhotosTask != null){
            unLockPhotosTask.cancel(true);
            unLockPhotosTask = null;
        }
        unLockPhotosTask = new UnlockMediaFileFromVaultTask(mContext);
        unLockPhotosTask.setUnlockMediaFilesFromVaultListenter(new UnlockMediaFileFromVaultTask.UnlockMediaFilesFromVaultListenter() {
            @Override
            public void unlockAllMediaSuccess() {
                mGetPhotoAlbumInVaultResult.unlockPhotoSelectedComplete();
            }
        });
        unLockPhotosTask.execute(photosSelected);
    }
}
