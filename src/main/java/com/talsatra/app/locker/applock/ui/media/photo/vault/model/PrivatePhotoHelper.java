/*
 * Loads private photo albums off the main thread and forwards the outcome to one registered
 * GetAlbumMediaResults receiver. A caller first registers the receiver with
 * setGetAlbumPhotoResults, then calls getPrivatePhotos. Each call cancels any task still running,
 * so at most one task is held, and onCancelTask also drops the reference.
 */
package com.talsatra.app.locker.applock.ui.media.photo.vault.model;

import android.content.Context;
import android.os.AsyncTask;

import com.talsatra.app.locker.applock.ui.media.base.GetAlbumMediaResults;
import com.talsatra.app.locker.applock.ui.media.base.GetPhotoInDeviceTask;
import com.talsatra.app.locker.applock.ui.media.base.obj.PhotoAlbum;

import java.util.Vector;

public class PrivatePhotoHelper {

    private Context mContext;
    /**
     * Receiver for every outcome; it has to be set before a task completes, because the listener
     * calls it without a null check.
     */
    private GetAlbumMediaResults mGetPrivatePhotoResults;
    private GetPhotoInDeviceTask mGetPhotoInDeviceTask;

    public PrivatePhotoHelper(Context context) {
        this.mContext = context;
    }

    public void getPrivatePhotos(){
        // cancel running task
        onCancelTask();

        mGetPhotoInDeviceTask = new GetPhotoInDeviceTask("GET_PRIVATE_PHOTO",mContext);
        mGetPhotoInDeviceTask.setGetPhotoInDeviceListener(new GetPhotoInDeviceTask.GetPhotoInDeviceListener() {
            @Override
            public void onGetPhotoComplete(Vector<PhotoAlbum> photoAlbumVector) {
                // A null vector and an empty vector both count as no albums.
                if (photoAlbumVector != null && !photoAlbumVector.isEmpty()) {
                    mGetPrivatePhotoResults.getAlbumMediaSuccess(photoAlbumVector);
                } else {
                    mGetPrivatePhotoResults.emptyAlbumMedia();
                }
            }
        });

        mGetPhotoInDeviceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void onCancelTask(){
        if(mGetPhotoInDeviceTask != null){
            mGetPhotoInDeviceTask.cancel(true);
            mGetPhotoInDeviceTask = null;
        }
    }

    public void setGetAlbumPhotoResults(GetAlbumMediaResults results){
        this.mGetPrivatePhotoResults = results;
    }


}
