package com.dralanor.coffeeshop.view.touchhandler;

import android.view.MotionEvent;
import android.view.View;

/**
 * Decides what a TouchHandlerFrameLayout does with touch events.
 */
public interface TouchHandler {
    boolean onInterceptTouchEvent(MotionEvent event, View view);

    boolean onTouchEvent(MotionEvent event, View view);
}
