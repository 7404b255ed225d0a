package com.dralanor.gokillswitch.internal;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;

/**
 * Creates AlertDialog builders and applies the theme resource only on Honeycomb (API 11) and
 * later, where the two-argument constructor exists. Older versions get the default theme.
 */
public class ThemedAlertDialogBuilder {

    public static AlertDialog.Builder createBuilder(final Context context) {
        return new AlertDialog.Builder(context);
    }

    public static AlertDialog.Builder createBuilder(final Context context, final int theme) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return new AlertDialog.Builder(context);
        } else {
            return new AlertDialog.Builder(context, theme);
        }
    }

}
