/*
 * Shows the stations of one mood. onCreate gives the injected mood's stations to a new
 * MoodStationsFragment in the container, titles the toolbar with the mood name and records a page
 * view. Back and the toolbar's home button both finish the activity.
 */
package ca.zenvazo.iheartradio.moods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.viewdata.MoodViewData;
import ca.zenvazo.iheartradio.player.BasePlayerActivity;

import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;

@ItchInjectable
public class MoodStationsActivity extends BasePlayerActivity {

    /**
     * onCreate and configureToolbar read this without null checks, so it must be set before
     * onCreate runs. The extra injector throws rather than leaving it null.
     */
    MoodViewData moodViewData;

    private static final String TAG_MOOD_STATIONS = "mood_stations";

    @ItchInject
    AnalyticsController analyticsController;

    @Override
    protected int getContentView() {
        return R.layout.activity_mood_stations;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MoodStationsFragment moodStationsFragment = new MoodStationsFragmentBuilder().build();
        // The stations go in through a setter; the builder's argument bundle is empty.
        moodStationsFragment.setStations(moodViewData.stations());
        replaceFragment(R.id.fl_fragment_container, moodStationsFragment, TAG_MOOD_STATIONS, null);
        configureToolbar();
        analyticsController.trackPage(AnalyticsController.Page.PERFECT_FOR_DETAIL, moodViewData.name());

    }

    private void configureToolbar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(moodViewData.name());
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // This is the Up button enabled in configureToolbar; it finishes the activity just as Back
        // does.
        if (item.getItemId() == android.R.id.home) {
            finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
