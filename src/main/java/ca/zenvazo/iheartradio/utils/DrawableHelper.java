package ca.zenvazo.iheartradio.utils;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public final class DrawableHelper {
    private DrawableHelper() {
    }

    /**
     * The colour of a text such as "#1A2B3C" or "1A2B3C"; black when the text is missing or not a
     * colour.
     */
    public static int parseColor(String color) {
        if (color == null || color.trim().isEmpty()) {
            return Color.BLACK;
        }
        String trimmed = color.trim();
        try {
            return Color.parseColor(trimmed.startsWith("#") ? trimmed : "#" + trimmed);
        } catch (IllegalArgumentException e) {
            return Color.BLACK;
        }
    }

    /**
     * A drawable that shows checkedResId while its view is checked and uncheckedResId otherwise.
     */
    public static Drawable createStateListCheckableDrawable(Resources resources, int uncheckedResId, int checkedResId) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, resources.getDrawable(checkedResId));
        drawable.addState(new int[0], resources.getDrawable(uncheckedResId));
        return drawable;
    }
}
