/*
 * Supplies the three pages of the home pager and their tab titles. getItem and getPageTitle use
 * the same positions, 0 to 2, and getCount keeps the pager within them; a position outside that
 * range makes both return null. Each page fragment is built on first request and kept in a field,
 * so one adapter instance always returns the same fragment for a position. HomeActivity creates a
 * new adapter each time it configures the home pager.
 */
package ca.zenvazo.iheartradio.home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import ca.zenvazo.iheartradio.R;

public class HomeFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Used only to resolve the tab title strings.
     */
    private Context context;
    private RecommendedStationsFragment recommendedStationsFragment;
    private MyStationsFragment myStationsFragment;
    private LocalStationsFragment localStationsFragment;

    public HomeFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        switch (position) {
            case 0:
                // Built only on the first request; later calls for position 0 reuse this instance,
                // and positions 1 and 2 work the same way.
                if (recommendedStationsFragment == null) {
                    recommendedStationsFragment = new RecommendedStationsFragmentBuilder().build();
                }
                fragment = recommendedStationsFragment;
                break;
            case 1:
                if (myStationsFragment == null) {
                    myStationsFragment = new MyStationsFragmentBuilder().build();
                }
                fragment = myStationsFragment;
                break;
            case 2:
                if (localStationsFragment == null) {
                    localStationsFragment = new LocalStationsFragmentBuilder().build();
                }
                fragment = localStationsFragment;
                break;
            default:
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    // Forces the pager to recreate its pages whenever the data set changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;

        switch (position) {
            case 0:
                title = context.getResources().getString(R.string.for_you);
                break;
            case 1:
                title = context.getResources().getString(R.string.my_stations);
                break;
            case 2:
                title = context.getResources().getString(R.string.local_radio);
                break;
            default:
                break;
        }

        return title;
    }
}
