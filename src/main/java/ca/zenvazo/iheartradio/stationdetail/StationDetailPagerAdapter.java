/*
 * Supplies the four pages of the station detail pager: 0 news, 1 contests, 2 events, 3 info. Each
 * page is built lazily from the same StationViewData and cached, so repeated getItem calls for a
 * position return the same instance, and the fragment relies on this when it asks the shown page
 * to load its ad. getPageTitle gives the titles the tab layout shows; any other position yields
 * null for both page and title. getItemPosition returns POSITION_NONE, telling the pager that
 * every existing page is gone whenever the data set is reported changed.
 */
package ca.zenvazo.iheartradio.stationdetail;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import ca.zenvazo.iheartradio.BaseFragment;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;

public class StationDetailPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * These positions also drive the analytics switch and tab icons in StationDetailFragment.
     */
    private static final int NEWS_FRAGMENT = 0;
    private static final int CONTEST_FRAGMENT = 1;
    private static final int EVENTS_FRAGMENT = 2;
    private static final int INFO_FRAGMENT = 3;

    private Context context;
    private StationViewData stationViewData;

    /**
     * Cached pages, each null until its first request through getItem.
     */
    private NewsFragment newsFragment;
    private ContestFragment contestFragment;
    private EventsFragment eventsFragment;
    private InfoFragment infoFragment;

    public StationDetailPagerAdapter(FragmentManager fm, Context context, StationViewData stationViewData) {
        super(fm);
        this.context = context;
        this.stationViewData = stationViewData;
    }

    /**
     * Builds a page the first time its position is asked for and returns the cached instance after
     * that.
     */
    @Override
    public Fragment getItem(final int index) {
        BaseFragment page = null;

        switch (index) {
            case NEWS_FRAGMENT:
                if (newsFragment == null) {
                    newsFragment = new NewsFragmentBuilder(stationViewData).build();
                }
                page = newsFragment;
                break;
            case CONTEST_FRAGMENT:
                if (contestFragment == null) {
                    contestFragment = new ContestFragmentBuilder(stationViewData).build();
                }
                page = contestFragment;
                break;
            case EVENTS_FRAGMENT:
                if (eventsFragment == null) {
                    eventsFragment = new EventsFragmentBuilder(stationViewData).build();
                }
                page = eventsFragment;
                break;
            case INFO_FRAGMENT:
                if (infoFragment == null) {
                    infoFragment = new InfoFragmentBuilder(stationViewData).build();
                }
                page = infoFragment;
                break;
            default:
                break;
        }

        return page;
    }

    @Override
    public int getCount() {
        // The count is fixed at four, matching the position constants and the four tabs
        // StationDetailFragment configures.
        return 4;
    }

    @Override
    public int getItemPosition(Object item) {
        // Because POSITION_NONE is returned, the pager treats every page as removed on
        // notifyDataSetChanged and asks getItem for each one again.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from the context's string resources, so they follow the current locale.
        String title = null;
        switch (position) {
            case NEWS_FRAGMENT:
                title = context.getResources().getString(R.string.station_detail_news_title);
                break;
            case CONTEST_FRAGMENT:
                title = context.getResources().getString(R.string.station_detail_contests_title);
                break;
            case EVENTS_FRAGMENT:
                title = context.getResources().getString(R.string.station_detail_events_title);
                break;
            case INFO_FRAGMENT:
                title = context.getResources().getString(R.string.station_detail_info_title);
                break;
            default:
                break;
        }
        return title;
    }
}
