/*
 * A ten-key photo keypad that records which keys are pressed and reports the entry to its
 * listeners. The constructor inflates the layout and wires each image key to its own index.
 * setPhotos loads a downsampled photo onto each key. Every press is appended to one shared list:
 * listeners hear a start on the first press, the running length on every press, and the joined key
 * list once four keys are in. reset must be called to empty the list before the next entry.
 */
package com.obralix.lock.themes.custom.diy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obralix.lock.themes.R;
import com.obralix.lock.themes.custom.OnPasswordListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The DIY keypad: ten keys showing the user's ten photos. Like PasscodeView, it reports the
 * pressed key indexes once four keys are pressed, for example "[1, 2, 3, 4]".
 */
public class DiyView extends RelativeLayout {
    private static final int LIMIT_PASSCODE_LENGTH = 4;
    private static final int PHOTO_SIZE = 200;
    private final int[] imgIds = {R.id.img_diy_view_photo_0, R.id.img_diy_view_photo_1,
            R.id.img_diy_view_photo_2, R.id.img_diy_view_photo_3, R.id.img_diy_view_photo_4,
            R.id.img_diy_view_photo_5, R.id.img_diy_view_photo_6, R.id.img_diy_view_photo_7,
            R.id.img_diy_view_photo_8, R.id.img_diy_view_photo_9};
    private final ArrayList<OnPasswordListener> passwordListeners = new ArrayList<>();
    private final ArrayList<Integer> pressedNumbers = new ArrayList<>();
    private final ImageView[] mImgPhotos = new ImageView[imgIds.length];

    public DiyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_diy_view, this);
        for (int i = 0; i < imgIds.length; i++) {
            // The loop variable can't be captured by the anonymous listener, so each key gets its
            // own final copy of its index.
            final int index = i;
            mImgPhotos[i] = (ImageView) findViewById(imgIds[i]);
            mImgPhotos[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickNumber(index);
                }
            });
        }
    }

    /**
     * Puts the photo files on the keys in order; keys without a readable photo keep their
     * placeholder.
     */
    public void setPhotos(List<String> paths) {
        // Stops at whichever runs out first, so extra paths are ignored and missing ones leave the
        // later keys untouched.
        for (int i = 0; i < imgIds.length && i < paths.size(); i++) {
            Bitmap bitmap = decodeThumbnail(paths.get(i));
            if (bitmap != null) mImgPhotos[i].setImageBitmap(bitmap);
        }
    }

    private Bitmap decodeThumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the photo's width and height into options and allocates no
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Keeps doubling while one more halving still leaves both sides at least PHOTO_SIZE; e.g.
        // 1600x900: 800/450 pass → 2, 400/225 pass → 4, 200/112 fails → stays 4, so about 400x225
        // is decoded.
        while (options.outWidth / (sampleSize * 2) >= PHOTO_SIZE && options.outHeight / (sampleSize * 2) >= PHOTO_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // Returns null when the file can't be decoded, and setPhotos then skips that key.
        return BitmapFactory.decodeFile(path, options);
    }

    private void onClickNumber(int index) {
        // Only the first press after construction or reset counts as a start.
        if (pressedNumbers.isEmpty()) {
            for (OnPasswordListener listener : passwordListeners) {
                listener.onPasswordStart();
            }
        }
        pressedNumbers.add(index);
        for (OnPasswordListener listener : passwordListeners) {
            listener.onPasswordInput(pressedNumbers.size());
        }
        // Uses equality, so the entry is reported once; a fifth press without reset still grows
        // the list and reports length 5, but reports no password.
        if (pressedNumbers.size() == LIMIT_PASSCODE_LENGTH) {
            for (OnPasswordListener listener : passwordListeners) {
                // ArrayList.toString gives the "[a, b, c, d]" form, so that text is the password.
                listener.onPasswordDetected(pressedNumbers.toString());
            }
        }
    }

    public void addOnPasswordListener(OnPasswordListener listener) {
        passwordListeners.add(listener);
    }

    public void reset() {
        // Clears only the presses; listeners stay registered.
        pressedNumbers.clear();
    }
}
