/*
 * Holds the API base URL, the two tab keys and the response code that marks success, which is
 * compared as the string "000".
 */
package com.talsatra.app.locker.applock.utils;

public class Configs {
    public static final String BASE_URL = "http://emailapi.example";

    public static final String INSTALLED_APPS_TAB = "INSTALLED_APPS_TAB";
    public static final String LOCKED_APPS_TAB = "LOCKED_APPS_TAB";

    public static final String ERROR_CODE_SUCCESS = "000";

}
