package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for the Fabric SDK loader (not served by the registry): it starts no kit.
 */
public class Fabric {
    public static void with(Context context, Object... kits) {
    }
}
