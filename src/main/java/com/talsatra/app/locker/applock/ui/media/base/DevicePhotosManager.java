/*
 * Builds photo albums from two sources: the device's MediaStore image table and the files under
 * the app's private vault folder. The MediaStore path reads one row per image into a Photo and
 * groups rows by bucket display name. The first row of each bucket gives the album's id and cover.
 * The vault path walks the vault tree breadth-first, keeps files that look like images, rebuilds a
 * Photo from each file's path and name, and groups them by album name. The public entry points
 * return the albums as a Vector or hand them to a GetAlbumMediaResults callback.
 */
package com.talsatra.app.locker.applock.ui.media.base;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.talsatra.app.locker.applock.ui.media.base.obj.Photo;
import com.talsatra.app.locker.applock.ui.media.base.obj.PhotoAlbum;
import com.talsatra.app.locker.applock.utils.AppLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Vector;

public class DevicePhotosManager {

    public static final String TAG = "DevicePhotosManager";

    /**
     * Dùng ContentProvider query get Album và Photo
     */
    public static Vector<PhotoAlbum> getAlbumAndPhotosByContentResolver(Context context) {
        // albums and names grow together, because a bucket name is added to names exactly when its
        // album is appended. A contains check on names therefore decides between appending to an
        // existing album and creating a new one.
        final Vector<PhotoAlbum> albums = new Vector<>();
        Vector<String> names = new Vector<>();
        Photo photo;
        PhotoAlbum myAlbum;


        final String[] columns = {MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME};

        Uri uri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        AppLogger.d("uri image: " + uri);

        // No selection, arguments or sort order are passed, so every image row under the external
        // content URI comes back in the provider's default order.
        final Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null);

        if (cursor != null) {
            Log.i("DeviceImageManager", " query count=" + cursor.getCount());
        }
        // A null or empty cursor yields an empty vector.
        if (cursor != null && cursor.getCount() > 0) {
            Log.i("DeviceImageManager", " query count=" + cursor.getCount());
            if (cursor.moveToFirst()) {
                String bucketName;
                String data;
                String imageId;
                String fileName;

                int bucketNameColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int imageIdColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                int fileNameColumn = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);

                do {
                    // Get the field values
                    bucketName = cursor.getString(bucketNameColumn);
                    data = cursor.getString(dataColumn);
                    imageId = cursor.getString(imageIdColumn);
                    fileName = cursor.getString(fileNameColumn);

                    photo = new Photo();
                    photo.setAlbumName(bucketName);
                    photo.setUri(data);

                    AppLogger.d("photo uri: " + photo.getUri());
                    AppLogger.d("setOriginalFolderInGalleryPath: " + new File(data).getParentFile().getAbsolutePath());
                    // The gallery folder is the parent directory of the DATA path, e.g.
                    // /v/DCIM/Camera/a.jpg gives /v/DCIM/Camera.
                    photo.setOriginalFolderInGalleryPath(new File(data).getParentFile().getAbsolutePath());

                    photo.setId(Integer.valueOf(imageId));

                    AppLogger.d("photo id: " + photo.getId() + "|" + photo.getUri());
                    photo.setName(fileName);


                    // Buckets are matched by display name only, so folders in different places
                    // sharing a name end up in one album. TextUtils.equals also lets a null bucket
                    // name match an album named null.
                    if (names.contains(bucketName)) {
                        for (PhotoAlbum album : albums) {
                            if (TextUtils.equals(album.getName(), bucketName)) {
                                myAlbum = album;
                                myAlbum.getAlbumPhotos().add(photo);
                                Log.i("DeviceImageManager", "A photo was added to album => " + bucketName);
                                break;
                            }
                        }
                    } else {
                        myAlbum = new PhotoAlbum();
                        Log.i("DeviceImageManager", "A new album was created => " + bucketName);

                        // set album info base on first photo
                        myAlbum.setId(photo.getId());
                        myAlbum.setName(bucketName);
                        myAlbum.setCoverUri(photo.getUri());
                        myAlbum.getAlbumPhotos().add(photo); // add first photo
                        Log.i("DeviceImageManager", "A photo was added to album => " + bucketName);
                        albums.add(myAlbum);
                        names.add(bucketName);
                    }
                } while (cursor.moveToNext());
            }
        }
        // Closed once after the loop, including when the cursor held no rows.
        if (cursor != null) cursor.close();

        return albums;
    }

    /**
     * Returns every image-like file below root at any depth, found breadth-first. Directories are
     * only searched, never returned. A null root or one whose listing fails gives an empty list.
     */
    private static ArrayList<File> getAllFilePhotoInVault(File root) {
        ArrayList<File> retval;
        if (root != null && root.listFiles() != null) {
            retval = new ArrayList<File>();
            Queue<File> theQueue = new LinkedList<File>();
            File actual = root;
            theQueue.addAll(Arrays.asList(actual.listFiles()));
            while (!theQueue.isEmpty()) {
                actual = theQueue.remove();
                if (actual.isDirectory()) {
                    theQueue.addAll(Arrays.asList(actual.listFiles()));
                } else {
                    if (thisIsImageFile(actual)) {
                        retval.add(actual);
                    }
                }
            }
        } else {
            retval = new ArrayList<File>();
        }
        return retval;
    }

    public static Vector<PhotoAlbum> getPhotoAlbumsInDevice(Context context) {
        return DevicePhotosManager.getAlbumAndPhotosByContentResolver(context);
    }

    /**
     * Runs the query synchronously on the calling thread. It then reports emptyAlbumMedia when
     * there are no albums or getAlbumMediaSuccess with the full vector, so the callback must be
     * non-null.
     */
    public static void getPhotoAlbumsInDevice(Context context, GetAlbumMediaResults getAlbumMediaResults) {
        Vector<PhotoAlbum> albums = DevicePhotosManager.getAlbumAndPhotosByContentResolver(context);

        if (albums == null || albums.isEmpty()) {
            getAlbumMediaResults.emptyAlbumMedia();
        } else {
            getAlbumMediaResults.getAlbumMediaSuccess(albums);
        }
    }

    public static Vector<PhotoAlbum> getPhotoAlbumsInPrivateVault() {
        Vector<PhotoAlbum> vectorReturned = new Vector<>();

        // The vault root is the dont_remove/.vault folder inside the app's folder on external
        // storage. Media files sit two levels below it.
        File photoFolder = new File(FileManager.pathPrivateVaultFolder("/dont_remove/.vault/"));

        if (photoFolder != null) {
            ArrayList<File> vaultPhotos = getAllFilePhotoInVault(photoFolder);

            // Files that getPhotoObjByFile cannot parse come back null and are skipped. A photo
            // joins every album whose name equals its album name. Otherwise it starts a new album
            // with itself as cover, so the cover is the first photo met in traversal order.
            for (File f : vaultPhotos) {
                Photo photo = getPhotoObjByFile(f);
                if (photo != null) {
                    boolean existAlbum = false;
                    for (PhotoAlbum album : vectorReturned) {
                        if (album.getName().equals(photo.getAlbumName())) {
                            album.addPhotoToAlbums(photo);
                            existAlbum = true;
                        }
                    }
                    if (!existAlbum) {
                        PhotoAlbum album = new PhotoAlbum();
                        album.setName(photo.getAlbumName());
                        album.addPhotoToAlbums(photo);
                        album.setCoverUri(photo.getUri());
                        vectorReturned.add(album);
                    }
                }
            }
        }
        return vectorReturned;
    }

    private static Photo getPhotoObjByFile(File photoFile) {
        Photo photo = null;
        try {
            photo = new Photo();
            photo.setUri(photoFile.getAbsolutePath());//photo uri = path

            AppLogger.d("getPhoto video.getUri: " + photo.getUri());

            String parentPath = photoFile.getParentFile().getAbsolutePath();
            AppLogger.d("getPhoto parentPath: " + parentPath);
            String albumDirectoryInVault = new File(parentPath).getParentFile().getAbsolutePath();
            AppLogger.d("getPhoto albumDirectoryInVault: " + albumDirectoryInVault);
            // Keeps the text after the last slash, i.e. the directory's own name; for
            // /v/.vault/enc1 the result is enc1.
            String nameAlbumOriginalEncode = albumDirectoryInVault.substring(albumDirectoryInVault.lastIndexOf("/") + 1, albumDirectoryInVault.length());
            AppLogger.d("getPhoto nameAlbumOriginalEncode: " + nameAlbumOriginalEncode);
            String nameAlbumOriginal = FileManager.getNameOrginalFolderInGallery(nameAlbumOriginalEncode);

            photo.setOriginalFolderInGalleryPath(nameAlbumOriginal);

            AppLogger.d("getPhoto getOldFolderNameInGallery: " + photo.getOriginalFolderInGalleryPath());

            photo.setAlbumName(photo.getAlbumNameFromOrginalFolderInGallery());


            String name = photoFile.getName();
            // The stored name carries the time and type prefix added when the file was moved in.
            // getOldNameOfFileInVault keeps the part after the start of that prefix.
            photo.setName(FileManager.getOldNameOfFileInVault(name));
            AppLogger.d("getPhoto name: " + name + " | " + photo.getName());

            photo.setSize(photoFile.length());

            photo.setLastModifyDated(photoFile.lastModified());

        } catch (Exception e) {
            AppLogger.d("getPhotoObjByFile: " + e.getMessage());
            photo = null;
        }

        return photo;
    }

    /**
     * A file counts as an image if its name contains the photo type prefix or ends with one of the
     * listed suffixes. The suffix checks are case-sensitive, so A.JPG without the prefix is not
     * matched.
     */
    private static boolean thisIsImageFile(File file) {
        String name = file.getName();
        boolean flag = false;
        if (name.contains(FileManager.getPrefixTypeFile(FileManager.FILE_TYPE_PHOTO)) ||
                name.endsWith(".png")
                || name.endsWith(".jpg")
                || name.endsWith(".jpeg")
                || name.endsWith(".gif")
                || name.endsWith(".bmp")
                || name.endsWith("webp")) {
            flag = true;
        }

        return flag;
    }
}
