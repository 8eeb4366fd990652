/*
 * Holds three comparators that order AppInfo entries by accent-free uppercase name, app size or
 * last-modified time. Direction comes from a static mType that the constructor sets, so a
 * SortAppUtils must be built with the wanted direction before sorting. The setting is global to
 * every comparator and caller. A pair is compared by its key only when both priorities have the
 * same sign; otherwise the order comes from AppInfo.compareTo.
 */
package com.talsatra.app.locker.applock.utils;

import com.talsatra.app.locker.applock.data.model.AppInfo;
import com.talsatra.app.locker.applock.ui.custom.SortAppDialog.EnumSortApps;

import java.util.Comparator;

public class SortAppUtils {
    /**
     * Read at compare time by all three comparators. If no instance was ever constructed it stays
     * null, which is not ASCENDING, so sorting is descending.
     */
    private static EnumSortApps mType;

    public static Comparator<AppInfo> appInfoComparatorName = new Comparator<AppInfo>() {
        public int compare(AppInfo app, AppInfo another) {
            String name1 = MyTextUtils.removeAccents(app.getName().toUpperCase());
            String name2 = MyTextUtils.removeAccents(another.getName().toUpperCase());
            // A product above 0 means both priorities are positive or both negative; a zero on
            // either side fails the test. Example: priorities 2 and 3 give 6, so names are
            // compared; 2 and 0 give 0, so sortByPriority decides.
            if (app.getPriority() * another.getPriority() > 0) {
                if (EnumSortApps.ASCENDING == mType) {
                    return name1.compareTo(name2);
                } else {
                    return name2.compareTo(name1);
                }
            } else {
                return sortByPriority(app, another);
            }
        }
    };

    public static Comparator<AppInfo> appInfoComparatorSize = new Comparator<AppInfo>() {
        public int compare(AppInfo app, AppInfo another) {
            // Sizes are compared as longs. Only the direction branch differs from the name
            // comparator.
            long size1 = app.getSizeApp();
            long size2 = another.getSizeApp();
            if (app.getPriority() * another.getPriority() > 0) {
                if (EnumSortApps.ASCENDING == mType) {
                    return Long.valueOf(size1).compareTo(size2);
                } else {
                    return Long.valueOf(size2).compareTo(size1);
                }
            } else {
                return sortByPriority(app, another);
            }
        }
    };

    public static Comparator<AppInfo> appInfoComparatorDate = new Comparator<AppInfo>() {
        public int compare(AppInfo app, AppInfo another) {
            // Last-modified millis are compared the same way as sizes, with the same priority-sign
            // test.
            long millis1 = app.getLastModifiedTime();
            long millis2 = another.getLastModifiedTime();
            if (app.getPriority() * another.getPriority() > 0) {
                if (EnumSortApps.ASCENDING == mType) {
                    return Long.valueOf(millis1).compareTo(millis2);
                } else {
                    return Long.valueOf(millis2).compareTo(millis1);
                }
            } else {
                return sortByPriority(app, another);
            }
        }
    };

    public SortAppUtils(EnumSortApps enumSortApps) {
        SortAppUtils.mType = enumSortApps;
    }

    /**
     * Falls back to AppInfo's natural ordering, whatever it defines for the pair.
     */
    public static int sortByPriority(AppInfo app, AppInfo another) {
        return app.compareTo(another);
    }
}
