/*
 * Callback contract through which the album loader and the vault move report their results back to
 * a listener.
 */
package com.talsatra.app.locker.applock.ui.media.photo.gallery.select.model;

import com.talsatra.app.locker.applock.ui.media.base.obj.PhotoAlbum;

public interface GetAlbumAndMoveToVaultResult {
    void onSuccess(PhotoAlbum photoAlbum);
    void getAlbumNameComplete(String name);
    void moveAllPhotoToVaultSuccess();
    void moveAllPhotoToVaultFailed();
}
