/*
 * Serializable base record for one media item: its current file path (uri), its name in the vault,
 * its original gallery folder, type, size, timestamps and a selection flag. Photo and VideoObj
 * extend it and set fileType. The unlock task moves the file at uri into
 * originalFolderInGalleryPath under the name from getRealName.
 */
package com.talsatra.app.locker.applock.ui.media.base.obj;

import com.talsatra.app.locker.applock.ui.media.base.FileManager;

import java.io.Serializable;

public class MediaObj implements Serializable {
    private int id;
    private long last_modify_dated;
    /**
     * Toggled in groups by ThreePhotos and ThreeVideosObj.
     */
    private boolean isSelected;
    private String uri;
    private String fileType;
    private String albumName; // dir folder
    private String name;
    private String originalFolderInGalleryPath; // full path to original folder
    private long size;
    private long timeMoveVault;

    public String getAlbumName() {
        return albumName;
    }

    /**
     * Takes the last path segment: "/sdcard/DCIM/Camera" gives "Camera". It returns "" when the
     * path is null, has no slash, has its only slash at index 0 ("/Camera"), or ends with a slash
     * ("/a/b/").
     */
    public String getAlbumNameFromOrginalFolderInGallery() {
        String albumName = "";
        if (originalFolderInGalleryPath == null) {
            return albumName;
        }

        int lastIdx = originalFolderInGalleryPath.lastIndexOf("/");
        if (lastIdx > 0) {
            albumName = originalFolderInGalleryPath.substring(lastIdx + 1, originalFolderInGalleryPath.length());
        }

        return albumName;
    }

    public String getFileType() {
        return fileType;
    }

    public int getId() {
        return id;
    }

    public long getLastModifyDated() {
        return last_modify_dated;
    }

    public String getName() {
        return name;
    }

    public String getOriginalFolderInGalleryPath() {
        return originalFolderInGalleryPath;
    }

    /**
     * Computed on each call from name by FileManager.getOldNameOfFileInVault, not stored.
     */
    public String getRealName() {
        return FileManager.getOldNameOfFileInVault(name);
    }

    public long getSize() {
        return size;
    }

    public long getTimeMoveVault() {
        return timeMoveVault;
    }

    public String getUri() {
        return uri;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAlbumName(String album) {
        albumName = album;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastModifyDated(long lastModifyDated) {
        this.last_modify_dated = lastModifyDated;
    }

    public void setName(String name) {

        this.name = name;
    }

    public void setOriginalFolderInGalleryPath(String originalFolderInGalleryPath) {
        this.originalFolderInGalleryPath = originalFolderInGalleryPath;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTimeMoveVault(long timeMoveVault) {
        this.timeMoveVault = timeMoveVault;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
