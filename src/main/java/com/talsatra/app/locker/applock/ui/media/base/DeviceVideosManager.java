/*
 * Gathers video albums from the MediaStore video table and from the app's private vault folder,
 * following the same steps as the photo side but for VideoObj and VideoAlbum. The MediaStore route
 * turns each row into a VideoObj and groups rows by bucket display name. A bucket's first row
 * supplies the album id and cover URI. The vault route walks the vault tree breadth-first, keeps
 * files whose names mark them as videos, rebuilds each VideoObj from its path and stored name, and
 * groups them by album name. Results are returned as a Vector or delivered through
 * GetAlbumMediaResults.
 */
package com.talsatra.app.locker.applock.ui.media.base;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.talsatra.app.locker.applock.ui.media.base.obj.VideoAlbum;
import com.talsatra.app.locker.applock.ui.media.base.obj.VideoObj;
import com.talsatra.app.locker.applock.utils.AppLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Vector;

public class DeviceVideosManager {
    public static final String TAG = "DeviceVideosManager";

    /**
     * Dùng ContentProvider query get Album và Video
     */
    public static Vector<VideoAlbum> getAlbumAndVideoByContentResolver(Context context) {
        // albums and names are kept in step: a bucket name enters names exactly when its album is
        // appended. So names.contains tells whether this row needs a new album.
        final Vector<VideoAlbum> albums = new Vector<>();
        Vector<String> names = new Vector<>();
        VideoObj videoObj;
        VideoAlbum videoAlbum;

        final String[] columns = {MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME};
        Uri uri = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        AppLogger.d("uri video: " + uri);

        // With no selection, arguments or sort order, every external video row is returned in the
        // provider's default order.
        final Cursor cursor = context.getContentResolver().query(
                uri,
                columns,
                null,
                null,
                null);


        if (cursor != null) {
            Log.i(TAG, " query count=" + cursor.getCount());
        }

        // A null or empty cursor yields an empty vector.
        if (cursor != null && cursor.getCount() > 0) {
            Log.i(TAG, " query count=" + cursor.getCount());

            if (cursor.moveToFirst()) {
                String bucketName;
                String data;
                String videoId;
                String fileName;

                int bucketNameColumn = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);

                int dataColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);

                int videoIdColumn = cursor.getColumnIndex(MediaStore.Video.Media._ID);

                int fileNameColumn = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);

                do {
                    // Get the field values
                    bucketName = cursor.getString(bucketNameColumn);

                    data = cursor.getString(dataColumn);

                    videoId = cursor.getString(videoIdColumn);

                    fileName = cursor.getString(fileNameColumn);

                    // Logs the raw row as bucket|path|id|name before any object is built.
                    AppLogger.d(bucketName + "|" + data + "|" + videoId + "|" + fileName);


                    videoObj = new VideoObj();
                    videoObj.setAlbumName(bucketName);
                    videoObj.setUri(data);

                    AppLogger.d("setOriginalFolderInGalleryPath: " + new File(data).getParentFile().getAbsolutePath());
                    // The album's source folder is the parent of the DATA path, e.g.
                    // /v/Movies/clip.mp4 gives /v/Movies.
                    videoObj.setOriginalFolderInGalleryPath(new File(data).getParentFile().getAbsolutePath());

                    // The _ID column is read as text and parsed into an Integer here.
                    videoObj.setId(Integer.valueOf(videoId));
                    videoObj.setName(fileName);


                    // Grouping is by display name alone, so two folders with the same name merge
                    // into one album.
                    if (names.contains(bucketName)) {
                        for (VideoAlbum album : albums) {
                            if (TextUtils.equals(album.getName(), bucketName)) {
                                videoAlbum = album;
                                videoAlbum.getAlbumVideos().add(videoObj);
                                Log.i(TAG, "A video was added to album => " + bucketName);
                                break;
                            }
                        }
                    } else {
                        videoAlbum = new VideoAlbum();
                        Log.i(TAG, "A new album was created => " + bucketName);

                        // set album info base on first video
                        videoAlbum.setId(videoObj.getId());
                        videoAlbum.setName(bucketName);
                        videoAlbum.setCoverUri(videoObj.getUri());
                        videoAlbum.getAlbumVideos().add(videoObj); // add first video
                        Log.i(TAG, "A video was added to album => " + bucketName);
                        albums.add(videoAlbum);
                        names.add(bucketName);
                    }
                } while (cursor.moveToNext());
            }
        }
        // Closed once after the loop, whether or not any rows were read.
        if (cursor != null) cursor.close();


        return albums;
    }

    /**
     * Breadth-first walk: directories are queued for listing, and only non-directory entries that
     * pass thisIsVideoFile are collected. A null root or a failed root listing yields an empty
     * list.
     */
    private static ArrayList<File> getAllVideoFileInVault(File root) {
        ArrayList<File> retval;
        if (root != null && root.listFiles() != null) {
            retval = new ArrayList<File>();
            Queue<File> videoQueue = new LinkedList<File>();
            File actual = root;
            videoQueue.addAll(Arrays.asList(actual.listFiles()));
            while (!videoQueue.isEmpty()) {
                actual = videoQueue.remove();
                if (actual.isDirectory()) {
                    videoQueue.addAll(Arrays.asList(actual.listFiles()));
                } else {
                    if (thisIsVideoFile(actual)) {
                        retval.add(actual);
                    }
                }
            }

            AppLogger.d("getAllVideoFileInVault: " + retval.size());
        } else {
            retval = new ArrayList<File>();
        }
        return retval;
    }


    public static Vector<VideoAlbum> getVideoAlbumsInDevice(Context context) {
        return DeviceVideosManager.getAlbumAndVideoByContentResolver(context);
    }

    /**
     * Synchronous: queries on the calling thread. It then calls emptyAlbumMedia when nothing was
     * found, or getAlbumMediaSuccess with all albums.
     */
    public static void getVideoAlbumsInDevice(Context context, GetAlbumMediaResults getAlbumMediaResults) {
        Vector<VideoAlbum> albums = DeviceVideosManager.getAlbumAndVideoByContentResolver(context);

        if (albums == null || albums.isEmpty()) {
            getAlbumMediaResults.emptyAlbumMedia();
        } else {
            getAlbumMediaResults.getAlbumMediaSuccess(albums);
        }
    }

    public static Vector<VideoAlbum> getVideoAlbumsInPrivateVault() {

        Vector<VideoAlbum> vectorReturned = new Vector<>();

        // Scans from the same dont_remove/.vault root the photo scan uses, so the file-name check
        // is what separates videos from photos.
        File videoFolder = new File(FileManager.pathPrivateVaultFolder("/dont_remove/.vault/"));

        if (videoFolder != null) {
            ArrayList<File> vaultVideos = getAllVideoFileInVault(videoFolder);

            // Null results from getVideoObjByFile are dropped. A video is added to each album with
            // an equal name. Otherwise it opens a new album with itself as cover, so the first
            // file found in traversal order becomes the cover.
            for (File f : vaultVideos) {
                VideoObj video = getVideoObjByFile(f);
                if (video != null) {
                    boolean existAlbum = false;
                    for (VideoAlbum album : vectorReturned) {
                        if (album.getName().equals(video.getAlbumName())) {
                            album.addVideoToAlbums(video);
                            existAlbum = true;
                        }
                    }
                    if (!existAlbum) {
                        VideoAlbum album = new VideoAlbum();
                        album.setName(video.getAlbumName());
                        album.addVideoToAlbums(video);
                        album.setCoverUri(video.getUri());
                        vectorReturned.add(album);
                    }
                }
            }
        }

        return vectorReturned;
    }

    private static VideoObj getVideoObjByFile(File videoFile) {
        VideoObj video = null;
        try {
            video = new VideoObj();
            video.setUri(videoFile.getAbsolutePath());//video uri = path

            AppLogger.d("getPhoto video.getUri: " + video.getUri());

            String parentPath = videoFile.getParentFile().getAbsolutePath();
            AppLogger.d("getPhoto parentPath: " + parentPath);
            String albumDirectoryInVault = new File(parentPath).getParentFile().getAbsolutePath();
            AppLogger.d("getPhoto albumDirectoryInVault: " + albumDirectoryInVault);
            // Keeps the text after the last slash, so /v/.vault/enc1 gives enc1.
            String nameAlbumOriginalEncode = albumDirectoryInVault.substring(albumDirectoryInVault.lastIndexOf("/") + 1, albumDirectoryInVault.length());
            AppLogger.d("getPhoto nameAlbumOriginalEncode: " + nameAlbumOriginalEncode);
            String nameAlbumOriginal = FileManager.getNameOrginalFolderInGallery(nameAlbumOriginalEncode);

            video.setOriginalFolderInGalleryPath(nameAlbumOriginal);

            AppLogger.d("getPhoto getOldFolderNameInGallery: " + video.getOriginalFolderInGalleryPath());

            video.setAlbumName(video.getAlbumNameFromOrginalFolderInGallery());


            String name = videoFile.getName();
            // The stored name carries the time and type prefix added on the way in.
            // getOldNameOfFileInVault keeps what follows the start of that prefix.
            video.setName(FileManager.getOldNameOfFileInVault(name));
            AppLogger.d("getPhoto name video: " + name + " | " + video.getName());

            video.setSize(videoFile.length());

            video.setLastModifyDated(videoFile.lastModified());

        } catch (Exception e) {
            AppLogger.d("getPhotoObjByFile: " + e.getMessage());
            video = null;
        }

        return video;
    }

    /**
     * Matches names that contain the video type prefix or end in one of the listed extensions.
     * Extensions count only in all-lowercase or all-uppercase form, so clip.Mp4 without the prefix
     * is rejected.
     */
    private static boolean thisIsVideoFile(File file) {
        String name = file.getName();
        boolean flag = false;
        if (name.contains(FileManager.getPrefixTypeFile(FileManager.FILE_TYPE_VIDEO)) ||
                name.endsWith(".3gp") || name.endsWith(".3GP")
                || name.endsWith(".mp4") || name.endsWith(".MP4")
                || name.endsWith(".webm") || name.endsWith(".WEBM")
                || name.endsWith(".mkv") || name.endsWith(".MKV")
                || name.endsWith(".ts") || name.endsWith(".TS")
                || name.endsWith(".mov") || name.endsWith(".MOV")
                || name.endsWith(".avi") || name.endsWith(".AVI")
                ) {
            flag = true;
        }
        return flag;
    }
}
