package com.android.lib;

import android.content.Context;

/**
 * Stand-in for the maker's own service library (not served by the registry): it has nothing to
 * register.
 */
public class CoreService {
    public static void initPackageName(Context context) {
    }
}
