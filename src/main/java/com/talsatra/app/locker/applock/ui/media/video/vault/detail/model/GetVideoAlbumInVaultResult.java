/*
 * Callbacks through which DetailAlbumVideoInVaultHelper reports the album it read and the end of
 * its delete and unlock tasks.
 */
package com.talsatra.app.locker.applock.ui.media.video.vault.detail.model;

import com.talsatra.app.locker.applock.ui.media.base.obj.VideoAlbum;

public interface GetVideoAlbumInVaultResult {
    void deleteVideoSelectedComplete();

    void getAlbumNameComplete(String albumName);

    void onSuccess(VideoAlbum videoAlbum);

    void unlockVideoSelectedComplete();
}
