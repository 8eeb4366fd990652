/*
 * Holds two photo albums in left and right slots, either of which may be left null; it has no
 * logic beyond getters and setters.
 */
package com.talsatra.app.locker.applock.ui.media.base.obj;

public class PairPhotoAlbum {
    private PhotoAlbum albumLeft;
    private PhotoAlbum albumRight;

    public PhotoAlbum getAlbumLeft() {
        return albumLeft;
    }

    public PhotoAlbum getAlbumRight() {
        return albumRight;
    }

    public void setAlbumLeft(PhotoAlbum albumLeft) {
        this.albumLeft = albumLeft;
    }

    public void setAlbumRight(PhotoAlbum albumRight) {
        this.albumRight = albumRight;
    }
}
