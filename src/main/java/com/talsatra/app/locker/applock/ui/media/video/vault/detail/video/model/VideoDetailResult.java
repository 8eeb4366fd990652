/*
 * Callbacks through which DetailVideoHelper reports the loaded album with its focus index, and the
 * finished removal or unlock of one video.
 */
package com.talsatra.app.locker.applock.ui.media.video.vault.detail.video.model;

import com.talsatra.app.locker.applock.ui.media.base.obj.VideoAlbum;
import com.talsatra.app.locker.applock.ui.media.base.obj.VideoObj;

public interface VideoDetailResult {

    void getVideoComplete(VideoAlbum album, int idFocus);

    void removeVideoComplete(VideoObj video);

    void unlockVideoComplete(VideoObj video);
}
