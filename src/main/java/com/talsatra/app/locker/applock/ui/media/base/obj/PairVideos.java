package com.talsatra.app.locker.applock.ui.media.base.obj;

/**
 * Holds two videos in left and right slots; either may be null.
 */
public class PairVideos {
    private VideoObj videoLeft;
    private VideoObj videoRight;

    public VideoObj getVideoLeft() {
        return videoLeft;
    }

    public VideoObj getVideoRight() {
        return videoRight;
    }

    public void setVideoLeft(VideoObj v1) {
        this.videoLeft = v1;
    }

    public void setVideoRight(VideoObj v2) {
        this.videoRight = v2;
    }
}
