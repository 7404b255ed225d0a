/*
 * Holds the root view of the tablet minimized player together with its previous, next and cover
 * views.
 */
package ca.zenvazo.iheartradio.player.customview;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.iheartradio.R;

public class TabletViewHolder {
    @BindView(R.id.ib_previous_minimized)
    public ImageButton ibPreviousMinimized;

    @BindView(R.id.ib_next_minimized)
    public ImageButton ibNextMinimized;

    @BindView(R.id.iv_cover_minimized)
    public ImageView ivMinimizedCover;

    public View rootView;

    public TabletViewHolder(View rootView) {
        this.rootView = rootView;
        // ButterKnife fills the three @BindView fields from rootView here, so they are set by the
        // time the constructor returns.
        ButterKnife.bind(this, rootView);
    }
}
