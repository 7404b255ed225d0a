/*
 * RecyclerView that declines touches landing above its first laid-out child, so an empty top
 * padding area does not consume them.
 */
package com.dralanor.coffeeshop.view.touchthroughpadding;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Similar to {@link TouchThroughPaddingScrollView}
 */
public class TouchThroughPaddingRecyclerView extends RecyclerView {

    public TouchThroughPaddingRecyclerView(final Context context) {
        super(context);
    }

    public TouchThroughPaddingRecyclerView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchThroughPaddingRecyclerView(final Context context, @Nullable final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent e) {
        // The first child's Y moves as the list scrolls. A touch at y=10 with the first child at
        // y=120 returns false. An empty list, or a touch on or below the child, falls through to
        // normal handling.
        if (e != null && getLayoutManager().getChildCount() > 0 && getLayoutManager().getChildAt(0) != null && e.getY() < getLayoutManager().getChildAt(0).getY()) {
            return false;
        } else {
            return super.onTouchEvent(e);
        }
    }
}
