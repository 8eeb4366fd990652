/*
 * A Picasso request handler for the launcher icons of installed apps. getUri builds an "app-icon"
 * URI that carries the package name, canHandleRequest claims only that scheme, and load asks the
 * PackageManager for the icon and flattens it to a bitmap. It must be registered with the Picasso
 * instance that loads such URIs.
 */
package com.talsatra.app.locker.applock.ui.main.locked;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

/**
 * Lets Picasso load the launcher icon of an installed app from a URI made by getUri.
 */
public class AppIconRequestHandler extends RequestHandler {
    private static final String SCHEME_APP_ICON = "app-icon";
    private final PackageManager mPackageManager;

    public AppIconRequestHandler(Context context) {
        mPackageManager = context.getPackageManager();
    }

    /**
     * For example, the package "com.example.app" gives "app-icon:com.example.app", and load reads
     * the package back with getSchemeSpecificPart.
     */
    public static Uri getUri(String packageName) {
        return Uri.fromParts(SCHEME_APP_ICON, packageName, null);
    }

    @Override
    public boolean canHandleRequest(Request data) {
        return SCHEME_APP_ICON.equals(data.uri.getScheme());
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        try {
            Drawable icon = mPackageManager.getApplicationIcon(request.uri.getSchemeSpecificPart());
            return new Result(toBitmap(icon), Picasso.LoadedFrom.DISK);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package comes out as an IOException, the checked type load may throw, so
            // Picasso reports a failed load.
            throw new IOException(e);
        }
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1; clamping to 1 keeps createBitmap from
        // getting a size that is not positive.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
