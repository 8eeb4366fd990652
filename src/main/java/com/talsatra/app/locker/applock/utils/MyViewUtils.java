/*
 * Static helpers used across the app's screens: fragment and dialog transactions on an
 * AppCompatActivity's support fragment manager, image loading into ImageViews through Picasso or
 * Glide, keyboard and password-field toggles, dp/px conversion, and intents for the dialer, the
 * store and the settings screens. Most loaders that take a path add a "file:" prefix so Picasso
 * reads a local file. The "WithRefreshFlag" methods only pick between a cached loader and its
 * NO_CACHE twin. The only shared mutable state is lastClickTime, which isFastDoubleClick reads and
 * updates.
 */
package com.talsatra.app.locker.applock.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.media.base.obj.Photo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

public class MyViewUtils {

    /**
     * Elapsed-realtime millis of the last click that isFastDoubleClick accepted. It is shared by
     * every caller. It starts at 0, so the first call is accepted unless the device has been up
     * for under 500 ms.
     */
    private static long lastClickTime = 0;

    /**
     * Adds the fragment on top of whatever is already in the container and records the transaction
     * on the back stack under the tag, so Back pops this fragment. commit() is asynchronous, so
     * the fragment is not attached when this returns.
     */
    public static void addFragmentToBackStack(AppCompatActivity appCompatActivity, int layoutId,
            Fragment fragment,
            String tagFragment) {
        FragmentTransaction fragmentTransaction = appCompatActivity.getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.add(layoutId, fragment);
        fragmentTransaction.addToBackStack(tagFragment);

        fragmentTransaction.commit();
    }

    /**
     * Same add as addFragmentToBackStack but with no back-stack entry, so Back does not undo it
     * and earlier fragments stay underneath.
     */
    public static void addFragmentToForeGround(AppCompatActivity appCompatActivity, int layoutId,
            Fragment fragment) {
        FragmentTransaction fragmentTransaction = appCompatActivity.getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.add(layoutId, fragment);

        fragmentTransaction.commit();
    }

    /**
     * A null or empty number does nothing. ACTION_DIAL only opens the dialer with the number
     * filled in; the user still has to place the call.
     */
    public static void dialCallPhone(Context context, String numberPhone) {
        if (!TextUtils.isEmpty(numberPhone)) {
            Intent callIntent = new Intent();
            callIntent.setAction(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + numberPhone));
            context.startActivity(callIntent);
        }
    }

    /**
     * Reflects into the private mShiftingMode field of the support library's menu view, the
     * BottomNavigationView's first child. If that field is absent, the exception is logged and the
     * items are left in shifting mode.
     */
    public static void disableShiftMode(BottomNavigationView view) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            // Restores the accessibility flag on the Field object once the value is written.
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                // Each child is cast to BottomNavigationItemView. Re-setting the checked state
                // afterwards makes every item redraw with the new non-shifting layout.
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                //noinspection RestrictedApi
                item.setShiftingMode(false);
                // set once again checked value, so view will be updated

                //noinspection RestrictedApi
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
            Log.e("disableShiftMode", "Unable to get shift mode field");
        } catch (IllegalAccessException e) {
            Log.e("disableShiftMode", "Unable to change value of shift mode");
        }
    }

    /**
     * Scales by the display density. For example, with density 2 and dp 8 the result is 8 * 2 =
     * 16 px, rounded to the nearest int.
     */
    public static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return Math.round(dp * displayMetrics.density);
    }

    /**
     * The bitmap is compressed fully in memory. quality is a 0–100 hint that lossless formats such
     * as PNG ignore. Base64.DEFAULT wraps the output with line breaks, so callers that need a
     * single-line string must strip them.
     */
    public static String encodeToBase64(Bitmap bitmap, Bitmap.CompressFormat compressFormat,
            int quality) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(compressFormat, quality, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();

        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Hides the keyboard attached to the view's window. Making the view unfocusable drops its
     * focus and cursor. Setting it focusable in touch mode again lets a later tap refocus it.
     */
    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.setFocusable(false);
        view.setFocusableInTouchMode(true);
    }

    public static void hideShowFabEditWhenScrollRview(RecyclerView recyclerView,
            final FloatingActionButton fabEdit) {
        // A positive dy means the list moved toward later items, which hides the button; a
        // negative dy shows it. dy == 0, as on a layout pass, leaves it alone. The isShown checks
        // avoid restarting the hide/show animation on every scroll event.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    if (fabEdit.isShown()) {
                        fabEdit.hide();
                    }
                } else if (dy < 0) {
                    if (!fabEdit.isShown()) {
                        fabEdit.show();
                    }
                }
            }
        });
    }

    /**
     * A call within 500 ms of the last accepted click is reported as a double click and does not
     * move the reference time. Example: accepted at 1000, a call at 1300 gives 300 and returns
     * true, keeping 1000; a call at 1600 gives 600, returns false and stores 1600. A difference of
     * exactly 0 is accepted.
     */
    public static boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        if (0 < (time - lastClickTime) && (time - lastClickTime) < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean isMaskedPassword(EditText editText) {
        // The value showHidePassWord sets. Any other combination counts as unmasked.
        return editText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * replace removes every fragment currently in the container before adding this one, and
     * nothing is put on the back stack.
     */
    public static void loadFragmentToForeGround(AppCompatActivity appCompatActivity, int layoutId,
            Fragment fragment) {
        FragmentTransaction fragmentTransaction = appCompatActivity.getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.replace(layoutId, fragment);

        fragmentTransaction.commit();
    }

    /**
     * res is a drawable resource id. fit() waits for the ImageView to be laid out and scales to
     * its size, and centerCrop fills it by cropping the overflow.
     */
    public static void loadImage(Context context, int res, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        Picasso.with(context)
                .load(res)
                .centerCrop()
                .fit()
                .into(imageView);
    }

    /**
     * Null photo, context or view returns without loading.
     */
    public static void loadPhoto(Context context, Photo photo, ImageView imageView) {
        if (photo == null || context == null || imageView == null) {
            return;
        }
        // A rotation of 0 or more is applied in degrees without fit or crop, so the image decodes
        // at full size. Any value of -1 or less skips rotation and uses fit plus centerCrop.
        if (photo.getRotation() > -1) {
            Picasso.with(context)
                    .load("file:" + photo.getUri())
                    .rotate(photo.getRotation())
                    .into(imageView);
        } else {
            Picasso.with(context)
                    .load("file:" + photo.getUri())
                    .centerCrop()
                    .fit()
                    .into(imageView);
        }
    }

    /**
     * link is a local file path. Null or empty links, as judged by MyTextUtils.isEmpty, return
     * without touching the view.
     */
    public static void loadPhoto(Context context, String link, ImageView imageView) {
        if (context == null || MyTextUtils.isEmpty(link) || imageView == null) {
            return;
        }
        Picasso.with(context)
                .load("file:" + link)
                .centerCrop()
                .fit()
                .into(imageView);
    }

    /**
     * refreshFlag true reloads through loadPhotoNoCache, so a file rewritten at the same path is
     * read again instead of shown from memory cache.
     */
    public static void loadPhotoExifRotateWithRefreshFlag(Context context, String link,
            ImageView imageView,
            int rotate, boolean refreshFlag) {
        if (refreshFlag) {
            loadPhotoNoCache(context, link, imageView);
        } else {
            loadPhoto(context, link, imageView);
        }
    }

    /**
     * MemoryPolicy.NO_CACHE skips both reading and storing the memory cache. fit with centerInside
     * shows the whole image inside the view, letterboxed if the aspect ratios differ.
     */
    public static void loadPhotoFitXyNoCache(Context context, String link, ImageView imageView) {
        if (context == null || MyTextUtils.isEmpty(link) || imageView == null) {
            return;
        }
        Picasso.with(context)
                .load("file:" + link)
                .fit()
                .centerInside()
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(imageView);
    }

    /**
     * Cached counterpart of loadPhotoFitXyNoCache, with the same fit and centerInside scaling.
     */
    public static void loadPhotoFitxy(Context context, String link, ImageView imageView) {
        if (context == null || MyTextUtils.isEmpty(link) || imageView == null) {
            return;
        }
        Picasso.with(context)
                .load("file:" + link)
                .fit()
                .centerInside()
                .into(imageView);
    }

    /**
     * Chooses the uncached loader when refreshFlag is true and the cached one otherwise, both with
     * centerInside scaling.
     */
    public static void loadPhotoFitxyWithRefreshFlag(Context context, String link,
            ImageView imageView,
            boolean refreshFlag) {
        if (refreshFlag) {
            loadPhotoFitXyNoCache(context, link, imageView);
        } else {
            loadPhotoFitxy(context, link, imageView);
        }
    }

    /**
     * Mirrors loadPhoto(Context, Photo, ImageView), including the rotation test, but both branches
     * bypass the memory cache.
     */
    public static void loadPhotoNoCache(Context context, Photo photo, ImageView imageView) {
        if (photo == null || context == null || imageView == null) {
            return;
        }
        if (photo.getRotation() > -1) {
            Picasso.with(context)
                    .load("file:" + photo.getUri())
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .rotate(photo.getRotation())
                    .into(imageView);
        } else {
            Picasso.with(context)
                    .load("file:" + photo.getUri())
                    .fit()
                    .centerCrop()
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(imageView);
        }
    }

    public static void loadPhotoNoCache(Context context, String link, ImageView imageView) {
        if (context == null || MyTextUtils.isEmpty(link) || imageView == null) {
            return;
        }
        Picasso.with(context)
                .load("file:" + link)
                .fit()
                .centerCrop()
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(imageView);
    }

    public static void loadPhotoWithExifNoCache(Context context, String link, ImageView imageView,
            int rotate) {
        if (context == null || MyTextUtils.isEmpty(link) || imageView == null) {
            return;
        }
        Picasso.with(context)
                .load("file:" + link)
                .fit()
                .centerCrop()
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(imageView);
    }

    /**
     * Glide gets the link unchanged, with no "file:" prefix. DiskCacheStrategy.RESULT stores the
     * transformed, center-cropped image on disk rather than the source.
     */
    public static void loadPhotoWithGlide(Context context, String link, ImageView imageView) {
        if (context == null || MyTextUtils.isEmpty(link) || imageView == null) {
            return;
        }
        Glide.with(context)
                .load(link)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);
    }

    /**
     * The drawable is shown as a placeholder while the image loads.
     */
    public static void loadPhotoWithGlide(Context context, String link, ImageView imageView,
            Drawable drawable) {
        if (context == null || MyTextUtils.isEmpty(link) || imageView == null) {
            return;
        }
        Glide.with(context)
                .load(link)
                .placeholder(drawable)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);
    }

    /**
     * Picasso gets the link unchanged and applies no resizing, so the image decodes at full size.
     */
    public static void loadPhotoWithPicasso(Context context, String link, ImageView imageView) {
        if (context == null || MyTextUtils.isEmpty(link) || imageView == null) {
            return;
        }
        Picasso.with(context)
                .load(link)
                .into(imageView);
    }

    /**
     * drawableId is a resource shown as a placeholder until the image arrives.
     */
    public static void loadPhotoWithPicasso(Context context, String link, ImageView imageView,
            int drawableId) {
        if (context == null || MyTextUtils.isEmpty(link) || imageView == null) {
            return;
        }
        Picasso.with(context)
                .load(link)
                .placeholder(drawableId)
                .into(imageView);
    }

    public static void loadPhotoWithPicasso(Context context, String link, ImageView imageView,
            Drawable drawable) {
        if (context == null || MyTextUtils.isEmpty(link) || imageView == null) {
            return;
        }
        Picasso.with(context)
                .load(link)
                .placeholder(drawable)
                .into(imageView);
    }

    /**
     * refreshFlag true uses the uncached Photo loader; false uses the cached one, with the same
     * rotation rule in both.
     */
    public static void loadPhotoWithRefreshFlag(Context context, Photo photo, ImageView imageView,
            boolean refreshFlag) {
        if (refreshFlag) {
            loadPhotoNoCache(context, photo, imageView);
        } else {
            loadPhoto(context, photo, imageView);
        }
    }

    /**
     * Same choice between loaders for a plain file path.
     */
    public static void loadPhotoWithRefreshFlag(Context context, String link, ImageView imageView,
            boolean refreshFlag) {
        if (refreshFlag) {
            loadPhotoNoCache(context, link, imageView);
        } else {
            loadPhoto(context, link, imageView);
        }
    }

    public static void loadThumbnailVideo(Context context, File file, ImageView imageView) {

    }

    /**
     * The market: URI is opened by the installed store app. If nothing can handle it, the
     * exception is only logged and the user sees nothing.
     */
    public static void openAppInStore(Context context, String appPackageName) {
        try {
            String url = "market://details?id=" + appPackageName;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

        } catch (Exception ex) {
            AppLogger.d("ERROR_OPEN_APP_INSTORE: " + ex.getMessage());
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity, such as a service or the
     * application, start the store screen.
     */
    public static void openAppInStoreFromOutSizeActivity(Context context, String appPackageName) {
        try {
            String url = "market://details?id=" + appPackageName;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } catch (Exception ex) {
            AppLogger.d("ERROR_OPEN_APP_INSTORE: " + ex.getMessage());
        }
    }

    public static int pxToDp(Context context, int px) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Inverse of dpToPx: with density 2, 16 px gives 16 / 2 = 8 dp.
        return Math.round(px / displayMetrics.density);
    }

    /**
     * Each fragment is removed in its own committed transaction. A null list and null entries are
     * skipped.
     */
    public static void removeAllFragment(AppCompatActivity appCompatActivity) {
        List<Fragment> fragmentList = appCompatActivity.getSupportFragmentManager().getFragments();
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment == null) {
                    continue;
                }
                FragmentTransaction fragmentTransaction = appCompatActivity.getSupportFragmentManager()
                        .beginTransaction();

                fragmentTransaction.remove(fragment);
                fragmentTransaction.commit();
            }
        }
    }

    /**
     * Contexts that are not an AppCompatActivity are ignored silently.
     */
    public static void removeDialogByTag(Context context, String tagDialog) {
        if (context instanceof AppCompatActivity) {
            removeDialogByTag((AppCompatActivity) context, tagDialog);
        }
    }

    /**
     * A fragment found under the tag must be a DialogFragment, or the cast throws
     * ClassCastException. No match does nothing.
     */
    public static void removeDialogByTag(AppCompatActivity appCompatActivity, String tagDialog) {
        Fragment fragment = appCompatActivity.getSupportFragmentManager()
                .findFragmentByTag(tagDialog);
        if (fragment != null) {
            DialogFragment dialogFragment = (DialogFragment) fragment;
            dialogFragment.dismiss();
        }
    }

    /**
     * Contexts that are not an AppCompatActivity are ignored. A null fragment is skipped by the
     * overload.
     */
    public static void removeFragment(Context context, Fragment fragment) {
        if (context instanceof AppCompatActivity) {
            removeFragment((AppCompatActivity) context, fragment);
        }
    }

    public static void removeFragment(AppCompatActivity appCompatActivity, Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = appCompatActivity.getSupportFragmentManager()
                    .beginTransaction();

            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Null entries are passed on and skipped by removeFragment, each in its own transaction.
     */
    public static void removeFragments(Context context, Fragment... fragments) {
        for (Fragment fragment : fragments) {
            removeFragment(context, fragment);
        }
    }

    public static void removeFragments(AppCompatActivity appCompatActivity, Fragment... fragments) {
        for (Fragment fragment : fragments) {
            removeFragment(appCompatActivity, fragment);
        }
    }

    /**
     * On API 21 and above the non-deprecated setBackground is used, and setBackgroundDrawable is
     * used below it. Both take the same drawable resolved from the view's context.
     */
    public static void setBackground(View view, int backgoundId) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            view.setBackground(ContextCompat.getDrawable(view.getContext(), backgoundId));
        } else {
            view.setBackgroundDrawable(ContextCompat.getDrawable(view.getContext(), backgoundId));
        }
    }

    /**
     * A null array and null entries are skipped.
     */
    public static void setEnabledAllViews(boolean enabled, View... views) {
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setEnabled(enabled);
                }
            }
        }
    }

    /**
     * No null check: every entry must be non-null, or setText throws NullPointerException.
     */
    public static void setOnlyTextForAllTextView(String text, TextView... textViews) {
        for (TextView tv : textViews) {
            tv.setText(text);
        }
    }

    /**
     * Needs the dialog fragment attached and its dialog created, for example from onStart onward,
     * because getActivity() and getDialog() are dereferenced directly. The window gets the full
     * screen width in pixels and wraps its content height.
     */
    public static void setSizeOfDialog(DialogFragment dialogFragment) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        dialogFragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int widthScreen = displaymetrics.widthPixels;

        Window window = dialogFragment.getDialog().getWindow();
        window.setLayout(widthScreen, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * OR-ing the flag keeps the button's existing paint flags. Null buttons are skipped.
     */
    public static void setUnderlineButton(Button... buttons) {
        for (Button button : buttons) {
            if (button != null) {
                button.setPaintFlags(button.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }
        }
    }

    public static void setUnderlineTextView(TextView... textViews) {
        for (TextView textView : textViews) {
            if (textView != null) {
                textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }
        }
    }

    /**
     * visibility is a View constant such as VISIBLE, INVISIBLE or GONE. A null array and null
     * entries are skipped.
     */
    public static void setVisibility(int visibility, View... views) {
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(visibility);
                }
            }
        }
    }

    /**
     * Contexts that are not an AppCompatActivity are ignored and no dialog is shown.
     */
    public static void showDialogFragment(Context context, DialogFragment dialogFragment,
            String tagDialog) {
        if (context instanceof AppCompatActivity) {
            showDialogFragment((AppCompatActivity) context, dialogFragment, tagDialog);
        }
    }

    /**
     * Any fragment already under the tag is removed in the same transaction that shows the new
     * dialog, so only one stays visible. The back-stack entry lets Back dismiss the dialog. show()
     * commits the transaction.
     */
    public static void showDialogFragment(AppCompatActivity appCompatActivity,
            DialogFragment dialogFragment,
            String tagDialog) {
        FragmentTransaction ft = appCompatActivity.getSupportFragmentManager().beginTransaction();
        Fragment prev = appCompatActivity.getSupportFragmentManager().findFragmentByTag(tagDialog);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        dialogFragment.show(ft, tagDialog);
    }

    public static void showHideKeyboadFrom(Context context, View view, boolean isShow) {
        if (isShow) {
            showKeyboardFrom(context, view);
        } else {
            hideKeyboardFrom(context, view);
        }
    }

    /**
     * A field holding exactly class-text|password becomes TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
     * alone. That no longer matches isMaskedPassword, so the next call masks it again. Any other
     * type, plain text included, is switched to masked. The cursor is moved to the end after each
     * change.
     */
    public static void showHidePassWord(EditText editText) {
        if (isMaskedPassword(editText)) {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            editText.setSelection(editText.length());
        } else {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                    | InputType.TYPE_CLASS_TEXT);
            editText.setSelection(editText.length());
        }
    }

    /**
     * The keyboard is requested only if the view actually took focus. SHOW_IMPLICIT asks for it as
     * a non-explicit request.
     */
    public static void showKeyboardFrom(Context context, View view) {
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * A null activity returns. If no activity resolves the usage-access screen, the general
     * settings screen opens instead. Any exception while starting either shows a "please try
     * again" toast.
     */
    public static void startUsageAccessSettings(Activity context) {
        if (context == null) {
            return;
        }
        try {
            Intent viewIntent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            if (viewIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(viewIntent);
            } else {
                context.startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        } catch (Exception e) {
            Utils.showToast(context, context.getString(R.string.please_try_again));
        }
    }

    /**
     * Loads a local file path with fit, centerCrop and no memory cache. rotate(0) leaves the
     * decoded orientation unchanged.
     */
    public static void test(Context context, String link, ImageView imageView) {
        if (context == null || MyTextUtils.isEmpty(link) || imageView == null) {
            return;
        }
        Picasso.with(context)
                .load("file:" + link)
                .fit()
                .centerCrop()
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .rotate(0)
                .into(imageView);
    }

    /**
     * TimeSpan.fromMinutes(5) = 5 * 60 s * 1000 = 300000 ms.
     */
    public static long timeAlarmReceive() {
        return TimeSpan.fromMinutes(5);
    }

    /**
     * milliseconds is the vibration length. A null context returns without vibrating.
     */
    public static void vibrate(Context context, long milliseconds) {
        if (context == null) {
            return;
        }
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(milliseconds);
    }

}
