/*
 * Reports an analytics page view when the user settles on a home pager tab. Positions 0, 1 and 2
 * match HomeFragmentPagerAdapter's For You, My Stations and Local Radio pages; the scroll
 * callbacks do nothing.
 */
package ca.zenvazo.iheartradio.home;

import android.support.v4.view.ViewPager;

import ca.zenvazo.iheartradio.AndroidScope;
import ca.zenvazo.iheartradio.controller.AnalyticsController;

import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;

@ItchInjectable
public class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    @ItchInject
    AnalyticsController analyticsController;

    public HomePageChangeListener() {
        // Injection is requested in the constructor, so analyticsController is filled before the
        // pager can deliver any callback.
        AndroidScope.get().inject(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                analyticsController.trackPage(AnalyticsController.Page.HOME_FOR_YOU, null);
                break;
            case 1:
                analyticsController.trackPage(AnalyticsController.Page.HOME_MY_STATIONS, null);
                break;
            case 2:
                analyticsController.trackPage(AnalyticsController.Page.HOME_LOCAL_RADIO, null);
                break;
            // Any other position tracks nothing.
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
