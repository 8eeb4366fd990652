/*
 * Static helpers for naming, locating and sizing media kept in the app's private vault. Vault
 * paths are built under a dot-prefixed app folder on external storage. A file moved in gets a name
 * made of the current millis, a type prefix and its original name. Its album folder is named by
 * encoding the original gallery folder path, which getNameOrginalFolderInGallery reverses. The
 * remaining helpers sum directory sizes and format byte counts.
 */
package com.talsatra.app.locker.applock.ui.media.base;

import android.os.Environment;

import com.talsatra.app.locker.applock.ui.media.base.obj.MediaObj;
import com.talsatra.app.locker.applock.utils.MyTextUtils;

import java.io.File;
import java.text.DecimalFormat;

public class FileManager {
    public static final String PREFIX_TYPE_FILE = "MEDIAVLT";

    /**
     * For FILE_TYPE_PHOTO this gives _MEDIAVLT.photo_, the marker the vault scanners search for in
     * file names.
     */
    public static String getPrefixTypeFile(String fileType) {
        return "_" + PREFIX_TYPE_FILE + fileType + "_";
    }

    /**
     * Produces millis + prefix + name; a photo named cat.jpg becomes
     * <millis>_MEDIAVLT.photo_cat.jpg.
     */
    public static String newNameFileInVault(MediaObj mediaObj) {
        return System.currentTimeMillis() + getPrefixTypeFile(mediaObj.getFileType()) + mediaObj.getName();
    }

    public static String newNameFolderInVault(MediaObj mediaObj) {
        if (mediaObj == null) return "";

        return MyTextUtils.encodeStringToBase64(mediaObj.getOriginalFolderInGalleryPath());
    }

    public static String getNameOrginalFolderInGallery(String nameEncodeFolder) {
        return MyTextUtils.decodeBase64ToString(nameEncodeFolder);
    }

    /**
     * Recursively sums file lengths. A null or unlistable directory counts as 0.
     */
    public static long getDirSize(File dir) {
        long size = 0;
        if (dir != null && dir.listFiles() != null) {
            for (File file : dir.listFiles()) {
                if (file != null && file.isDirectory()) {
                    size += getDirSize(file);
                } else if (file != null && file.isFile()) {
                    size += file.length();
                }
            }
        }

        return size;
    }

    public static String getFileSizeKb(long size) {

        // Integer division truncates: 1536 bytes gives 1KB, and anything under 1024 gives 0KB.
        long valueProgress = size / 1024;//kb
        return valueProgress + "KB";
    }

    /**
     * Cuts at one past the first match of the photo prefix, else the video prefix, else the first
     * underscore. With no underscore indexOf gives -1 and the whole name is returned; abc_def
     * gives def.
     */
    public static String getOldNameOfFileInVault(String fileName) {
        int indexSubStr;
        if (fileName.contains(getPrefixTypeFile(FILE_TYPE_PHOTO))) {
            indexSubStr = fileName.indexOf(getPrefixTypeFile(FILE_TYPE_PHOTO));
        } else if (fileName.contains(getPrefixTypeFile(FILE_TYPE_VIDEO))) {
            indexSubStr = fileName.indexOf(getPrefixTypeFile(FILE_TYPE_VIDEO));
        } else {
            indexSubStr = fileName.indexOf("_");
        }

        return fileName.substring(indexSubStr + 1, fileName.length());
    }


    public static String pathAlbumMediaVaultFolder(String albumNameInVault, String mediaFolderName) {
        return pathPrivateVaultFolder("/dont_remove/.vault/" + albumNameInVault + "/" + mediaFolderName + "/");
    }

    public static String readableFileSize(long size) {
        if (size <= 0) return "0 Bytes";
        final String[] units = new String[]{"Bytes", "KB", "MB", "GB", "TB"};
        // digitGroups is the whole power of 1024 at or below size: 1536 gives floor(1.06) = 1, so
        // 1536/1024 prints as 1.5 KB.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        DecimalFormat mDecimalFormat = new DecimalFormat("#,##0.#");
        return mDecimalFormat.format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public static String pathPrivateVaultFolder() {
        return "" + Environment.getExternalStorageDirectory() + File.separator + ".com.talsatra.app.locker.applock";
    }

    public static String pathPrivateVaultFolder(String path) {
        return "" + Environment.getExternalStorageDirectory() + File.separator + ".com.talsatra.app.locker.applock" + path;
    }

    public static String pathDownloadFolderOfDevice() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        return dir.getAbsolutePath();
    }

    public static final String FILE_TYPE_PHOTO = ".photo";
    public static final String FILE_TYPE_VIDEO = ".video";
}
