/*
 * Callbacks through which PhotoDetailHelper hands back results of loading, deleting, rotating and
 * unlocking photos; PhotoDetailPresenter implements them.
 */
package com.talsatra.app.locker.applock.ui.media.photo.vault.detail.photo.model;

import com.talsatra.app.locker.applock.ui.media.base.obj.Photo;
import com.talsatra.app.locker.applock.ui.media.base.obj.PhotoAlbum;

public interface PhotosDetailResult {
    void getPhotosComplete(PhotoAlbum photoAlbum, int idFocus);

    void removePhotoComplete(Photo photo);

    void reloadPhotos();

    void unlockPhotoComplete(Photo photo);

    void reloadPhoto(Photo photo);
}
