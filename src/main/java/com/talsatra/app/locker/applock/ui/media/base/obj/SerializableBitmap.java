/*
 * Lets a Bitmap pass through Java serialization by writing it as PNG bytes and decoding those
 * bytes back on read.
 */
package com.talsatra.app.locker.applock.ui.media.base.obj;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableBitmap implements Serializable {
    private Bitmap bitmap;

    public SerializableBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Collects bytes until read returns -1, the end of this object's written data, then decodes
     * them. Unreadable or empty data yields a null bitmap.
     */
    private void readObject(ObjectInputStream oi) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        int data;
        while (true) {
            data = oi.read();

            if (data != -1) {
                bos.write(data);
            } else {
                break;
            }
        }

        byte[] image = bos.toByteArray();

        bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
    }

    /**
     * PNG is lossless, so the quality argument 0 does not reduce quality. If compress fails
     * nothing is written, and reading back gives a null bitmap.
     */
    private void writeObject(ObjectOutputStream oo) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        boolean compressStatus = bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
        byte[] image = bos.toByteArray();

        if (compressStatus) {
            oo.write(image, 0, image.length);
        }
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }
}
