/*
 * Callback with three outcomes: a vector of albums on success, an empty result, or an error.
 */
package com.talsatra.app.locker.applock.ui.media.base;

import com.talsatra.app.locker.applock.ui.media.base.obj.PhotoAlbum;

import java.util.Vector;

public interface GetAlbumVideoResults {
    void getAlbumVideoSuccess(Vector<PhotoAlbum> result);

    void emptyVideo();

    void getPhotosError();
}
