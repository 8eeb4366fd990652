/*
 * Holds two video albums in left and right slots, either of which may be left null; it has no
 * logic beyond getters and setters.
 */
package com.talsatra.app.locker.applock.ui.media.base.obj;

public class PairVideoAlbum {
    private VideoAlbum albumLeft;
    private VideoAlbum albumRight;

    public VideoAlbum getAlbumLeft() {
        return albumLeft;
    }

    public VideoAlbum getAlbumRight() {
        return albumRight;
    }

    public void setAlbumLeft(VideoAlbum albumLeft) {
        this.albumLeft = albumLeft;
    }

    public void setAlbumRight(VideoAlbum albumRight) {
        this.albumRight = albumRight;
    }
}
