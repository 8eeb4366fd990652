/*
 * Gson maps the JSON keys "pattern" and "passcode" onto the two pack lists. Both start out empty,
 * so a response missing a key gives an empty list rather than null.
 */
package com.obralix.lock.themes.remote.response;

import com.google.gson.annotations.SerializedName;
import com.obralix.lock.themes.object.ThemeSubject;

import java.util.ArrayList;

/**
 * The theme store's list: the pattern and the passcode theme packs.
 */
public class ResponseThemes {
    @SerializedName("pattern")
    ArrayList<ThemeSubject> pattern = new ArrayList<>();
    @SerializedName("passcode")
    ArrayList<ThemeSubject> passcode = new ArrayList<>();

    public ArrayList<ThemeSubject> getPattern() {
        return pattern;
    }

    public ArrayList<ThemeSubject> getPasscode() {
        return passcode;
    }
}
