/*
 * Frame layout that offers every touch, both at the interception stage and at the handling stage,
 * to a pluggable TouchHandler first, passing itself along. It falls back to the normal FrameLayout
 * behaviour only when the handler returns false for that event.
 */
package com.dralanor.coffeeshop.view.touchhandler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchHandlerFrameLayout extends FrameLayout {

    /**
     * Must be given through setTouchHandler before the first touch reaches this layout, because
     * both overrides call it unconditionally.
     */
    private TouchHandler touchHandler;

    public TouchHandlerFrameLayout(final Context context) {
        super(context);
    }

    public TouchHandlerFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchHandlerFrameLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        // Because of the short-circuit ||, the superclass is asked only when the handler declines.
        // Returning true here makes this layout take the gesture away from its children.
        return touchHandler.onInterceptTouchEvent(ev, this) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        return this.touchHandler.onTouchEvent(event, this) || super.onTouchEvent(event);
    }

    public void setTouchHandler(final TouchHandler touchHandler) {
        this.touchHandler = touchHandler;
    }

}
