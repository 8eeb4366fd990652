package com.talsatra.app.locker.applock.ui.media.base.obj;

import java.util.Vector;

/**
 * Video album whose list is created on first use. getAlbumVideos never returns null, and
 * addVideoToAlbums ignores null videos.
 */
public class VideoAlbum extends MediaAlbum {
    private Vector<VideoObj> albumVideos;

    public void addVideoToAlbums(VideoObj video) {
        if (video != null) {
            if (albumVideos == null) {
                albumVideos = new Vector<VideoObj>();
            }
            albumVideos.add(video);
        }
    }

    public Vector<VideoObj> getAlbumVideos() {
        if (albumVideos == null) {
            albumVideos = new Vector<VideoObj>();
        }
        return albumVideos;
    }

    public void setAlbumVideos(Vector<VideoObj> albumVideos) {
        this.albumVideos = albumVideos;
    }
}
