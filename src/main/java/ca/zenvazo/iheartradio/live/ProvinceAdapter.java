/*
 * Shows a flat list of province headings and city rows, where tapping a city row expands it to
 * show that city's stations in a nested list. The constructor flattens provinces and their cities
 * into one wrapper list whose indexes match adapter positions. getItemViewType reads each
 * wrapper's isProvince flag, and onBindViewHolder uses it to fill the shared row layout. Only one
 * row is open at a time: currentlyOpenIndex records it, the click handler moves it and rebinds the
 * old row, and expandCurrentCell builds the stationsAdapter that onBindViewHolder reattaches when
 * the open row is rebound.
 */
package ca.zenvazo.iheartradio.live;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.iheartradio.AndroidScope;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.PlayerController;
import ca.zenvazo.iheartradio.controller.viewdata.CityViewData;
import ca.zenvazo.iheartradio.controller.viewdata.ProvinceViewData;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.home.BaseStationsFragment;
import ca.zenvazo.iheartradio.player.StationsAdapter;

import com.bumptech.glide.Glide;
import com.dralanor.coffeeshop.util.concurrent.ThreadUtil;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;

import java.util.ArrayList;
import java.util.List;

@ItchInjectable
public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ProvinceViewHolder> {
    private final static int PROVINCE_TYPE = 0;
    private final static int CITY_TYPE = 1;
    private List<ProvinceCityViewDataWrapper> wrappers;
    private StationsAdapter stationsAdapter;
    /**
     * Adapter position of the expanded city row; -1 means no row is open.
     */
    private int currentlyOpenIndex = -1;

    @ItchInject PlayerController playerController;

    /**
     * With a null list, wrappers stays null and getItemCount reports 0. Example: province A with
     * cities x and y, then province B with none, flattens to [A, x, y, B], so x sits at position
     * 1.
     */
    public ProvinceAdapter(List<ProvinceViewData> provinces) {
        AndroidScope.get().inject(this);
        if (provinces == null) return;
        wrappers = new ArrayList<>();
        for (ProvinceViewData p : provinces) {
            wrappers.add(new ProvinceCityViewDataWrapper(p.name()));
            // A province with a null city list still gets its heading row.
            if (p.cities() == null) continue;
            for (CityViewData c : p.cities()) {
                wrappers.add(new ProvinceCityViewDataWrapper(c));
            }
        }
    }

    @Override
    public ProvinceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_province, parent, false);
        ProvinceViewHolder holder = new ProvinceViewHolder(v);
        // Province rows hide the city view, so this handler fires only from city rows.
        holder.city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already open does nothing and leaves it open.
                if (holder.getAdapterPosition() == currentlyOpenIndex) {
                    return;
                }
                int lastIndex = currentlyOpenIndex;
                currentlyOpenIndex = holder.getAdapterPosition();
                // When the new position is above 0, the old row is rebound first so
                // onBindViewHolder collapses it, and expansion waits 500 ms. The delayed task
                // checks the position again, so a tap on another row in the meantime cancels this
                // expansion. A tap at position 0 expands at once.
                if (currentlyOpenIndex > 0) {
                    notifyItemChanged(lastIndex);
                    ThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (holder.getAdapterPosition() == currentlyOpenIndex) {
                                expandCurrentCell(holder);
                            }
                        }
                    }, 500);
                } else {
                    expandCurrentCell(holder);
                }

            }
        });
        return holder;
    }

    /**
     * Replaces the shared stationsAdapter with a new one holding the stations of the city at the
     * holder's current position. Tapping a station loads it in the player with the stations-list
     * origin.
     */
    private void expandCurrentCell(final ProvinceViewHolder holder) {
        holder.cities.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        holder.cities.setVisibility(View.VISIBLE);
        stationsAdapter = new StationsAdapter(new StationsAdapter.OnStationClickListener() {
            @Override
            public void onStationClick(StationViewData station) {
                playerController.loadStation(station, AnalyticsController.ActionOrigin.STATIONS_LIST);
            }
        }
        , BaseStationsFragment.CITY_STATIONS, Glide.with(holder.itemView.getContext()));
        try {
            ArrayList<Object> data = new ArrayList<>();
            data.addAll(wrappers.get(holder.getAdapterPosition()).city.stations());
            stationsAdapter.updateData(data);
            holder.cities.setAdapter(stationsAdapter);
        } catch (IndexOutOfBoundsException e) {
            // The holder may no longer have a valid adapter position
        }
    }

    @Override
    public void onBindViewHolder(final ProvinceViewHolder holder, int position) {
        if (getItemViewType(position) == PROVINCE_TYPE) {
            holder.city.setVisibility(View.GONE);
            holder.province.setVisibility(View.VISIBLE);
            holder.province.setText(wrappers.get(position).name);
        } else {
            holder.city.setVisibility(View.VISIBLE);
            holder.province.setVisibility(View.GONE);
            holder.city.setText(wrappers.get(position).city.name());

            // Rebinding the open row reuses the stationsAdapter built in expandCurrentCell, so a
            // refreshed or recycled open row keeps its station list. Every other city row hides
            // its nested list and detaches its adapter.
            if (holder.getAdapterPosition() == currentlyOpenIndex) {
                holder.cities.setVisibility(View.VISIBLE);
                holder.cities.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
                holder.cities.setAdapter(stationsAdapter);
            } else {
                holder.cities.setVisibility(View.GONE);
                holder.cities.setAdapter(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return (wrappers == null) ? 0 : wrappers.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (wrappers.get(position).isProvince) ? PROVINCE_TYPE : CITY_TYPE;
    }

    /**
     * One flattened entry: a heading sets only name, a city row sets only city, and isProvince
     * tells which of the two is set.
     */
    class ProvinceCityViewDataWrapper {
        String name;
        CityViewData city;
        boolean isProvince;
        public ProvinceCityViewDataWrapper(String name) {
            this.name = name;
            this.isProvince = true;
        }
        public ProvinceCityViewDataWrapper(CityViewData city) {
            this.city = city;
            this.isProvince = false;
        }
    }

    class ProvinceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_province_name) TextView province;
        @BindView(R.id.tv_city_name) TextView city;
        @BindView(R.id.rv_cities) RecyclerView cities;
        @BindView(R.id.item_root) LinearLayout root;
        @BindView(R.id.divider) View divider;
        public ProvinceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
