/*
 * Stand-in for recyclerview-animators (not served here): new items slide down into place, timed
 * by the given interpolator; the rest is RecyclerView's default animation.
 */
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.animation.Interpolator;

public class SlideInDownAnimator extends DefaultItemAnimator {
    private final Interpolator interpolator;

    public SlideInDownAnimator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        holder.itemView.setTranslationY(-holder.itemView.getHeight());
        holder.itemView.animate().translationY(0).setInterpolator(interpolator).setDuration(getAddDuration()).start();
        return super.animateAdd(holder);
    }
}
