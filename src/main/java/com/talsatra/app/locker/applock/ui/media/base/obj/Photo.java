/*
 * Media item whose two constructors tag its file type as ".photo". It adds a rotation value that
 * stays -1 until set.
 */
package com.talsatra.app.locker.applock.ui.media.base.obj;

public class Photo extends MediaObj {
    private int rotation = -1;

    public Photo() {
        this.setFileType(".photo");
    }

    public Photo(String uri) {
        this.setFileType(".photo");
        setUri(uri);
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
}
