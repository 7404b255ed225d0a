/*
 * Reports a page view to analytics whenever a tab of the live radio pager is selected: local
 * radio, cities and styles for positions 0, 1 and 2. Scroll callbacks are ignored.
 */
package ca.zenvazo.iheartradio.live;

import android.support.v4.view.ViewPager;

import ca.zenvazo.iheartradio.AndroidScope;
import ca.zenvazo.iheartradio.controller.AnalyticsController;

import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;

@ItchInjectable
public class LiveStationPageChangeListener implements ViewPager.OnPageChangeListener {

    @ItchInject
    AnalyticsController analyticsController;

    public LiveStationPageChangeListener() {
        // Injection happens in the constructor, so analyticsController is set before any page
        // callback can arrive.
        AndroidScope.get().inject(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions outside 0 to 2 match no case and record nothing.
        switch (position) {
            case 0:
                analyticsController.trackPage(AnalyticsController.Page.LIVE_RADIO_LOCAL_RADIO, null);
                break;
            case 1:
                analyticsController.trackPage(AnalyticsController.Page.LIVE_RADIO_CITIES, null);
                break;
            case 2:
                analyticsController.trackPage(AnalyticsController.Page.LIVE_RADIO_STYLES, null);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
