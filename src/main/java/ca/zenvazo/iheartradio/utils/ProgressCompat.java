package ca.zenvazo.iheartradio.utils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

public class ProgressCompat {

    /**
     * Changes the provided progressbar background and progress color
     *
     * @param pb    The widget to color
     * @param color The default color to set to the progress background and progress
     */
    public static void apply(ProgressBar pb, int color) {
        // Colors the bar's drawables in place without mutating them.
        apply(pb, color, false);
    }

    /**
     * Changes the provided progressbar background and progress color
     *
     * @param pb                The widget to color
     * @param color             The default color to set to the progress background and progress
     * @param mutateProgressbar Whether the drawables are mutated before being colored
     */
    public static void apply(ProgressBar pb, int color, boolean mutateProgressbar) {
        // A null bar is ignored. Each drawable is colored only if the bar has one.
        if (pb != null) {
            Drawable indeterminateDrawable = pb.getIndeterminateDrawable();
            Drawable progressDrawable = pb.getProgressDrawable();

            if (indeterminateDrawable != null) {
                Drawable indeterminateDrawableCopy = indeterminateDrawable;
                // Drawables loaded from the same resource share state, so without mutate() the
                // color filter can also show on other bars using that drawable.
                if (mutateProgressbar) {
                    indeterminateDrawableCopy = indeterminateDrawableCopy.mutate();
                }
                // SRC_ATOP paints the color only where the drawable is already drawn, so its shape
                // and transparency are kept.
                indeterminateDrawableCopy.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                pb.setIndeterminateDrawable(indeterminateDrawableCopy);
            }
            if (progressDrawable != null) {
                Drawable progressDrawableCopy = progressDrawable;
                if (mutateProgressbar) {
                    progressDrawableCopy = progressDrawableCopy.mutate();
                }
                progressDrawableCopy.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                pb.setProgressDrawable(progressDrawableCopy);
            }
        }
    }
}
