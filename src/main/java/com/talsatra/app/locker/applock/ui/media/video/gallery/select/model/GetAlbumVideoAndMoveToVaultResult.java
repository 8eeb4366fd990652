/*
 * Callbacks through which the helper reports an album's name and contents, then whether moving
 * videos to the vault succeeded.
 */
package com.talsatra.app.locker.applock.ui.media.video.gallery.select.model;

import com.talsatra.app.locker.applock.ui.media.base.obj.VideoAlbum;

public interface GetAlbumVideoAndMoveToVaultResult {
    void getAlbumNameComplete(String name);

    void onSuccess(VideoAlbum video);

    void moveAllVideoToVaultFailed();

    void moveAllVideoToVaultSuccess();
}
