/*
 * Sets a view's layout height and hides the soft keyboard.
 */
package com.dralanor.coffeeshop.util.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

public final class ViewHelper {
    private ViewHelper() {
    }

    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Needs a view that already has layout params; setLayoutParams then requests a new layout
        // at the new height.
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Hides the soft keyboard shown for the view.
     */
    public static void closeSoftInput(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Flags 0 put no condition on hiding, so the keyboard is hidden however it was shown.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
