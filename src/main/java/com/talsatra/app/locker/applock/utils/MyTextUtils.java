package com.talsatra.app.locker.applock.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.text.Normalizer;

/**
 * Text helpers: null-safe checks, accent-free matching, message building, and the Base64 names
 * the vault gives its album folders.
 */
public class MyTextUtils {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final int BASE64_FLAGS = Base64.URL_SAFE | Base64.NO_WRAP;

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isEquals(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Drops the accents, so "Đà Lạt" becomes "Da Lat".
     */
    public static String removeAccents(String text) {
        if (text == null) return "";
        String normalized = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return normalized.replace('\u0111', 'd').replace('\u0110', 'D');
    }

    /**
     * Fills the placeholders of a format string with the values, or, when the first part has none,
     * joins all parts with single spaces.
     */
    public static String format(String first, String... rest) {
        if (first.contains("%")) {
            return String.format(first, (Object[]) rest);
        }
        StringBuilder builder = new StringBuilder(first);
        for (String part : rest) {
            builder.append(' ').append(part);
        }
        return builder.toString();
    }

    /**
     * A file-name-safe encoding that decodeBase64ToString turns back into the same text.
     */
    public static String encodeStringToBase64(String text) {
        if (text == null) return "";
        return Base64.encodeToString(text.getBytes(UTF_8), BASE64_FLAGS);
    }

    public static String decodeBase64ToString(String encoded) {
        if (encoded == null) return "";
        return new String(Base64.decode(encoded, BASE64_FLAGS), UTF_8);
    }
}
