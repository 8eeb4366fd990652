/*
 * Shows the app's MediaStore queries a fixed gallery of image and video rows for files the tests
 * write to external storage. register clears both static lists and installs the provider under the
 * "media" authority, so it should run before any addPhoto or addVideo call in a test. Each add
 * method writes a file and appends a row whose fields are in the same order as the cursor's
 * columns. query returns every row of one list, chosen by whether the URI path mentions video.
 */
package com.talsatra.app.locker.applock;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media as the app's MediaStore queries see it: files the test writes, listed by a
 * provider for the "media" authority.
 */
public class Gallery extends ContentProvider {
    /**
     * Static lists survive between tests in the same JVM, so register is what empties them.
     */
    private static final List<Object[]> IMAGES = new ArrayList<>();
    private static final List<Object[]> VIDEOS = new ArrayList<>();

    public static void register() {
        IMAGES.clear();
        VIDEOS.clear();
        Robolectric.setupContentProvider(Gallery.class, "media");
    }

    /**
     * Writes a real JPEG into a folder of the device's storage and lists it in its bucket.
     */
    public static File addPhoto(String bucket, String name) throws IOException {
        // A null bucket puts the file in an "unnamed" folder, but the row keeps null as its bucket
        // name.
        File file = new File(new File(Environment.getExternalStorageDirectory(), bucket == null ? "unnamed" : bucket), name);
        file.getParentFile().mkdirs();
        // A small 4x2 blue bitmap compressed to JPEG gives a real image file that decoders can
        // read.
        Bitmap bitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Row order matches the cursor columns: bucket, absolute path, id, display name. Ids are
        // 1-based positions, so the first photo gets "1" and the second "2".
        IMAGES.add(new Object[]{bucket, file.getAbsolutePath(), String.valueOf(IMAGES.size() + 1), name});
        return file;
    }

    public static File addVideo(String bucket, String name) throws IOException {
        File file = new File(new File(Environment.getExternalStorageDirectory(), bucket == null ? "unnamed" : bucket), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The video file is 1024 zero bytes. It exists on disk and has a size, but it holds no
            // video data.
            out.write(new byte[1024]);
        }
        VIDEOS.add(new Object[]{bucket, file.getAbsolutePath(), String.valueOf(VIDEOS.size() + 1), name});
        return file;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Projection, selection, arguments and sort order are all ignored, so every query gets
        // these four columns with rows in the order they were added.
        MatrixCursor cursor = new MatrixCursor(new String[]{"bucket_display_name", "_data", "_id", "_display_name"});
        for (Object[] row : uri.getPath().contains("video") ? VIDEOS : IMAGES) cursor.addRow(row);
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // Returning true reports that the provider started, which lets it be used.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
