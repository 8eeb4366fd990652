package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by the registry): the ad events an app can listen to.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
