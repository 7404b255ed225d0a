/*
 * ScrollView that declines touches landing in the still-visible part of its top padding, so that
 * strip does not consume them.
 */
package com.dralanor.coffeeshop.view.touchthroughpadding;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class TouchThroughPaddingScrollView extends ScrollView {

    public TouchThroughPaddingScrollView(final Context context) {
        super(context);
    }

    public TouchThroughPaddingScrollView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchThroughPaddingScrollView(final Context context, @Nullable final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent e) {
        // The visible padding height is the top padding minus the scroll offset. With 200px
        // padding scrolled by 50, touches above y=150 are declined. Once scrolled past the padding
        // the bound is negative and nothing is declined.
        if (e != null && e.getY() < getPaddingTop() - getScrollY()) {
            return false;
        } else {
            return super.onTouchEvent(e);
        }
    }
}
