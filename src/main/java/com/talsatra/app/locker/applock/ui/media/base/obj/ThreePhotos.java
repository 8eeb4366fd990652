/*
 * Groups up to three photos in left, center and right slots. Any slot may be null, and
 * setAllPhotoSelect applies one selection flag to every slot that is filled.
 */
package com.talsatra.app.locker.applock.ui.media.base.obj;

public class ThreePhotos {
    private Photo photoLeft;
    private Photo photoCenter;
    private Photo photoRight;

    public Photo getPhotoCenter() {
        return photoCenter;
    }

    public Photo getPhotoLeft() {
        return photoLeft;
    }

    public Photo getPhotoRight() {
        return photoRight;
    }

    /**
     * Null slots are skipped, so a partly filled group can be selected or cleared at once.
     */
    public void setAllPhotoSelect(boolean isSelected) {
        if (this.photoLeft != null) {
            this.photoLeft.setSelected(isSelected);
        }

        if (this.photoCenter != null) {
            this.photoCenter.setSelected(isSelected);
        }

        if (this.photoRight != null) {
            this.photoRight.setSelected(isSelected);
        }
    }

    public void setPhotoCenter(Photo photoCenter) {
        this.photoCenter = photoCenter;
    }

    public void setPhotoLeft(Photo photoLeft) {
        this.photoLeft = photoLeft;
    }

    public void setPhotoRight(Photo photoRight) {
        this.photoRight = photoRight;
    }
}
