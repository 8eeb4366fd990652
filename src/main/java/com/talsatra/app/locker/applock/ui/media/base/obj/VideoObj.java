/*
 * Media item whose constructor tags its file type as ".video".
 */
package com.talsatra.app.locker.applock.ui.media.base.obj;

public class VideoObj extends MediaObj {
    public VideoObj() {
        super();
        this.setFileType(".video");
    }
}
