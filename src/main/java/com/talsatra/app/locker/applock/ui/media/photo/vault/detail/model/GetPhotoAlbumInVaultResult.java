/*
 * Callback through which the helper reports a loaded album, its name, and the end of a delete or
 * unlock.
 */
package com.talsatra.app.locker.applock.ui.media.photo.vault.detail.model;

import com.talsatra.app.locker.applock.ui.media.base.obj.PhotoAlbum;

public interface GetPhotoAlbumInVaultResult {

    void onSuccess(PhotoAlbum photoAlbum);

    void getAlbumNameComplete(String name);

    void deletePhotoSelectedComplete();

    void unlockPhotoSelectedComplete();

}
