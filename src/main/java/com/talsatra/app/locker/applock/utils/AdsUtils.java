/*
 * Creates and loads the app's ads, all with the shared request from Constants. Every banner
 * variant goes through inflateBanner, which swaps the container's content for a fresh AdView,
 * hides the container, shows it only after a successful load and retries failed loads up to a
 * limit. Full-screen ads are built and start loading here, but the caller shows them; native
 * install ads come through AdLoader, either to a listener or straight into a container. When the
 * user opens a banner or full-screen ad, the opening is recorded in the data manager under
 * "IS_OPENING_ADS".
 */
package com.talsatra.app.locker.applock.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.data.ApplicationModules;
import com.talsatra.app.locker.applock.data.db.DbListener;
import com.talsatra.app.locker.applock.ui.base.BaseActivity;

/**
 * Places the app's ads: banners and native ads go into the containers the screens give, which
 * stay hidden until an ad has loaded; full-screen ads are built for the screens to show.
 */
public class AdsUtils {

    /**
     * Callback for when the user dismisses a full-screen ad from getFullScreenAds.
     */
    public interface OnAdsClosedListener {
        void onAdClosed();
    }

    /**
     * One try only, so a failed load leaves the container hidden.
     */
    public static void inflateSmartBannerAds(Context context, ViewGroup container) {
        inflateSmartBannerAds(context, container, 1);
    }

    /**
     * Loads a banner, trying up to maxTries times before the container is left hidden.
     */
    public static void inflateSmartBannerAds(Context context, ViewGroup container, int maxTries) {
        inflateBanner(context, container, AdSize.SMART_BANNER, BannerAdsId.admob_id_banner_ads_unit, maxTries);
    }

    public static void inflateSmallerNativeAdsForRecycleView(Context context, ViewGroup container) {
        inflateBanner(context, container, AdSize.BANNER, BannerAdsId.admob_id_native_ads_small, 1);
    }

    public static void inflateMediumBannerEmptyView(Context context, ViewGroup container) {
        inflateBanner(context, container, AdSize.MEDIUM_RECTANGLE, BannerAdsId.medium_banner_empty_screen, 1);
    }

    public static void inflateMediumBannerDialog(Context context, ViewGroup container) {
        inflateBanner(context, container, AdSize.MEDIUM_RECTANGLE, BannerAdsId.medium_banner_dialog, 1);
    }

    private static void inflateBanner(Context context, final ViewGroup container, AdSize adSize, String adUnitId, final int maxTries) {
        final AdView adView = new AdView(context);
        adView.setAdSize(adSize);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new AdListener() {
            // Counts the loads made, the first included. With maxTries 3, a run of failures loads
            // at 1, retries at 2 and 3, then stops with the container still hidden; a maxTries of
            // 1 or less never retries.
            private int mTries = 1;

            @Override
            public void onAdLoaded() {
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (mTries < maxTries) {
                    mTries++;
                    adView.loadAd(Constants.ADS_REQUEST);
                }
            }

            @Override
            public void onAdOpened() {
                // Stores true under "IS_OPENING_ADS"; no call in this class passes false.
                setIsOpeningAds(true);
            }
        });
        // Clearing first drops any earlier AdView, so calling this again on the same container
        // leaves one ad, not several. Hiding before loadAd keeps the empty frame off screen until
        // onAdLoaded.
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(View.GONE);
        adView.loadAd(Constants.ADS_REQUEST);
    }

    /**
     * A full-screen ad, already loading; the listener hears when the user closes it.
     */
    public static InterstitialAd getFullScreenAds(Context context, final OnAdsClosedListener listener) {
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(BannerAdsId.admob_id_full_screen);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                setIsOpeningAds(true);
            }

            @Override
            public void onAdClosed() {
                // A null listener is allowed; it simply hears nothing.
                if (listener != null) listener.onAdClosed();
            }
        });
        // Loading starts here, before the caller receives the object; showing the ad is left to
        // the caller.
        interstitialAd.loadAd(Constants.ADS_REQUEST);
        return interstitialAd;
    }

    /**
     * Loads a large native ad and shows it over the screen once it has loaded.
     */
    public static void initLargeNativeAdvanced(final BaseActivity activity) {
        initNativeAdsAdvance(activity, new DbListener<NativeAppInstallAd>() {
            @Override
            public void onSuccess(NativeAppInstallAd ad) {
                // The ad may arrive after the activity has begun finishing, and a dialog built
                // then would attach to a dying window, so the ad is dropped.
                if (activity.isFinishing()) return;
                NativeAppInstallAdView adView = activity.inflateNativeAdsAdvancedLayout();
                populateAppInstallAdView(ad, adView);
                // The dialog has no buttons of its own; it closes with Back or a touch outside it,
                // as an AlertDialog does by default.
                new AlertDialog.Builder(activity).setView(adView).show();
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    public static void initNativeAdsAdvance(Context context, final DbListener<NativeAppInstallAd> listener) {
        new AdLoader.Builder(context, BannerAdsId.admob_id_large_native)
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                        listener.onSuccess(ad);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Failures reach the listener as text that carries the error code.
                        listener.onFailure("Native ad failed to load: " + errorCode);
                    }
                })
                .build()
                .loadAd(Constants.ADS_REQUEST);
    }

    public static void setIsOpeningAds(boolean isOpeningAds) {
        // Goes through the application-wide data manager, so the flag outlives the screen that
        // opened the ad.
        ApplicationModules.getInstance().getDataManager().saveBoolean("IS_OPENING_ADS", isOpeningAds);
    }

    public static void populateAppInstallAdView(NativeAppInstallAd ad, NativeAppInstallAdView adView) {
        adView.setNativeAd(ad);
    }

    /**
     * Loads a small native ad into the list row at this position.
     */
    public void inflateSmallNativeAdsIntoList(final Context context, final ViewGroup container, int position) {
        // Unlike the other methods, this one is an instance method, and it registers no failure
        // listener: if the ad never loads, the container keeps whatever state it had.
        new AdLoader.Builder(context, BannerAdsId.admob_id_native_ads_small_main)
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                        NativeAppInstallAdView adView = (NativeAppInstallAdView) LayoutInflater.from(context)
                                .inflate(R.layout.ad_app_install, container, false);
                        populateAppInstallAdView(ad, adView);
                        // Old content is removed only once an ad is ready, so a failed load leaves
                        // the row as it was.
                        container.removeAllViews();
                        container.addView(adView);
                        container.setVisibility(View.VISIBLE);
                    }
                })
                .build()
                .loadAd(Constants.ADS_REQUEST);
    }
}
