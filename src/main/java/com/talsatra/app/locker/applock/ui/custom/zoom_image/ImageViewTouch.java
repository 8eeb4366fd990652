package com.talsatra.app.locker.applock.ui.custom.zoom_image;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The vault viewer's zoomable photo: pinch and double tap zoom, drag pans.
 */
public class ImageViewTouch extends it.sephiroth.android.library.imagezoom.ImageViewTouch {

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
