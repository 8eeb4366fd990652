/*
 * AdMob identifiers, one per ad placement. As interface fields they are implicitly public static
 * final compile-time strings, so callers inline them and must be recompiled after any change.
 */
package com.talsatra.app.locker.applock.utils;

public interface BannerAdsId {
    /**
     * This is the app ID for SDK initialization, not an ad unit.
     */
    String admob_init = "YOUR_ADMOB_APP_ID";

    String admob_native_id_exist_app = "YOUR_ADMOB_BANNER_UNIT_ID";
    String admob_id_full_screen = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    String admob_id_banner_ads_unit = "YOUR_ADMOB_BANNER_UNIT_ID";
    String interstitial_gift = "YOUR_ADMOB_GIFT_INTERSTITIAL_UNIT_ID";

    String admob_id_large_native = "";
    String medium_banner_dialog = "YOUR_ADMOB_BANNER_UNIT_ID";
    String medium_banner_empty_screen = "";

    String admob_id_native_ads_small = "";
    String admob_id_native_ads_small_main = "";
}
