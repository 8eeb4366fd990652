/*
 * Keys for intent extras and bundles shared between screens. Most values equal their names, but
 * the three album and detail keys are lowercase strings, so code that matches raw strings must use
 * these exact values.
 */
package com.talsatra.app.locker.applock.utils;

public interface MyIntent {

    String RESTART_APP_BY_CHANGE_LANGUAGE ="RESTART_APP_BY_CHANGE_LANGUAGE";

    String THEME_SUBJECT = "THEME_SUBJECT";
    String IS_APP_THEM_INSTALLED = "IS_APP_THEM_INSTALLED";
    String BUNDLE_THEME = "BUNDLE_THEME";
    String APP_ID_APP_THEME = "APP_ID_APP_THEME";
    String INDEX_THEME = "INDEX_THEME";

    String PHOTO_ALBUM = "photo_album";
    String VIDEO_ALBUM = "video_album";
    String VIDEO_DETAIL = "video_detail";

    String REMOVE_MEDIA_URI = "REMOVE_MEDIA_URI";
    String IS_USE_THEME_DEFAULT = "IS_USE_THEME_DEFAULT";

}
