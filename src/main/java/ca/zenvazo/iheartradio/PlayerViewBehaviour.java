/*
 * CoordinatorLayout behaviour for a child laid out against a PlayerView and an AppBarLayout. When
 * a visible player changes, it adds bottom padding to the first scrolling containers inside the
 * child. That padding equals the minimized player's height plus the ad view's height. When the app
 * bar changes, it sets the child's top margin to the bar's measured height. The playerView field
 * is stored by onDependentViewChanged and read by applyPadding, so padding is only applied after
 * the player has been seen as a dependency.
 */
package ca.zenvazo.iheartradio;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import ca.zenvazo.iheartradio.player.customview.PlayerView;

public class PlayerViewBehaviour extends CoordinatorLayout.Behavior {
    private PlayerView playerView;

    public PlayerViewBehaviour() {
    }

    /**
     * The two-argument constructor lets a layout XML attribute create this behaviour.
     */
    public PlayerViewBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Only these two types trigger onDependentViewChanged for the child.
        return dependency instanceof PlayerView || dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (dependency instanceof PlayerView) {
            playerView = (PlayerView) dependency;
            if (playerView.getVisibility() == View.VISIBLE) {
                applyPadding(child);
            }
        } else if (dependency instanceof AppBarLayout) {
            // Only INVISIBLE is excluded, so a GONE app bar still sets the margin, using whatever
            // measured height it last had.
            if (dependency.getVisibility() != View.INVISIBLE) {
                ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) child.getLayoutParams());
                layoutParams.topMargin = dependency.getMeasuredHeight();
            }
        }
        // Returns false even after changing the margin, telling CoordinatorLayout that the child's
        // size and position were not changed here.
        return false;
    }

    private boolean applyPadding(View child) {
        if (child != null) {
            // Recursion stops at the first NestedScrollView or RecyclerView on each branch. Other
            // ViewGroups are searched, and plain views are skipped. For example, a 56px minimized
            // player and a 50px ad give 106px of bottom padding.
            if (child instanceof NestedScrollView || child instanceof RecyclerView) {
                child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(),
                        playerView.getLayoutPlayerMinimized().getMeasuredHeight() +
                                playerView.adView().getMeasuredHeight());
            } else if (child instanceof ViewGroup){
                ViewGroup childGroup = (ViewGroup) child;
                for (int i = 0; i < childGroup.getChildCount(); i++){
                    applyPadding(childGroup.getChildAt(i));
                }
            }
        }
        // The return value is always false and no caller in this file reads it.
        return false;
    }
}
