/*
 * Supplies the three live radio tabs to a ViewPager: all stations, cities and styles at positions
 * 0, 1 and 2, with titles read from string resources. Each tab's fragment is built once through
 * its builder and cached in a field, so later getItem calls for that position return the same
 * instance. getItemPosition always answers POSITION_NONE, which makes FragmentStatePagerAdapter
 * treat every page as changed when notifyDataSetChanged is called.
 */
package ca.zenvazo.iheartradio.live;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import ca.zenvazo.iheartradio.BaseFragment;
import ca.zenvazo.iheartradio.R;

public class LiveStationsFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Used only to look up tab titles.
     */
    private Context context;
    private FeaturedAndAllStationsFragment featuredAndAllStationsFragment;
    private LiveStyleListFragment liveStyleListFragment;
    private StationsByCityFragment stationsByCityFragment;

    public LiveStationsFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getItemPosition(Object object) {
        // After notifyDataSetChanged, pages are dropped and requested again through getItem, which
        // hands back the cached fragments.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment baseFragment = null;
        // A position other than 0 to 2 leaves the result null.
        switch (position) {
            case 0:
                if (featuredAndAllStationsFragment == null) {
                    featuredAndAllStationsFragment = new FeaturedAndAllStationsFragmentBuilder().build();
                }
                baseFragment = featuredAndAllStationsFragment;
                break;
            case 1:
                if (stationsByCityFragment == null) {
                    stationsByCityFragment = new StationsByCityFragmentBuilder().build();
                }
                baseFragment = stationsByCityFragment;
                break;
            case 2:
                if (liveStyleListFragment == null) {
                    liveStyleListFragment = new LiveStyleListFragmentBuilder().build();
                }
                baseFragment = liveStyleListFragment;
                break;
        }
        return baseFragment;
    }

    @Override
    public int getCount() {
        // Must stay in step with the cases in getItem and getPageTitle.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        // Positions beyond the three tabs give a null title.
        switch (position) {
            case 0:
                title = context.getResources().getString(R.string.all_stations_short);
                break;
            case 1:
                title = context.getResources().getString(R.string.cities);
                break;
            case 2:
                title = context.getResources().getString(R.string.styles);
                break;
        }
        return title;
    }
}
