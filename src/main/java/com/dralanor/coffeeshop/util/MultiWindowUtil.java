/*
 * Detects whether a view's window is offset from the screen origin and corrects raw touch
 * coordinates for that offset. The raw getters compare the content view's location in its window
 * with its location on screen for one axis. Only when the two differ do they subtract the gap
 * between the two screen sizes reported by DimenUtils.
 */
package com.dralanor.coffeeshop.util;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.dralanor.coffeeshop.util.screen.DimenUtils;

// Raw touch coordinates are offset when the window doesn't start at the screen origin.
public class MultiWindowUtil {

    public static boolean isAppInNaturalWindow(View rootView) {
        int windowCoordinates[] = new int[2];
        rootView.getLocationInWindow(windowCoordinates);
        int screenCoordinates[] = new int[2];
        rootView.getLocationOnScreen(screenCoordinates);

        // Both axes must match; the one-axis variants below check x or y alone.
        return windowCoordinates[0] == screenCoordinates[0] && windowCoordinates[1] == screenCoordinates[1];
    }

    public static boolean isAppInNaturalWindowHorizontal(View rootView) {
        return isViewInNaturalWindow(rootView, 0);
    }

    public static boolean isAppInNaturalWindowVertical(View rootView) {
        return isViewInNaturalWindow(rootView, 1);
    }

    public static float getMotionEventAdjustedRawX(MotionEvent motionEvent, Activity activity) {
        View rootView = activity.findViewById(android.R.id.content);
        float rawX;
        if (isViewInNaturalWindow(rootView, 0)) {
            rawX = motionEvent.getRawX();
        } else {
            int realWidth = DimenUtils.getRealScreenWidth(activity);
            int windowWidth = DimenUtils.getScreenWidth(activity);
            // The gap is subtracted only from points beyond it. With realWidth 1080 and
            // windowWidth 540, a rawX of 700 becomes 160, while a rawX of 300 is returned
            // unchanged.
            if (realWidth > windowWidth && motionEvent.getRawX() > realWidth - windowWidth) {
                rawX = motionEvent.getRawX() - (realWidth - windowWidth);
            } else {
                rawX = motionEvent.getRawX();
            }
        }

        return rawX;
    }

    public static float getMotionEventAdjustedRawY(MotionEvent motionEvent, Activity activity) {
        View rootView = activity.findViewById(android.R.id.content);
        float rawY;
        if (isViewInNaturalWindow(rootView, 1)) {
            rawY = motionEvent.getRawY();
        } else {
            int realHeight = DimenUtils.getRealScreenHeight(activity);
            int windowHeight = DimenUtils.getScreenHeight(activity);
            // Same rule as the x axis, applied to the heights.
            if (realHeight > windowHeight && motionEvent.getRawY() > realHeight - windowHeight) {
                rawY = motionEvent.getRawY() - (realHeight - windowHeight);
            } else {
                rawY = motionEvent.getRawY();
            }
        }

        return rawY;
    }

    /**
     * direction indexes the int[2] locations, with 0 for x and 1 for y; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    private static boolean isViewInNaturalWindow(View rootView, int direction) {
        int windowCoordinates[] = new int[2];
        rootView.getLocationInWindow(windowCoordinates);
        int screenCoordinates[] = new int[2];
        rootView.getLocationOnScreen(screenCoordinates);

        return windowCoordinates[direction] == screenCoordinates[direction];
    }
}
