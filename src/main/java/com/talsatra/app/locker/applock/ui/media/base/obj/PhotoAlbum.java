package com.talsatra.app.locker.applock.ui.media.base.obj;

import java.util.Vector;

/**
 * Photo album whose list is created on first use. getAlbumPhotos never returns null, and
 * addPhotoToAlbums ignores null photos.
 */
public class PhotoAlbum extends MediaAlbum {
    private Vector<Photo> albumPhotos;

    public void addPhotoToAlbums(Photo photo) {
        if (photo != null) {
            getAlbumPhotos().add(photo);
        }
    }

    public Vector<Photo> getAlbumPhotos() {
        if (albumPhotos == null) {
            albumPhotos = new Vector<Photo>();
        }
        return albumPhotos;
    }
}
