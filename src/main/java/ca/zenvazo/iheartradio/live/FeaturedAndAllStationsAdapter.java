/*
 * Shows a station grid with section headers. Station rows reuse the StationsAdapter machinery, and
 * the ad-holder hook is replaced so that it builds a header holder instead. Rows whose view type
 * is not 2 show the title of their ViewDataWrapper. The owning screen supplies the mixed list of
 * headers and stations through updateDataWrappers.
 */
package ca.zenvazo.iheartradio.live;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.player.StationsAdapter;
import ca.zenvazo.iheartradio.views.ViewDataWrapper;

import com.bumptech.glide.RequestManager;
import com.dralanor.itch.core.ItchInjectable;

import java.util.List;

@ItchInjectable
public class FeaturedAndAllStationsAdapter extends StationsAdapter {

    public FeaturedAndAllStationsAdapter(int spanCount, OnStationClickListener onStationClickListener, int stationType, RequestManager glide) {
        super(spanCount, onStationClickListener, stationType, glide);
    }

    @Override
    protected RecyclerView.ViewHolder createAdViewHolder(ViewGroup parent) {
        // The holder built here is the only kind that the header branch of onBindViewHolder can
        // cast to.
        return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section_header, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // View type 2 is a station; anything else is a section header
        if (getItemViewType(position) == 2) {
            super.onBindViewHolder(holder, position);

        } else {
            ((HeaderViewHolder) holder).header.setText(listItems.get(position).title);
        }
    }

    public void updateDataWrappers(List<ViewDataWrapper> listItems) {
        // A null list keeps the previous items, but the view is still refreshed.
        if (listItems != null) {
            FeaturedAndAllStationsAdapter.this.listItems = listItems;
        }
        notifyDataSetChanged();
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_header)
        TextView header;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
