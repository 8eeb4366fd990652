/*
 * Shared constants for mail sending, ads, request codes, the photo vault, intent extras and
 * broadcast actions. Every field is implicitly public static final, so String and int values are
 * inlined into callers at compile time.
 */
package com.talsatra.app.locker.applock.utils;

import com.google.android.gms.ads.AdRequest;

/**
 * Contains constants used in the mainApp.
 */
public interface Constants {

    /**
     * Sender identity for the forgot-password mail.
     */
    String FORGOT_PASS_SENDER_EMAIL = "password.reset@mail.example";
    String FORGOT_PASS_SENDER_PASSWORD = "YOUR_SENDER_PASSWORD";
    String FORGOT_PASS_SENDER_FROM = "password_reset";

    String MAIL_HOST = "smtp.gmail.com";
    /**
     * The port is kept as a String, so any code needing a number must parse it.
     */
    String PORT = "465";

    /**
     * A class nested in an interface is implicitly public and static. It holds key names, not
     * values.
     */
    class ApiKey {
        public static final String APP_ID = "app_id";
        public static final String APP_NAME = "app_name";
    }
    /**
     * Built once when the interface is first initialized and then shared by every reader;
     * initialization needs the Google Mobile Ads library on the classpath.
     */
    AdRequest ADS_REQUEST = new AdRequest.Builder().build();
    String TAG_APPLICATION = "";
    int DEFAULT_ADS_WIDTH = 350;
    int DEFAULT_ADS_HEIGHT = 100;

    /**
     * AppLock Const
     */

    String MY_PUBLISHER_NAME = "Sample%20Publisher&hl=vi";

    int MAX_NATIVE_ADS_IN_LIST = 3;
    int NUM_ITEM_APP_SHOW_ADS = 5;

    /**
     * Request Code
     */

    int READ_EXST = 4;
    /**
     * Request codes must stay distinct so result callbacks can tell them apart: 4, 3 and 101 do
     * not collide.
     */
    int WRITE_EXST = 3;
    int REQUEST_CODE_CONFIRM_DIY_PASS = 101;

    /**
     * Photo Vault Const
     */

    String PRIVATE_VAULT = "/dont_remove/.vault/";
    /**
     * Each suffix begins with a dot.
     */
    String VIDEO_FILE = ".video";
    String PHOTO_FILE = ".photo";
    int NUMBER_OF_IMAGES_DIY = 10;

    /**
     * Each value equals its constant's name, which keeps these keys and the actions below unique.
     */
    String GET_PRIVATE_VIDEO = "GET_PRIVATE_VIDEO";
    String GET_PRIVATE_PHOTO = "GET_PRIVATE_PHOTO";
    String GET_GALLERY_PHOTO = "GET_GALLERY_PHOTO";
    String GET_GALLERY_VIDEO = "GET_GALLERY_VIDEO";

    String SEND_MAIL_SUCCESS = "SEND_MAIL_SUCCESS";
    String EXTRA_KEY_FINISH_ACTIVITY = "EXTRA_KEY_FINISH_ACTIVITY";
    String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    String EXTRA_IS_CHANGING_PASSWORD = "EXTRA_IS_CHANGING_PASSWORD";
    String EXTRA_OPEN_RESET_PASS_FROM_SERVICE = "EXTRA_OPEN_RESET_PASS_FROM_SERVICE";


    String INTENT_ACTION_REQUEST_FINISH_APP = "INTENT_ACTION_REQUEST_FINISH_APP";
    String INTENT_FILTER_FINISH_ACTIVITY = "INTENT_FILTER_FINISH_ACTIVITY";
    String INTENT_ACTION_REQUEST_SHOW_POPUP_LOCK_APP = "INTENT_ACTION_REQUEST_SHOW_POPUP_LOCK_APP";
    String INTENT_ACTION_RESET_PASS_FROM_SERVICE_SUCCESS = "INTENT_ACTION_RESET_PASS_FROM_SERVICE_SUCCESS";
    String INTENT_ACTION_CLEAR_APPLOCK_DATA = "INTENT_ACTION_CLEAR_APPLOCK_DATA";

    /**
     * A passcode is four digits long.
     */
    int LIMIT_PASSCODE_LENGTH = 4;

    /**
     * NUM_THEME FROM THEME STORE WHEN FIRST SETUP APP
     */
    int INDEX_THEME_DEFAULT_FIRTST_SETUP = 4;

    /**
     * Three columns per row in the theme store grid.
     */
    int THEME_STORE_GRID_SIZE = 3;

}
