/*
 * Runs a background scan of the device's videos through GetVideoInDeviceTask and passes the
 * outcome to a GetAlbumMediaResults receiver. setGetAlbumMediaResults must be called before
 * getGalleryAlbums, because the completion callback calls that receiver without a null check. At
 * most one task is held at a time, since each new request cancels the previous one first.
 */
package com.talsatra.app.locker.applock.ui.media.video.gallery.model;

import android.content.Context;

import com.talsatra.app.locker.applock.ui.media.base.GetAlbumMediaResults;
import com.talsatra.app.locker.applock.ui.media.base.GetVideoInDeviceTask;
import com.talsatra.app.locker.applock.ui.media.base.obj.VideoAlbum;

import java.util.Vector;

public class GalleryVideoHelper {
    private Context mContext;
    private GetVideoInDeviceTask mGetVideoInDeviceTask;
    private GetAlbumMediaResults mGetAlbumMediaResults;

    public GalleryVideoHelper(Context context) {
        mContext = context;
    }

    public void getGalleryAlbums() {
        onCancelTask();
        mGetVideoInDeviceTask = new GetVideoInDeviceTask("GET_GALLERY_VIDEO", mContext);
        mGetVideoInDeviceTask.setGetVideoInDeviceListener(new GetVideoInDeviceTask.GetVideoInDeviceListener() {
            @Override
            public void onGetVideosComplete(Vector<VideoAlbum> videoAlbums) {
                // A null vector and an empty vector both count as no albums, so the receiver never
                // gets an empty success.
                if (videoAlbums == null || videoAlbums.isEmpty()) {
                    mGetAlbumMediaResults.emptyAlbumMedia();
                } else {
                    mGetAlbumMediaResults.getAlbumMediaSuccess(videoAlbums);
                }
            }
        });
        mGetVideoInDeviceTask.execute();
    }

    public void onCancelTask() {
        if (mGetVideoInDeviceTask != null) {
            mGetVideoInDeviceTask.cancel(true);
            // Clearing the reference means a second cancel, or a cancel before any request, does
            // nothing.
            mGetVideoInDeviceTask = null;
        }
    }

    public void setGetAlbumMediaResults(GetAlbumMediaResults getAlbumMediaResults) {
        mGetAlbumMediaResults = getAlbumMediaResults;
    }
}
