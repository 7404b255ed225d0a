/*
 * Stand-in for the Fabric SDK (not served here): starts its kits, which here only means keeping
 * them.
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public final class Fabric {
    private static List<Kit> kits;

    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
        Fabric.kits = Arrays.asList(kits);
    }
}
