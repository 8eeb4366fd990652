/*
 * Reads lock-screen theme definitions from another installed package's resources and turns them
 * into PasscodeTheme and PatternTheme objects. Each theme package declares a count string, and
 * themes are numbered from 1 up to that count by suffixing resource names, as in bg2 or
 * passcode_preview2. Lookups go through Resources.getIdentifier, which yields 0 for a missing
 * resource, so 0 means "absent" throughout. Built lists are cached per package name in two maps on
 * the instance. The color, drawable and string fetch helpers ask PackageManager for the package's
 * Resources again on each call.
 */
package com.obralix.lock.themes;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.Log;

import com.obralix.lock.themes.data.entity.PasscodeTheme;
import com.obralix.lock.themes.data.entity.PatternTheme;
import com.obralix.lock.themes.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class ResourceThemeHelper {
    private static ResourceThemeHelper instance;

    /**
     * Lazily creates one shared instance on first call, so every caller of getInstance shares the
     * same theme caches.
     */
    public static ResourceThemeHelper getInstance() {
        if (instance == null) {
            instance = new ResourceThemeHelper();
        }
        return instance;
    }

    /**
     * Pattern themes found in each package, keyed by package name and filled by
     * getAllPatternThemesInApk.
     */
    private HashMap<String, ArrayList<PatternTheme>> patternThemeInApkMaps;
    /**
     * Passcode themes found in each package, keyed by package name and filled by
     * getAllPasscodeThemesInApk.
     */
    private HashMap<String, ArrayList<PasscodeTheme>> passcodeThemeApkMaps;

    /**
     * Base resource names; most get the theme number appended, so bkg with theme 3 looks up
     * drawable bg3, while the two themes_size names are read as strings holding the theme count.
     */
    private final String bkg = "bg";
    private final String patternPreview = "pattern_preview";
    private final String btnActive = "btn_active";
    private final String btnNormal = "btn_normal";
    private final String lineColor = "line_color";
    private final String textColor = "text_color";
    private final String patternsSize = "themes_size_pattern";
    private final String passcodePreview = "passcode_preview";
    private final String number = "number";
    private final String numberActive = "number_active";
    private final String cross = "ic_cross";
    private final String crossActive = "ic_cross_active";
    private final String passcodeSize = "themes_size_passcode";

    /**
     * Public, so instances other than the getInstance one can exist, each starting with its own
     * empty caches.
     */
    public ResourceThemeHelper() {
        patternThemeInApkMaps = new HashMap<>();
        passcodeThemeApkMaps = new HashMap<>();
    }

    /**
     * Builds a per-theme button drawable name: prefix + theme index + "_" + button index.
     */
    private String getNameBtnPasscode(String prefix, int themeIndex, int buttonIndex) {
        // For example, prefix number_active with theme 2 and button 5 gives number_active2_5.
        return prefix + themeIndex + "_" + buttonIndex;
    }

    /**
     * Builds a per-theme button drawable name: prefix + theme index + "_" + button index.
     */
    private String getNameBtnPattern(String prefix, int themeIndex, int buttonIndex) {
        // For example, prefix btn_normal with theme 1 and dot 4 gives btn_normal1_4.
        return prefix + themeIndex + "_" + buttonIndex;
    }

    /**
     * Returns the passcode themes declared by packageName, building them from its resources on the
     * first successful call and serving the cached list afterwards.
     */
    public ArrayList<PasscodeTheme> getAllPasscodeThemesInApk(Context context, String packageName) {
        ArrayList<PasscodeTheme> passcodeThemeArrayList;
        // Only a cached list that passes this check is reused; otherwise the package resources are
        // read again.
        if (ThemeUtils.isNotNullOrEmpty(passcodeThemeApkMaps.get(packageName))) {
            passcodeThemeArrayList = passcodeThemeApkMaps.get(packageName);
        } else {
            passcodeThemeArrayList = new ArrayList<>();
            try {
                PackageManager packageManager = context.getPackageManager();
                Resources res = packageManager.getResourcesForApplication(packageName);
                if (res != null) {
                    int idSize = getStringId(res, packageName, passcodeSize);
                    String strPasscodeSize = getStringFromId(res, idSize);
                    // A missing count string makes getString throw for id 0, and non-numeric text
                    // makes parseInt throw; either lands in the catch below, leaving the list
                    // empty.
                    int passcodeSizeTemp = Integer.parseInt(strPasscodeSize);
                    // Theme numbers start at 1, so a count of 3 reads suffixes 1, 2 and 3.
                    for (int i = 1; i <= passcodeSizeTemp; i++) {
                        PasscodeTheme passcodeTheme = new PasscodeTheme();
                        passcodeTheme.setAppThemeId(packageName);
                        // Passcode themes are tagged style 1; pattern themes use style 0.
                        passcodeTheme.setStyle(1);
                        passcodeTheme.setImgBgId(getDrawableId(res, packageName, bkg + i));

                        passcodeTheme.setImagePreviewId(getDrawableId(res, packageName, passcodePreview + i));
                        passcodeTheme.setTextColor(getStringId(res, packageName, textColor + i));

                        // digits 0-9 followed by the delete (cross) button
                        passcodeTheme.imgIconIds = new int[10 + 1];
                        // Slots 0 to 9 hold the shared digit drawables number0 to number9, which
                        // carry no theme number.
                        for (int j = 0; j < 10; j++) {
                            passcodeTheme.imgIconIds[j] = getDrawableId(res, packageName, number + j);
                        }
                        // Slot 10 is the delete key, shared by every theme in the package.
                        passcodeTheme.imgIconIds[10] = getDrawableId(res, packageName, cross);

                        // Same eleven-slot layout for the pressed state, later overridden per
                        // digit where the theme provides its own drawable.
                        passcodeTheme.imgActiveIconIds = new int[10 + 1];
                        for (int j = 0; j < 10; j++) {
                            passcodeTheme.imgActiveIconIds[j] = getDrawableId(res, packageName, numberActive);
                        }
                        passcodeTheme.imgActiveIconIds[10] = getDrawableId(res, packageName, crossActive);

                        // Per-theme digit overrides: for theme 2, digit 5 looks up
                        // number_active2_5; only if that exists is number2_5 also applied, so a
                        // per-theme normal drawable without its active partner is ignored.
                        for (int indexNum = 0; indexNum < 10; indexNum++) {
                            String nameBtnPasscode = getNameBtnPasscode(numberActive, i, indexNum);
                            int idDrawableBtnPass = getDrawableId(res, packageName, nameBtnPasscode);
                            if (idDrawableBtnPass != 0) {
                                passcodeTheme.imgActiveIconIds[indexNum] = idDrawableBtnPass;
                                passcodeTheme.imgIconIds[indexNum] = getDrawableId(res, packageName, getNameBtnPasscode(number, i, indexNum));
                                // When the theme has only the active drawable for this digit, it
                                // is used for the normal state as well.
                                if (passcodeTheme.imgIconIds[indexNum] == 0)
                                    passcodeTheme.imgIconIds[indexNum] = idDrawableBtnPass;
                            }
                        }
                        passcodeThemeArrayList.add(passcodeTheme);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stored even when empty, but the check above rejects an empty list, so a failed load
            // is retried on the next call.
            passcodeThemeApkMaps.put(packageName, passcodeThemeArrayList);
        }
        return passcodeThemeArrayList;
    }

    /**
     * Returns the pattern themes declared by packageName, with the same count-driven loading and
     * caching as the passcode version.
     */
    public ArrayList<PatternTheme> getAllPatternThemesInApk(Context context, String packageName) {
        ArrayList<PatternTheme> patternThemeArrayList;
        if (ThemeUtils.isNotNullOrEmpty(patternThemeInApkMaps.get(packageName))) {
            patternThemeArrayList = patternThemeInApkMaps.get(packageName);
        } else {
            patternThemeArrayList = new ArrayList<>();
            try {
                PackageManager packageManager = context.getPackageManager();
                Resources res = packageManager.getResourcesForApplication(packageName);
                if (res != null) {
                    int idRes = getStringId(res, packageName, patternsSize);
                    String patternsSizeRes = getStringFromId(res, idRes);
                    int patternsSizeInt = Integer.parseInt(patternsSizeRes);
                    for (int i = 1; i <= patternsSizeInt; i++) {
                        PatternTheme patternTheme = new PatternTheme();
                        patternTheme.setAppThemeId(packageName);
                        patternTheme.setStyle(0);
                        patternTheme.setImgBgId(getDrawableId(res, packageName, bkg + i));
                        patternTheme.setImagePreviewId(getDrawableId(res, packageName, patternPreview + i));
                        // Every dot first gets the package-wide btn_active and btn_normal
                        // drawables (0 if absent) before per-theme overrides.
                        Arrays.fill(patternTheme.imgActiveIconIds, getDrawableId(res, packageName, btnActive));
                        Arrays.fill(patternTheme.imgIconIds, getDrawableId(res, packageName, btnNormal));

                        // 9 pattern dots
                        for (int indexNum = 0; indexNum < 9; indexNum++) {
                            // For theme 2, dot 4 looks up btn_active2_4; if it exists,
                            // btn_normal2_4 is tried for the normal state, falling back to the
                            // active drawable when that is missing.
                            String nameBtnPatternActive = getNameBtnPattern(btnActive, i, indexNum);
                            int idDrawableBtnPattern = getDrawableId(res, packageName, nameBtnPatternActive);
                            if (idDrawableBtnPattern != 0) {
                                patternTheme.imgActiveIconIds[indexNum] = idDrawableBtnPattern;
                                patternTheme.imgIconIds[indexNum] = getDrawableId(res, packageName, getNameBtnPattern(btnNormal, i, indexNum));
                                if (patternTheme.imgIconIds[indexNum] == 0)
                                    patternTheme.imgIconIds[indexNum] = idDrawableBtnPattern;
                            }
                        }

                        // Passes the string resource identifier (0 if absent), not a parsed color
                        // value.
                        patternTheme.setLineColor(getStringId(res, packageName, lineColor + i));
                        patternTheme.setTextColor(getStringId(res, packageName, textColor + i));

                        patternThemeArrayList.add(patternTheme);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cached like the passcode list, so an empty result here is also rebuilt on the next
            // call.
            patternThemeInApkMaps.put(packageName, patternThemeArrayList);
        }

        return patternThemeArrayList;
    }

    /**
     * Resolves a color id within packageName's resources, returning 0 if the package or color
     * can't be loaded.
     */
    public int getColorFromResId(Context context, String packageName, int colorId) {
        int color = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            Resources res = packageManager.getResourcesForApplication(packageName);
            color = ResourcesCompat.getColor(res, colorId, null);
        } catch (Exception e) {
            Log.e("getDrawableFromResId", "getDrawableFromResId error: " + e.getMessage());
        }
        return color;
    }

    public int getColorFromResId(Context context, String packageName, int colorId, int defaultColor) {
        int color = getColorFromResId(context, packageName, colorId);
        // Because 0 is the failure value, a color that actually resolves to 0 is also replaced by
        // defaultColor.
        return (color != 0) ? color : defaultColor;
    }

    public int getColorId(Resources res, String packageName, String name) {
        // Builds a fully qualified name such as pkg:color/name; getIdentifier returns 0 when it
        // doesn't exist.
        return res.getIdentifier(packageName + ":" + "color" + "/" + name, null, null);
    }

    /**
     * Loads a drawable from packageName's resources, returning null on any failure.
     */
    public Drawable getDrawableFromResId(Context context, String packageName, int drawableId) {
        Drawable drawable = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            Resources res = packageManager.getResourcesForApplication(packageName);
            drawable = ResourcesCompat.getDrawable(res, drawableId, null);
        } catch (Exception e) {
            Log.e("getDrawableFromResId", "getDrawableFromResId error: " + e.getMessage());
        }
        return drawable;
    }

    public Drawable getDrawableFromResId(Context context, String packageName, int drawableId, Drawable defaultDrawable) {
        Drawable drawable = getDrawableFromResId(context, packageName, drawableId);
        return (drawable != null) ? drawable : defaultDrawable;
    }

    public int getDrawableId(Resources res, String packageName, String name) {
        // Builds pkg:drawable/name; a return of 0 is what the theme loaders treat as a missing
        // override.
        return res.getIdentifier(packageName + ":" + "drawable" + "/" + name, null, null);
    }

    /**
     * Index is 0-based while resource suffixes start at 1, so index 0 is the theme using bg1; an
     * out-of-range index, including any index when loading produced an empty list, throws
     * IndexOutOfBoundsException.
     */
    public PasscodeTheme getPasscodeThemeApkByIndex(Context context, String packageName, int index) {
        ArrayList<PasscodeTheme> allPasscodeThemesInApk = getAllPasscodeThemesInApk(context, packageName);
        return allPasscodeThemesInApk.get(index);
    }

    public PatternTheme getPatternThemeApkByIndex(Context context, String packageName, int index) {
        ArrayList<PatternTheme> allPatternThemesInApk = getAllPatternThemesInApk(context, packageName);
        return allPatternThemesInApk.get(index);

    }

    public String getStringFromId(Resources res, int id) {
        // Throws Resources.NotFoundException for an unknown id such as 0, which is how a missing
        // count string reaches the loaders' catch blocks.
        return res.getString(id);
    }

    /**
     * Returns an empty string instead of throwing when the package or string can't be loaded.
     */
    public String getStringFromResId(Context context, String packageName, int stringId) {
        String string = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            Resources res = packageManager.getResourcesForApplication(packageName);
            string = res.getString(stringId);
        } catch (Exception e) {
            Log.e("getStringFromResId", "getStringFromResId error: " + e.getMessage());
        }
        return string;
    }

    public int getStringId(Resources res, String packageName, String name) {
        return res.getIdentifier(packageName + ":" + "string" + "/" + name, null, null);
    }
}
