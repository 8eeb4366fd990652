/*
 * Callback for album loading with three outcomes: success with the albums, nothing found, or an
 * error.
 */
package com.talsatra.app.locker.applock.ui.media.base;

import com.talsatra.app.locker.applock.ui.media.base.obj.MediaAlbum;

import java.util.Vector;

public interface GetAlbumMediaResults {
    void getAlbumMediaSuccess(Vector<? extends MediaAlbum> result);

    void emptyAlbumMedia();

    void getAlbumMediaError();
}
