/*
 * Groups up to three video items in left, center and right slots. Any slot may be null, and
 * setAllVideoSelect applies one selection flag to every filled slot.
 */
package com.talsatra.app.locker.applock.ui.media.base.obj;

public class ThreeVideosObj {
    private VideoObj videoLeft;
    private VideoObj videoCenter;
    private VideoObj videoRight;

    public VideoObj getVideoCenter() {
        return videoCenter;
    }

    public VideoObj getVideoLeft() {
        return videoLeft;
    }

    public VideoObj getVideoRight() {
        return videoRight;
    }

    /**
     * Null slots are skipped, so a partly filled group can be selected or cleared at once.
     */
    public void setAllVideoSelect(boolean isSelected) {
        if (this.videoLeft != null) {
            this.videoLeft.setSelected(isSelected);
        }

        if (this.videoCenter != null) {
            this.videoCenter.setSelected(isSelected);
        }

        if (this.videoRight != null) {
            this.videoRight.setSelected(isSelected);
        }
    }

    public void setVideoCenter(VideoObj videoCenter) {
        this.videoCenter = videoCenter;
    }

    public void setVideoLeft(VideoObj videoLeft) {
        this.videoLeft = videoLeft;
    }

    public void setVideoRight(VideoObj videoRight) {
        this.videoRight = videoRight;
    }
}
