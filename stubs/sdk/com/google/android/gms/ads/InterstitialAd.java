package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by the registry): a full-screen ad that never loads, so
 * isLoaded() is always false and show() has nothing to show.
 */
public class InterstitialAd {
    private AdListener mAdListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest request) {
        NoFill.report(mAdListener);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
