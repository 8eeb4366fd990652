/*
 * Starts view animations of two kinds. The slide helpers build a TranslateAnimation sized from the
 * view's current width or height, with a shared duration and fill-after, and the rest load XML
 * animations from resources. The paired helpers animate one view out while another comes in.
 */
package com.talsatra.app.locker.applock.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.talsatra.app.locker.applock.R;

public class MyAnimationUtils {
    /**
     * Duration in milliseconds shared by all four slide helpers; since the field is not final,
     * changing it affects each of them.
     */
    private static int sDurationAnimate = 200;

    public static void slideToRight(View view) {
        // Deltas are relative to the current position, so a 300 px wide view moves 300 px right,
        // just clear of its own bounds. The width is read at call time; before layout it is 0 and
        // nothing moves.
        TranslateAnimation animate = new TranslateAnimation(0, view.getWidth(), 0, 0);
        animate.setDuration(sDurationAnimate);
        // Fill-after keeps only the drawn end state; the view's layout position and touch area
        // stay where they were.
        animate.setFillAfter(true);
        view.startAnimation(animate);

    }

    public static void slideToLeft(View view) {
        // A negative width moves the view left by its full width.
        TranslateAnimation animate = new TranslateAnimation(0, -view.getWidth(), 0, 0);
        animate.setDuration(sDurationAnimate);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    public static void slideToTop(View view) {
        // A negative height moves the view up by its full height.
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, -view.getHeight());
        animate.setDuration(sDurationAnimate);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    public static void slideToBottom(View view) {
        // A positive height moves the view down by its full height.
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, view.getHeight());
        animate.setDuration(sDurationAnimate);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    public static void showToTop(Context context, View view) {
        // Each call loads a fresh Animation instance; an unknown resource id throws
        // Resources.NotFoundException.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_show_to_top);
        view.startAnimation(anim);
    }

    public static void showToTopFrom50Percent(Context context, View view) {
        // Same as showToTop, with a different animation resource.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_show_to_top_from_50);
        view.startAnimation(anim);
    }

    public static void hideToBottom(Context context, View view) {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_hide_to_bottom);
        view.startAnimation(anim);
    }

    public static void hideToBottomFrom50Percent(Context context, View view) {
        // Same as hideToBottom, with a different animation resource.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_hide_to_bottom_to_50);
        view.startAnimation(anim);
    }

    public static void startLeftToRight(Context context, View viewHide, View viewShow) {
        Animation leftToRight = AnimationUtils.loadAnimation(context, R.anim.anim_left_to_right_show);
        Animation rightToLeft = AnimationUtils.loadAnimation(context, R.anim.anim_right_to_left_hide);
        // Both animations start in the same call, so the outgoing and incoming views move
        // together.
        viewHide.startAnimation(rightToLeft);
        viewShow.startAnimation(leftToRight);

    }

    public static void startRightToLeft(Context context, View viewHide, View viewShow) {
        // Here the local named leftToRight holds the right-to-left show animation and rightToLeft
        // holds the left-to-right hide animation; viewHide still gets the hide animation and
        // viewShow the show animation.
        Animation leftToRight = AnimationUtils.loadAnimation(context, R.anim.anim_right_to_left_show);
        Animation rightToLeft = AnimationUtils.loadAnimation(context, R.anim.anim_left_to_right_hide);
        viewHide.startAnimation(rightToLeft);
        viewShow.startAnimation(leftToRight);

    }

    public static void leftToRightShow(Context context, View view) {
        // Uses the same resource as the incoming half of startLeftToRight.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_left_to_right_show);
        view.startAnimation(anim);
    }

    public static void rightToLeftHide(Context context, View view) {
        // Uses the same resource as the outgoing half of startLeftToRight.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_right_to_left_hide);
        view.startAnimation(anim);
    }

    // ALPHA ANIMATION FOR ALL VIEW CLICKABLE
    public static final AlphaAnimation ANIM_BTN_CLICKED = new AlphaAnimation(1f, 0.5f);


}
