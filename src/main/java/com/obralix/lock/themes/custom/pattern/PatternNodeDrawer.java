/*
 * Draws one node of the unlock-pattern grid as a bitmap icon centred on a fixed point. The owning
 * view calls setNodeState with a tag from 0 to 5. The tag picks a colour from DEFAULT_STATE_COLORS
 * for the paints. When the pattern-visible preference is on, the tag also chooses between the idle
 * and active icons that draw paints.
 */
package com.obralix.lock.themes.custom.pattern;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import com.obralix.lock.themes.data.preference.PreferencesThemeHelper;

public class PatternNodeDrawer extends Drawable {

    /**
     * Indexed by the state tag passed to setNodeState; tag 5 is never looked up there, because
     * that tag keeps the previous colour.
     */
    public static final int[] DEFAULT_STATE_COLORS = new int[]{
            0x22999999, // tag 0: no movement (default)
            0xFF00CC00, // tag 1: movement
            0xFF00CCCC, // tag 2
            0xFF1111FF, // tag 3: user entered pattern correctly
            0xFFDD1111, // tag 4: user entered pattern incorrectly
            0xFF999999 // tag 5: keeps the current state color
    };

    /**
     * Index 2 is the fill colour of the oval circle built in the constructor for animatable nodes.
     */
    public static final int[] DEFAULT_CIRCLE_COLORS = new int[]{
            PatternNodeDrawer.DEFAULT_STATE_COLORS[0],
            0,
            0x22FFFFFF,
    };

    protected Point center;
    protected int stateColor;
    protected Paint paint;
    protected int nodeState;
    protected float progress;

    protected float outerRadius;
    protected float innerRadius;
    protected float glowRadius;
    ShapeDrawable circle;
    float size;
    Context context;

    private Resources mThemeResouces;
    private Bitmap mBitmapIcon;
    private Bitmap mIdleIconBitmap;
    private Bitmap mActiveIconBitmap;
    private final Paint mBitmapPaint;

    public PatternNodeDrawer(Context context, Resources resources, float size, Point center,
                             boolean animatable, int iconId, int activeIconId) {
        this.center = center;
        mThemeResouces = resources;

        nodeState = 0;
        progress = Float.NaN;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        this.context = context;
        this.size = size;
        // decode the idle and active node icons
        mIdleIconBitmap = BitmapFactory.decodeResource(mThemeResouces, iconId);
        mActiveIconBitmap = BitmapFactory.decodeResource(mThemeResouces, activeIconId);

        // The circle's radius is a tenth of size, truncated to an int. For example, size 75 gives
        // 7.5, stored as 7, so the bounds span 14 pixels around the centre.
        int radius = (int) (0.2f * size / 2);
        // circle exists only when animatable is true, and setNodeState writes to its paint, so
        // nodes that receive state changes must be built as animatable.
        if (animatable) {
            circle = new ShapeDrawable(new OvalShape());
            circle.setBounds(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
            Paint paint = circle.getPaint();
            paint.setColor(DEFAULT_CIRCLE_COLORS[2]);
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        }
        outerRadius = 0.9f * (size / 2) / 2;
        innerRadius = 0.6f * (size / 2) / 2;
        glowRadius = 0.3f * (size / 2) / 2;

        mBitmapPaint = new Paint();
        // Every node starts with the idle icon, matching nodeState 0.
        mBitmapIcon = mIdleIconBitmap;
        mBitmapPaint.setColor(Color.RED);
    }

    @Override
    public void draw(Canvas canvas) {
        // Both offsets use half the bitmap's width. For example, a 60-pixel-wide icon at centre
        // (100,100) is drawn from (70,70).
        float width = (float) (mBitmapIcon.getWidth() / 2.0);
        canvas.drawBitmap(mBitmapIcon, center.x - width, center.y - width, mBitmapPaint);
    }

    public Point getCenter() {
        return center;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    public void setNodeState(int state) {
        int tmpColor = stateColor;
        // Tag 5 keeps the current colour, so stateColor keeps what the last other tag set, or 0 if
        // no other tag has been set yet.
        if (state != 5) {
            tmpColor = DEFAULT_STATE_COLORS[state];
        }
        stateColor = tmpColor;

        circle.getPaint().setColor(tmpColor);
        paint.setColor(tmpColor);
        nodeState = state;

        // The preference is read on every call, so a change shows at the next state change. While
        // it is off, every state shows the idle icon.
        if (PreferencesThemeHelper.getInstance(context).isPatternVisibleOnDrawing()) {
            if (state == 0) {
                mBitmapIcon = mIdleIconBitmap;
            } else {
                mBitmapIcon = mActiveIconBitmap;
            }
        } else {
            mBitmapIcon = mIdleIconBitmap;
        }
    }
}
