/*
 * Serializable holder for an album's id, display name and cover image URI, with plain getters and
 * setters; VideoAlbum extends it with a list of videos.
 */
package com.talsatra.app.locker.applock.ui.media.base.obj;

import java.io.Serializable;

public class MediaAlbum implements Serializable {
    private String coverUri;
    private String name;
    private int id;

    public String getCoverUri() {
        return coverUri;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setCoverUri(String coverUri) {
        this.coverUri = coverUri;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
