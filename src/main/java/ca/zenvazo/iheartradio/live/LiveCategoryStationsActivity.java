/*
 * Shows the live stations of one category in a vertical list under a toolbar with an up button,
 * titled with the category name. categoryViewData must already be set by the extra injector when
 * onCreate runs, because the title, the analytics page and the station list all read it. Tapping a
 * station loads it through the player controller and then broadcasts an intent to open the player
 * view.
 */
package ca.zenvazo.iheartradio.live;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;

import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.CategoryController;
import ca.zenvazo.iheartradio.controller.PlayerController;
import ca.zenvazo.iheartradio.controller.viewdata.CategoryViewData;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.home.BaseStationsFragment;
import ca.zenvazo.iheartradio.player.BasePlayerActivity;
import ca.zenvazo.iheartradio.player.StationsAdapter;
import ca.zenvazo.iheartradio.player.customview.PlayerView;

import com.bumptech.glide.Glide;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;

import java.util.ArrayList;

@ItchInjectable
public class LiveCategoryStationsActivity extends BasePlayerActivity {

    /**
     * These controllers are filled in by the Itch injector and must be set before onCreate uses
     * them.
     */
    @ItchInject
    CategoryController categoryController;
    @ItchInject
    AnalyticsController analyticsController;
    @ItchInject
    PlayerController playerController;

    @BindView(R.id.rv_stations)
    RecyclerView rvStations;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private StationsAdapter adapter;

    /**
     * Package-private so the generated extra injector in this package can assign it.
     */
    CategoryViewData categoryViewData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The base activity runs first; the calls below use getSupportActionBar and the bound
        // rvStations, which must be ready by then.
        super.onCreate(savedInstanceState);
        setupToolbar();
        setupRecyclerView();
        setTitle(categoryViewData.name());
        analyticsController.trackPage(AnalyticsController.Page.LIVE_RADIO_STYLES_DETAIL, categoryViewData.name());
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_live_categories;
    }

    private void setupToolbar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setupRecyclerView() {
        adapter = new StationsAdapter(new StationsAdapter.OnStationClickListener() {
            @Override
            public void onStationClick(StationViewData station) {
                // The open-player broadcast goes through LocalBroadcastManager, so it stays inside
                // this app's process.
                playerController.loadStation(station, AnalyticsController.ActionOrigin.STATIONS_LIST);
                LocalBroadcastManager.getInstance(LiveCategoryStationsActivity.this).sendBroadcast(PlayerView.getOpenPlayerIntent());
            }
        }, BaseStationsFragment.LIVE_STATIONS, Glide.with(this));

        rvStations.setLayoutManager(new LinearLayoutManager(this));
        // The controller's stations are copied into a new ArrayList before the adapter receives
        // them, so the adapter gets its own list.
        adapter.updateData(new ArrayList<>(categoryController.stationsForCategory(categoryViewData)));
        rvStations.setNestedScrollingEnabled(false);
        rvStations.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow simply finishes this screen and reports the item as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
