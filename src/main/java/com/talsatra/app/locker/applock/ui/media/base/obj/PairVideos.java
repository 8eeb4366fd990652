/*
 * Holds two video items in left and right slots, either of which may be left null; plain getters
 * and setters only.
 */
package com.talsatra.app.locker.applock.ui.media.base.obj;

public class PairVideos {
    private VideoObj videoLeft;
    private VideoObj videoRight;

    public VideoObj getVideoLeft() {
        return videoLeft;
    }

    public VideoObj getVideoRight() {
        return videoRight;
    }

    public void setVideoLeft(VideoObj videoLeft) {
        this.videoLeft = videoLeft;
    }

    public void setVideoRight(VideoObj videoRight) {
        this.videoRight = videoRight;
    }
}
