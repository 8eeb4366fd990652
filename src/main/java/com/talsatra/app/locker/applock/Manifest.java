/*
 * Holds the app-specific C2D_MESSAGE permission name as a constant.
 */
package com.talsatra.app.locker.applock;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.talsatra.app.locker.applock.permission.C2D_MESSAGE";
    }
}
