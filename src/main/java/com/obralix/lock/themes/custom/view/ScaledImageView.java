package com.obralix.lock.themes.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that scales its picture to fit inside its bounds.
 */
public class ScaledImageView extends ImageView {

    public ScaledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
