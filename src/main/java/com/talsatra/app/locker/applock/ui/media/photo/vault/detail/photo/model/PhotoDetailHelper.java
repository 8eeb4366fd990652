/*
 * Runs delete, rotate and unlock work on a single vault photo through media tasks, and reads the
 * album and focus index out of the launching Intent. Each outcome goes to the PhotosDetailResult
 * set through setGetPhotosDetailResult, which PhotoDetailPresenter registers itself as. Every
 * operation calls cancelTask first, so the helper holds at most one task at once and a new action
 * abandons any earlier one still running.
 */
package com.talsatra.app.locker.applock.ui.media.photo.vault.detail.photo.model;

import android.content.Context;
import android.content.Intent;

import com.talsatra.app.locker.applock.ui.media.base.DeleteMediaFilesTask;
import com.talsatra.app.locker.applock.ui.media.base.RotateImageTask;
import com.talsatra.app.locker.applock.ui.media.base.UnlockMediaFileFromVaultTask;
import com.talsatra.app.locker.applock.ui.media.base.obj.Photo;
import com.talsatra.app.locker.applock.ui.media.base.obj.PhotoAlbum;
import com.talsatra.app.locker.applock.utils.AppLogger;

import java.util.ArrayList;

public class PhotoDetailHelper {

    private static final String TAG = PhotoDetailHelper.class.getSimpleName();
    private Context mContext;
    /**
     * Each task field keeps the last task started of its kind until cancelTask cancels and clears
     * it; a finished task stays referenced until then.
     */
    private RotateImageTask mRotateImageTask;
    private PhotosDetailResult mGetPhotoDetailResult;
    private UnlockMediaFileFromVaultTask mUnLockFileFromVaultTask;
    private DeleteMediaFilesTask mDeleteFileTask;

    public PhotoDetailHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Passes true to cancel so running work may be interrupted; nulling each field makes a second
     * call do nothing for that task.
     */
    public void cancelTask() {
        if (mRotateImageTask != null) {
            mRotateImageTask.cancel(true);
            mRotateImageTask = null;
        }
        if (mUnLockFileFromVaultTask != null) {
            mUnLockFileFromVaultTask.cancel(true);
            mUnLockFileFromVaultTask = null;
        }
        if (mDeleteFileTask != null) {
            mDeleteFileTask.cancel(true);
            mDeleteFileTask = null;
        }
    }

    /**
     * Reports nothing when the Intent or its album extra is missing or no receiver is set; a
     * missing focus extra falls back to index 0, the first photo.
     */
    public void getAlbumAndPhotoFocusFromIntent(Intent intent) {
        if (intent != null) {
            PhotoAlbum photoAlbum = (PhotoAlbum) intent.getSerializableExtra("photo_album");

            int idFocus = intent.getIntExtra("indexFocus", 0);
            AppLogger.d("idFocus: " + idFocus);

            if (photoAlbum != null && mGetPhotoDetailResult != null) {
                mGetPhotoDetailResult.getPhotosComplete(photoAlbum, idFocus);
            }
        }
    }

    /**
     * The delete task takes a list, so the single photo is wrapped in one; on success the same
     * photo object is passed back so the presenter can drop it from its list.
     */
    public void removePhoto(final Photo photo) {
        cancelTask();
        mDeleteFileTask = new DeleteMediaFilesTask(mContext, new DeleteMediaFilesTask.DeleteFilesListenter() {
            @Override
            public void onSuccess() {
                if (mGetPhotoDetailResult != null) {
                    mGetPhotoDetailResult.removePhotoComplete(photo);
                }
            }
        });
        ArrayList<Photo> deletePhotos = new ArrayList<>();
        deletePhotos.add(photo);
        mDeleteFileTask.execute(deletePhotos);
    }

    public void rotateLeftPhoto(final Photo photo) {
        cancelTask();
        // Angle -90 turns left and 90 turns right; the callbacks use the receiver without a null
        // check, so it must be registered before rotating.
        mRotateImageTask = new RotateImageTask(mContext, -90);
        mRotateImageTask.setRotateImageListener(new RotateImageTask.RotateImageListener() {
            @Override
            public void rotateAllSuccess() {
                mGetPhotoDetailResult.reloadPhotos();
            }

            @Override
            public void rotateSuccess(Photo photo) {
                mGetPhotoDetailResult.reloadPhoto(photo);
            }
        });
        mRotateImageTask.execute(photo);
    }

    public void rotateRightPhoto(final Photo photo) {
        cancelTask();
        mRotateImageTask = new RotateImageTask(mContext, 90);
        mRotateImageTask.setRotateImageListener(new RotateImageTask.RotateImageListener() {
            @Override
            public void rotateAllSuccess() {
                mGetPhotoDetailResult.reloadPhotos();
            }

            @Override
            public void rotateSuccess(Photo photo) {
                mGetPhotoDetailResult.reloadPhoto(photo);
            }
        });
        mRotateImageTask.execute(photo);
    }

    public void setGetPhotosDetailResult(PhotosDetailResult presenter) {
        mGetPhotoDetailResult = presenter;
    }

    /**
     * Same shape as removePhoto: a one-item list goes to the task, and the receiver hears back
     * only after the task reports all media unlocked.
     */
    public void unlockPhotoFromVault(final Photo photo) {
        cancelTask();
        mUnLockFileFromVaultTask = new UnlockMediaFileFromVaultTask(mContext);
        mUnLockFileFromVaultTask.setUnlockMediaFilesFromVaultListenter(new UnlockMediaFileFromVaultTask.UnlockMediaFilesFromVaultListenter() {
            @Override
            public void unlockAllMediaSuccess() {
                if (mGetPhotoDetailResult != null) {
                    mGetPhotoDetailResult.unlockPhotoComplete(photo);
                }
            }
        });

        ArrayList<Photo> unlockPhotoList = new ArrayList<>();
        unlockPhotoList.add(photo);
        mUnLockFileFromVaultTask.execute(unlockPhotoList);
    }
}
