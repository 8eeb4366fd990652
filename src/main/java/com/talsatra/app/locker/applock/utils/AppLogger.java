package com.talsatra.app.locker.applock.utils;

import timber.log.Timber;

/**
 * @FileName        :  AppLogger
 * @Description     : Log công cụ ghi log ứng dụng
 */
public class AppLogger {

    /**
     * Does nothing. Every method forwards to Timber, which drops messages unless a tree has been
     * planted.
     */
    public static void init() {
    }


    /**
     * @Description : Ghi log thông tin
     */
    public static void i(String message, Object... args) {
        // The message is a format string filled from args. A literal percent sign needs escaping
        // when args are passed.
        Timber.i(message, args);
    }

    /**
     * @Description : Ghi log chi tiết
     */
    public static void d(String message, Object... args) {
        Timber.d(message, args);
    }

    /**
     * @Description : Ghi lỗi
     */
    public static void e(String message, Object... args) {
        Timber.e(message, args);
    }

    /**
     * @Description : Ghi lỗi
     */
    public static void e(Throwable t, String message, Object... args) {
        // Timber appends the throwable's stack trace after the formatted message.
        Timber.e(t, message, args);
    }

    /**
     * @Description : Ghi lỗi cảnh báo
     */
    public static void w(String message, Object... args) {
        Timber.w(message, args);
    }

    /**
     * @Description : Ghi lỗi cảnh báo
     */
    public static void w(Throwable t, String message, Object... args) {
        Timber.w(t, message, args);
    }

    /**
     * @Description : Ghi log thông tin
     */
    public static void i(Throwable t, String message, Object... args) {
        Timber.i(t, message, args);
    }
    /**
     * @Description : Ghi log chi tiết
     */
    public static void d(Throwable t, String message, Object... args) {
        Timber.d(t, message, args);
    }
}
