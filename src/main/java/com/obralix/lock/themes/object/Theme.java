package com.obralix.lock.themes.object;

import java.io.Serializable;

/**
 * One theme of a theme pack: its preview, as a drawable id or a URL, and whether it is applied.
 */
public class Theme implements Serializable {
    private String thumbnail;
    private int thumbDrawId;
    private boolean isApplied;

    public String getThumbnail() {
        return thumbnail;
    }

    public int getThumbDrawId() {
        return thumbDrawId;
    }

    public void setThumbDrawId(int thumbDrawId) {
        this.thumbDrawId = thumbDrawId;
    }

    public void setApplied(boolean applied) {
        isApplied = applied;
    }
}
