package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by the registry): every load ends in "no fill", told to
 * the listener on the main thread as the real service does.
 */
class NoFill {
    static final int ERROR_CODE_NO_FILL = 3;

    static void report(final AdListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }
}
