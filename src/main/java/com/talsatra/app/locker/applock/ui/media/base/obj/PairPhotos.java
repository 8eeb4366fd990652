/*
 * Holds two photos in left and right slots, either of which may be left null; plain getters and
 * setters only.
 */
package com.talsatra.app.locker.applock.ui.media.base.obj;

public class PairPhotos {
    private Photo photoLeft;
    private Photo photoRight;

    public Photo getPhotoLeft() {
        return photoLeft;
    }

    public Photo getPhotoRight() {
        return photoRight;
    }

    public void setPhotoLeft(Photo photoLeft) {
        this.photoLeft = photoLeft;
    }

    public void setPhotoRight(Photo photoRight) {
        this.photoRight = photoRight;
    }
}
