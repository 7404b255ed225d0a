/*
 * Converts dp lengths to pixels and reads screen sizes from an activity's default display. The
 * Context overload passes its Resources to the Resources overload. getMetrics gives the size apps
 * can use, while getRealSize counts the whole display.
 */
package com.dralanor.coffeeshop.util.screen;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DimenUtils {
    private DimenUtils() {
    }

    /**
     * Pixels of a length in density-independent pixels.
     */
    public static int getDensityPixels(Context context, float dp) {
        return getDensityPixels(context.getResources(), dp);
    }

    public static int getDensityPixels(Resources resources, float dp) {
        // applyDimension multiplies dp by the display density, and the result is rounded to the
        // nearest pixel: at density 1.5, 10dp gives 15 px, and 3dp gives 4.5, which rounds to 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    /**
     * Width of the activity's window.
     */
    public static int getScreenWidth(Activity activity) {
        // getMetrics can leave out space taken by system decorations such as a navigation bar, so
        // this can be smaller than getRealScreenWidth.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Width of the whole display, system bars included.
     */
    public static int getRealScreenWidth(Activity activity) {
        Point size = new Point();
        // getRealSize needs API level 17 or later.
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        return size.x;
    }

    public static int getRealScreenHeight(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        return size.y;
    }
}
