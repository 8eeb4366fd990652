/*
 * Acts as one entry point for lock-theme settings and theme data. Most methods pass straight
 * through to PreferencesThemeHelper; the rest combine those stored values with bundled default
 * themes (PatternThemeHelper, PasscodeThemeHelper) and with themes read from separately installed
 * packages (ResourceThemeHelper). A subject's type is 0 for pattern and 1 for passcode everywhere
 * here. The saved selection is split across a use-defaults flag, a default-theme index, a selected
 * package id and a package-theme index, and getCurrentThemeIndex and isThemeApplied decide which
 * of these count. Remote subject lists are fetched, cached as JSON through Gson and rebuilt later
 * with the two default subjects placed first.
 */
package com.obralix.lock.themes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.obralix.lock.themes.data.entity.DiyTheme;
import com.obralix.lock.themes.data.entity.PasscodeTheme;
import com.obralix.lock.themes.data.entity.PatternTheme;
import com.obralix.lock.themes.data.preference.PreferencesThemeHelper;
import com.obralix.lock.themes.data.theme.PasscodeThemeHelper;
import com.obralix.lock.themes.data.theme.PatternThemeHelper;
import com.obralix.lock.themes.data.theme.ThemeHelper;
import com.obralix.lock.themes.object.Theme;
import com.obralix.lock.themes.object.ThemeSubject;
import com.obralix.lock.themes.remote.ApiTohThemeHelper;
import com.obralix.lock.themes.remote.core.ApiThemeListener;
import com.obralix.lock.themes.remote.core.ThemeSubjectsCallBack;
import com.obralix.lock.themes.remote.response.ResponseThemes;
import com.obralix.lock.themes.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ThemeModules {
    private final String TAG = getClass().getSimpleName();
    private static ThemeModules mThemeModules;
    private Gson mGson = new Gson();


    /**
     * Created on the first call and the same instance is returned afterwards. The only state it
     * holds is the Gson instance, so every setting is read fresh from the preferences helper on
     * each call.
     */
    public static ThemeModules getInstance() {
        if (mThemeModules == null) {
            mThemeModules = new ThemeModules();
        }
        return mThemeModules;
    }

    /**
     * Resolved from the given Context on every call instead of being kept in a field, so this
     * object holds no Context.
     */
    private PreferencesThemeHelper getPreferencesThemeHelper(Context context) {
        return PreferencesThemeHelper.getInstance(context);
    }

    public ThemeHelper getThemeHelper(Context context) {
        return ThemeHelper.getInstance(context);
    }

    /**
     * Stores 0 for pattern or 1 for passcode; isThemeApplied and the default subjects' applied
     * flags compare against this value.
     */
    public void setCurrentTypeTheme(Context context, int typeTheme) {
        getPreferencesThemeHelper(context).setCurrentThemeStyle(typeTheme);
    }

    public int getCurrentTypeTheme(Context context) {
        return getPreferencesThemeHelper(context).getCurrentThemeStyle();
    }

    public boolean isUseThemeDefaults(Context context) {
        return getPreferencesThemeHelper(context).isUseThemeDefault();
    }

    public void setUseThemeDefaults(Context context, boolean isUseThemeDefaults) {
        getPreferencesThemeHelper(context).saveIsUseThemeDefault(isUseThemeDefaults);
    }

    public int getIndexUseThemeDefaults(Context context) {
        return getPreferencesThemeHelper(context).getIndexUseThemeDefault();
    }

    public void setIndexUseThemeDefaults(Context context, int indexUseThemeDefaults) {
        getPreferencesThemeHelper(context).saveIndexUseThemeDefault(indexUseThemeDefaults);
    }

    public void saveApkThemeSelected(Context context, String apkThemeSelected) {
        getPreferencesThemeHelper(context).saveApkThemeSelected(apkThemeSelected);
    }

    public void saveThemeIndexSelected(Context context, int themeIndexSelected) {
        getPreferencesThemeHelper(context).saveThemeIndexSelected(themeIndexSelected);
    }

    public String getApkThemeSelected(Context context) {
        return getPreferencesThemeHelper(context).getApkThemeSelected();
    }

    public int getThemeIndexSelected(Context context) {
        return getPreferencesThemeHelper(context).getThemeIndexSelected();
    }

    //region theme that may be selected in future
    public int getThemeIndexMaybeSelectInFuture(Context context) {
        return getPreferencesThemeHelper(context).getThemeIndexMaybeSelectInFuture();
    }

    public String getApkThemeMaybeSelectInFuture(Context context) {
        return getPreferencesThemeHelper(context).getApkThemeMaybeSelectInFuture();
    }

    public int getThemeTypeMaybeSelectInFuture(Context context) {
        return getPreferencesThemeHelper(context).getThemeTypeMaybeSelectInFuture();
    }

    /**
     * These three pending-choice values are written together by saveApkThemeMaybeApplyInFuture and
     * are kept apart from the applied selection, so saving them changes nothing that
     * isThemeApplied reads.
     */
    public void saveThemeIndexMaybeSelectInFuture(Context context, int themeIndexMaybeSelectInFuture) {
        getPreferencesThemeHelper(context).saveThemeIndexMaybeSelectInFuture(themeIndexMaybeSelectInFuture);
    }

    public void saveApkThemeMaybeSelectInFuture(Context context, String apkThemeMaybeSelectInFuture) {
        getPreferencesThemeHelper(context).saveApkThemeMaybeSelectInFuture(apkThemeMaybeSelectInFuture);
    }

    public void saveThemeTypeMaybeSelectInFuture(Context context, int themeTypeMaybeSelectInFuture) {
        getPreferencesThemeHelper(context).saveThemeTypeMaybeSelectInFuture(themeTypeMaybeSelectInFuture);

    }
    //endregion

    public void saveRestoreEmail(Context context, String restoreEmail) {
        getPreferencesThemeHelper(context).saveRestoreEmail(restoreEmail);
    }

    public String getRestoreEmail(Context context) {
        return getPreferencesThemeHelper(context).getRestoreEmail();
    }

    /**
     * Returns a drawable resource id, not a Drawable; ThemeSubjectHelper gives the loading icon
     * for a null subject or an unknown package id.
     */
    public int getPreviewOfThemeSubject(ThemeSubject themeSubject) {
        return ThemeSubjectHelper.getInstance().getDrawIdByIdTheme(themeSubject);
    }

    /**
     * The loading icon is handed to ResourceThemeHelper as the default drawable, together with the
     * subject's package id and the theme index.
     */
    public Drawable getPreviewTheme(Context context, ThemeSubject themeSubject, int themeIndex) {
        Drawable defaultDraw = ContextCompat.getDrawable(context, R.drawable.ic_theme_loading);
        return getResourceThemeHelper().getDrawableFromResId(context, themeSubject.getAppId(), themeIndex, defaultDraw);
    }

    /**
     * Default subjects take the background resource of the bundled theme at indexTheme from the
     * pattern or passcode helper, chosen by type. Package subjects load the theme at indexTheme
     * from the subject's package and return its background from that package. A null lookup, or a
     * type that is neither 0 nor 1, falls back to the generic background. Example: a type 0
     * package subject with no theme at index 3 skips the passcode branch, because its type is not
     * 1, and gets the generic background.
     */
    public Drawable getDrawableBkgOfThemeSubject(Context context, ThemeSubject themeSubject, int indexTheme) {
        Drawable drawable;
        if (themeSubject.isThemeDefault() && themeSubject.getTypeTheme() == 0) {
            PatternTheme patternTheme = PatternThemeHelper.getInstance().getThemeDefaultByIndex(indexTheme);
            drawable = ContextCompat.getDrawable(context, patternTheme.getImgBgId());
        } else if (themeSubject.isThemeDefault() && 1 == themeSubject.getTypeTheme()) {
            PasscodeTheme passcodeTheme = PasscodeThemeHelper.getInstance().getThemeDefaultByIndex(indexTheme);
            drawable = ContextCompat.getDrawable(context, passcodeTheme.getImgBgId());
        } else {
            if (themeSubject.getTypeTheme() == 0) {
                PatternTheme patternTheme = ResourceThemeHelper.getInstance().getPatternThemeApkByIndex(context, themeSubject.getAppId(), indexTheme);
                if (patternTheme != null)
                    return getDrawableFromApkTheme(context, themeSubject.getAppId(), patternTheme.getImgBgId());
            }

            if (themeSubject.getTypeTheme() == 1) {
                PasscodeTheme passcodeTheme = ResourceThemeHelper.getInstance().getPasscodeThemeApkByIndex(context, themeSubject.getAppId(), indexTheme);
                if (passcodeTheme != null)
                    return getDrawableFromApkTheme(context, themeSubject.getAppId(), passcodeTheme.getImgBgId());
            }
            drawable = ContextCompat.getDrawable(context, R.drawable.passcode_pattern_default_bg);
        }
        return drawable;
    }

    /**
     * Builds one Theme for each entry in the subject's package, carrying its preview image id and
     * whether it is the applied theme. Types other than 0 and 1 give an empty list. The position
     * passed to isThemeApplied is found with indexOf on a second fetch of the same list.
     */
    public ArrayList<Theme> getAllThemesInApkTheme(Context context, ThemeSubject themeSubject) {
        ArrayList<Theme> themes = new ArrayList<>();
        if (themeSubject.getTypeTheme() == 0) {
            for (PatternTheme patternTheme : getAllPatternThemesInApkTheme(context, themeSubject)) {
                int index = getAllPatternThemesInApkTheme(context, themeSubject).indexOf(patternTheme);
                Theme theme = new Theme();
                theme.setThumbDrawId(patternTheme.getImagePreviewId());
                theme.setApplied(isThemeApplied(context, themeSubject.getAppId(), index, 0));
                themes.add(theme);
            }
        } else if (themeSubject.getTypeTheme() == 1) {
            for (PasscodeTheme passcodeTheme : getAllPasscodeThemesInApkTheme(context, themeSubject)) {
                int index = getAllPasscodeThemesInApkTheme(context, themeSubject).indexOf(passcodeTheme);
                Theme theme = new Theme();
                theme.setThumbDrawId(passcodeTheme.getImagePreviewId());
                theme.setApplied(isThemeApplied(context, themeSubject.getAppId(), index, 1));
                themes.add(theme);
            }
        }
        return themes;
    }

    /**
     * An entry counts as applied only when all three match: the stored type, the selected package
     * id and the current index. After a default subject is applied the package id is stored as an
     * empty string, so a package theme matches only if its bundle id is empty too.
     */
    private boolean isThemeApplied(Context context, String bundleId, int themeIndexSelected, int themeType) {
        return getCurrentTypeTheme(context) == themeType
                && getApkThemeSelected(context).equals(bundleId)
                && getCurrentThemeIndex(context) == themeIndexSelected;
    }

    public ArrayList<PatternTheme> getAllPatternThemesInApkTheme(Context context, ThemeSubject themeSubject) {
        return ResourceThemeHelper.getInstance().getAllPatternThemesInApk(context, themeSubject.getAppId());
    }

    /**
     * A request is made only when ThemeUtils reports a connection, and the callback runs only from
     * the success path.
     */
    public void getRemoteThemeSubjects(final Context context, String language, final ThemeSubjectsCallBack callBack) {
        if (ThemeUtils.isConnectInternet(context)) {
            ApiThemeListener<ResponseThemes> apiThemeListener = new ApiThemeListener<ResponseThemes>() {
                @Override
                public void onSuccess(ResponseThemes responseObject, String... message) {
                    // Any exception while the response is processed is caught and logged, and the
                    // callback is then skipped.
                    try {
                        // Each subject's type is set from the list it arrived in, before caching,
                        // so the cached JSON keeps the type.
                        for (ThemeSubject themeSubject : responseObject.getPasscode())
                            themeSubject.setTypeTheme(1);
                        for (ThemeSubject themeSubject : responseObject.getPattern())
                            themeSubject.setTypeTheme(0);
                        // Caching happens before the defaults are inserted, so the cache holds
                        // only remote subjects; cacheThemeSubjects adds the defaults again when it
                        // reads.
                        saveAllThemesToCache(context, responseObject.getPasscode(), responseObject.getPattern());
                        // The default subject goes in at position 0, so it ends up first in both
                        // the passcode list and the pattern list.
                        responseObject.getPasscode().add(0, ThemeSubjectHelper.getInstance().getDefaultPasscodeThemeSubject(context));
                        responseObject.getPattern().add(0, ThemeSubjectHelper.getInstance().getDefaultPatternThemeSubject(context));

                        if (callBack != null)
                            callBack.onComplete(responseObject.getPattern(), responseObject.getPasscode());
                    } catch (Exception e) {
                        Log.d(TAG, "getAllThemes ERROR: " + e.getMessage());
                    }
                }

                @Override
                public void onFailure(String messageError) {
                }
            };

            ApiTohThemeHelper.getInstance().allThemes(language, apiThemeListener);
        }
    }

    /**
     * Returns an empty list when nothing is stored or the JSON fails to parse. The parsed array is
     * copied into an ArrayList because Arrays.asList gives a fixed-size list, and
     * cacheThemeSubjects inserts into the result.
     */
    private ArrayList<ThemeSubject> getCacheThemeSubjects(Context context) {
        try {
            String rawData = getPreferencesThemeHelper(context).getAllThemeSubjects();
            if (!TextUtils.isEmpty(rawData)) {
                ThemeSubject[] data = mGson.fromJson(rawData, ThemeSubject[].class);
                return new ArrayList<>(Arrays.asList(data));
            }
        } catch (Exception e) {
            Log.d(TAG, "getAllThemeSubjects error: " + e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * Writes a single JSON array, passcode subjects first and then pattern subjects; when it is
     * read back, the type field on each subject is what tells the two kinds apart.
     */
    private void saveAllThemesToCache(Context context, ArrayList<ThemeSubject> passcodeSubjects, ArrayList<ThemeSubject> patternSubjects) {
        List<ThemeSubject> allSubjects = new ArrayList<>(passcodeSubjects);
        allSubjects.addAll(patternSubjects);
        getPreferencesThemeHelper(context).saveAllThemeSubjects(mGson.toJson(allSubjects));
    }

    /**
     * An empty cache returns the full built-in list from initThemes. Otherwise both defaults are
     * inserted at index 0, passcode first and pattern second, so the pattern default ends up
     * first. Example: cached [A, B] becomes [pattern default, passcode default, A, B].
     */
    public ArrayList<ThemeSubject> cacheThemeSubjects(Context context) {
        ArrayList<ThemeSubject> themeSubjects = getCacheThemeSubjects(context);

        if (themeSubjects.isEmpty()) {
            themeSubjects.addAll(ThemeSubjectHelper.getInstance().initThemes(context));
        } else {
            themeSubjects.add(0, ThemeSubjectHelper.getInstance().getDefaultPasscodeThemeSubject(context));
            themeSubjects.add(0, ThemeSubjectHelper.getInstance().getDefaultPatternThemeSubject(context));
        }
        return themeSubjects;
    }

    public void clearAllDataThemes(Context context) {
        getPreferencesThemeHelper(context).clearAllData();
    }

    /**
     * Records a pending choice in three keys: the subject's package id, the theme index and the
     * subject's type. The applied selection is left as it was.
     */
    public void saveApkThemeMaybeApplyInFuture(Context context, ThemeSubject themeSubject, int themeIndex) {
        saveApkThemeMaybeSelectInFuture(context, themeSubject.getAppId());
        saveThemeIndexMaybeSelectInFuture(context, themeIndex);
        saveThemeTypeMaybeSelectInFuture(context, themeSubject.getTypeTheme());
    }

    /**
     * The type is always stored first. A default subject sets the use-defaults flag and the
     * default index and clears the selected package to an empty string, leaving the package-theme
     * index as it was. A package subject clears the flag and stores its package id and index,
     * leaving the default index as it was.
     */
    public void saveApplyLockTheme(final Context context, ThemeSubject themeSubject, int themeIndex) {
        setCurrentTypeTheme(context, themeSubject.getTypeTheme());
        if (themeSubject.isThemeDefault()) {
            setUseThemeDefaults(context, true);
            setIndexUseThemeDefaults(context, themeIndex);
            saveApkThemeSelected(context, "");
        } else {
            setUseThemeDefaults(context, false);
            saveApkThemeSelected(context, themeSubject.getAppId());
            saveThemeIndexSelected(context, themeIndex);
        }
    }

    public ArrayList<PasscodeTheme> getAllPasscodeThemesInApkTheme(Context context, ThemeSubject themeSubject) {
        return ResourceThemeHelper.getInstance().getAllPasscodeThemesInApk(context, themeSubject.getAppId());
    }

    /**
     * Returns one Drawable for each theme in the subject's package, each loaded from that package
     * by its preview image id; types other than 0 and 1 give an empty list.
     */
    public ArrayList<Drawable> getAllPreviewThemes(Context context, ThemeSubject themeSubject) {
        ArrayList<Drawable> previews = new ArrayList<>();
        Drawable drawPreview = ContextCompat.getDrawable(context, themeSubject.getTypeTheme() == 0 ? R.drawable.pattern_preview1 : R.drawable.passcode_preview1);
        if (themeSubject.getTypeTheme() == 0) {
            for (PatternTheme patternTheme : getResourceThemeHelper().getAllPatternThemesInApk(context, themeSubject.getAppId())) {
                drawPreview = getResourceThemeHelper().getDrawableFromResId(context, themeSubject.getAppId(), patternTheme.getImagePreviewId());
                previews.add(drawPreview);
            }
        } else if (1 == themeSubject.getTypeTheme()) {
            for (PasscodeTheme passcodeTheme : getResourceThemeHelper().getAllPasscodeThemesInApk(context, themeSubject.getAppId())) {
                drawPreview = getResourceThemeHelper().getDrawableFromResId(context, themeSubject.getAppId(), passcodeTheme.getImagePreviewId());
                previews.add(drawPreview);
            }
        }
        return previews;
    }

    /**
     * Uses the stored default index even when the use-defaults flag is false.
     */
    public PatternTheme getCurrPatternThemeDefault(Context context) {
        return PatternThemeHelper.getInstance().getThemeDefaultByIndex(getIndexUseThemeDefaults(context));
    }

    /**
     * Loads from the stored package id and package-theme index without checking the stored type or
     * the use-defaults flag.
     */
    public PasscodeTheme getPasscodeThemeApkSelected(Context context) {
        String pkg = getApkThemeSelected(context);
        int themeIndex = getThemeIndexSelected(context);
        return ResourceThemeHelper.getInstance().getPasscodeThemeApkByIndex(context, pkg, themeIndex);
    }

    public PatternTheme getPatternThemeApkSelected(Context context) {
        String pkg = getApkThemeSelected(context);
        int themeIndex = getThemeIndexSelected(context);
        return ResourceThemeHelper.getInstance().getPatternThemeApkByIndex(context, pkg, themeIndex);
    }

    public ResourceThemeHelper getResourceThemeHelper() {
        return ResourceThemeHelper.getInstance();
    }

    public Drawable getDrawableFromApkTheme(Context context, String pkg, int drawableId) {
        return ResourceThemeHelper.getInstance().getDrawableFromResId(context, pkg, drawableId);
    }

    /**
     * In default mode the index is written to both keys; otherwise only the package-theme index is
     * written. Example: with the flag false, index 2 updates only the selected index, and the
     * default index keeps its old value.
     */
    public void setCurrentThemeIndex(Context context, int themeIndex) {
        if (isUseThemeDefaults(context))
            setIndexUseThemeDefaults(context, themeIndex);
        saveThemeIndexSelected(context, themeIndex);
    }

    /**
     * Picks the default-theme index or the package-theme index according to the use-defaults flag,
     * matching how setCurrentThemeIndex writes them.
     */
    public int getCurrentThemeIndex(Context context) {
        return isUseThemeDefaults(context) ? getIndexUseThemeDefaults(context) : getThemeIndexSelected(context);
    }

    public void saveDiyPhoto(Context context, String diyPhotoSelect) {
        getPreferencesThemeHelper(context).saveDiyPhoto(diyPhotoSelect);
    }

    public String getDiyPhoto(Context context) {
        return getPreferencesThemeHelper(context).getDiyPhoto();
    }

    public DiyTheme getDiyThemeSelect(Context context) {
        return getThemeHelper(context).getDiyThemeSelect(context);
    }

    public void saveIndexDiyThemeSelect(Context context, int indexDiySelect) {
        PreferencesThemeHelper.getInstance(context).saveDiyIndexSelect(indexDiySelect);
    }

    public int getIndexDiyThemeSelect(Context context) {
        return PreferencesThemeHelper.getInstance(context).getDiyIndexSelect();
    }

    /**
     * True whenever the stored restore email is not empty.
     */
    public boolean isHasEmailRecoverPassword(Context context) {
        return !getRestoreEmail(context).isEmpty();
    }

    public void setLockedPassword(Context context, String password) {
        getPreferencesThemeHelper(context).saveLockedPassword(password);
    }

    public String getLockedPassword(Context context) {
        return getPreferencesThemeHelper(context).getLockedPassword();
    }

    public boolean isEnableUseFingerPrint(Context context) {
        return getPreferencesThemeHelper(context).isEnableUseFingerPrint();
    }

    public void saveIsUseFingerPrint(Context context, boolean isUseFprint) {
        getPreferencesThemeHelper(context).saveIsUseFingerPrint(isUseFprint);
    }

    public boolean isUseForLockScreen(Context context) {
        return getPreferencesThemeHelper(context).isUseForLockScreen();
    }

    public void saveIsUseForLockScreen(Context context, boolean isUseForLockScreen) {
        getPreferencesThemeHelper(context).saveIsUseForLockScreen(isUseForLockScreen);
    }

    public void setIsPatternVisibleOnDrawing(Context context, boolean isVisible) {
        getPreferencesThemeHelper(context).setIsPatternVisibleOnDrawing(isVisible);
    }

    public boolean isPatternVisibleOnDrawing(Context context) {
        return getPreferencesThemeHelper(context).isPatternVisibleOnDrawing();
    }

}
