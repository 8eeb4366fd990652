/*
 * Loads the device's private video albums on a background task and reports them to one registered
 * GetAlbumMediaResults receiver. getPrivateVideos cancels any earlier task, builds a new one and
 * forwards its result, so setGetAlbumMediaResults must be called before a task completes, since
 * the callback uses that receiver without a null check.
 */
package com.talsatra.app.locker.applock.ui.media.video.vault.model;

import android.content.Context;
import android.os.AsyncTask;

import com.talsatra.app.locker.applock.ui.media.base.GetAlbumMediaResults;
import com.talsatra.app.locker.applock.ui.media.base.GetVideoInDeviceTask;
import com.talsatra.app.locker.applock.ui.media.base.obj.VideoAlbum;

import java.util.Vector;

public class PrivateVideoHelper {
    private static final String TAG = "PrivateVideoHelper";

    private GetVideoInDeviceTask mGetVideoInDeviceTask;
    private GetAlbumMediaResults mGetAlbumMediaResults;
    private Context mContext;

    public PrivateVideoHelper(Context context) {
        mContext = context;
    }

    /**
     * A null or empty album list goes to emptyAlbumMedia, any other list to getAlbumMediaSuccess.
     * THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of queueing on the
     * default serial executor.
     */
    public void getPrivateVideos() {
        onCancelTask();
        mGetVideoInDeviceTask = new GetVideoInDeviceTask("GET_PRIVATE_VIDEO", mContext);
        mGetVideoInDeviceTask.setGetVideoInDeviceListener(new GetVideoInDeviceTask.GetVideoInDeviceListener() {
            @Override
            public void onGetVideosComplete(Vector<VideoAlbum> albumsPrivateImage) {
                if (albumsPrivateImage == null || albumsPrivateImage.isEmpty()) {
                    mGetAlbumMediaResults.emptyAlbumMedia();
                    return;
                }
                mGetAlbumMediaResults.getAlbumMediaSuccess(albumsPrivateImage);
            }
        });
        mGetVideoInDeviceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The reference is dropped after cancelling, so a second call does nothing and at most one
     * task is ever held.
     */
    public void onCancelTask() {
        if (mGetVideoInDeviceTask != null) {
            mGetVideoInDeviceTask.cancel(true);
            mGetVideoInDeviceTask = null;
        }
    }


    public void setGetAlbumMediaResults(GetAlbumMediaResults getAlbumMediaResults) {
        mGetAlbumMediaResults = getAlbumMediaResults;
    }
}
