/*
 * Receives the theme packs split into separate pattern and passcode lists.
 */
package com.obralix.lock.themes.remote.core;

import com.obralix.lock.themes.object.ThemeSubject;

import java.util.ArrayList;

public interface ThemeSubjectsCallBack {
    void onComplete(ArrayList<ThemeSubject> patterns, ArrayList<ThemeSubject> passcodes);
}
