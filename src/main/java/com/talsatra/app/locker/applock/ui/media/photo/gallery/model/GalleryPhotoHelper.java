/*
 * Keeps a context and a result callback and forwards album requests to
 * DevicePhotosManager.getPhotoAlbumsInDevice.
 */
package com.talsatra.app.locker.applock.ui.media.photo.gallery.model;

import android.content.Context;

import com.talsatra.app.locker.applock.ui.media.base.DevicePhotosManager;
import com.talsatra.app.locker.applock.ui.media.base.GetAlbumMediaResults;

/**
 * Helper Class help get Gallery information
 */

public class GalleryPhotoHelper {
    private Context mContext;
    private GetAlbumMediaResults mGetPhotoResult;

    public GalleryPhotoHelper(Context context) {
        mContext = context;
    }

    /**
     * The callback passed here is the one stored last by setGetAlbumPhotoResult, which
     * GalleryPhotoPresenter.setGalleryHelper sets.
     */
    public void getGalleryAlbums() {
        DevicePhotosManager.getPhotoAlbumsInDevice(mContext, mGetPhotoResult);
    }

    public void setGetAlbumPhotoResult(GetAlbumMediaResults result) {
        mGetPhotoResult = result;
    }
}
