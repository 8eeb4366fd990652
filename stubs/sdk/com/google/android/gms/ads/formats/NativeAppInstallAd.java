package com.google.android.gms.ads.formats;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by the registry): a native app-install ad. None is ever
 * loaded, so nothing creates one.
 */
public abstract class NativeAppInstallAd {
    public abstract void destroy();

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
