/*
 * Hosts the home screen and switches one content area between a tabbed ViewPager (home or live
 * radio) and a single fragment slot (moods, listening history or a local station's detail).
 * navigateToScreen fades out whichever container is showing. The fade's end action then calls a
 * configure or goTo method, which fills the target container and fades it in. pagerScreen,
 * currentScreen, isInLocal and the current local station record what is showing.
 * onSaveInstanceState writes them and onCreate reads them back to rebuild the same view. A drawer
 * listener reports each opening of the menu to analytics.
 */
package ca.zenvazo.iheartradio.home;

import android.animation.ArgbEvaluator;
import android.animation.LayoutTransition;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.listeninghistory.ListeningHistoryFragment;
import ca.zenvazo.iheartradio.live.LiveStationPageChangeListener;
import ca.zenvazo.iheartradio.live.LiveStationsFragmentPagerAdapter;
import ca.zenvazo.iheartradio.moods.MoodsFragment;
import ca.zenvazo.iheartradio.player.BaseDrawerActivity;
import ca.zenvazo.iheartradio.player.BasePlayerActivity;
import ca.zenvazo.iheartradio.stationdetail.StationDetailFragment;
import ca.zenvazo.iheartradio.stationdetail.StationDetailFragmentBuilder;

import com.dralanor.coffeeshop.util.concurrent.ThreadUtil;
import com.dralanor.coffeeshop.util.view.ViewHelper;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;

@ItchInjectable
public class HomeActivity extends BasePlayerActivity {

    /**
     * The save and restore sides share these keys, so each value is written and read under the
     * same name.
     */
    private static String PAGER_SCREEN_EXTRA = "isPagerScreen";
    private static String CURRENT_SCREEN_EXTRA = "currentScreen";
    private static String IS_IN_LOCAL = "isInLocal";
    private static String STATION_VIEW_DATA = "stationViewData";

    @ItchInject
    AnalyticsController analyticsController;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.home_tabs)
    TabLayout tabs;

    @BindView(R.id.home_pager)
    ViewPager viewPager;

    @BindView(R.id.fragment)
    View fragment;

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    /**
     * True while the ViewPager is the visible container and false while the fragment slot is;
     * navigateToScreen reads it to choose which container to fade out.
     */
    private boolean pagerScreen = true;
    /**
     * onCreate always sets this, either from the saved ordinal or to HOME.
     * onSaveInstanceState calls ordinal() on it.
     */
    private BaseDrawerActivity.Screen currentScreen;
    /**
     * True only while a local station's detail fills the fragment slot; it makes back return to
     * currentScreen and makes state saving include the station.
     */
    private boolean isInLocal = false;
    /**
     * Station shown in local mode, used for the status bar tint and saved with the instance state
     * while isInLocal is true.
     */
    private StationViewData currentLocalStationViewData;
    /**
     * The listener currently attached to viewPager, kept so replacePageChangeListener can detach
     * it before attaching the next one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // getLayoutTransition must not be null here, so the app bar layout needs a
        // LayoutTransition; enabling CHANGING lets its layout changes animate, not only views
        // being added or removed.
        appBarLayout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

        if (savedInstanceState != null) {
            pagerScreen = savedInstanceState.getBoolean(PAGER_SCREEN_EXTRA);
            // The screen is stored as its ordinal, so this index is valid only while the Screen
            // enum keeps the same order and size it had when the state was saved.
            currentScreen = BaseDrawerActivity.Screen.values()[savedInstanceState.getInt(CURRENT_SCREEN_EXTRA)];
            isInLocal = savedInstanceState.getBoolean(IS_IN_LOCAL);
            if (isInLocal) {
                currentLocalStationViewData = (StationViewData) savedInstanceState.getSerializable(STATION_VIEW_DATA);
            }
        } else {
            // First launch: currentScreen starts at HOME, which the pager branch below
            // depends on.
            currentScreen = Screen.HOME;
        }
        // On a restore, pagerScreen decides which container comes back; any screen other than HOME
        // rebuilds the live radio pager, as those are the only two pager screens.
        if (pagerScreen) {
            viewPager.setVisibility(View.VISIBLE);
            tabs.setVisibility(View.VISIBLE);
            if (Screen.HOME == currentScreen) {
                configureHomeViewPager();
            } else {
                configureLiveRadioViewPager();
            }
        } else {
            // Fragment screen: the pager and tabs are hidden and the fragment container fades in
            // from alpha 0; if a local station was showing, its app bar and status bar look is
            // applied again from the restored station data.
            viewPager.setVisibility(View.GONE);
            tabs.setVisibility(View.GONE);
            fragment.setAlpha(0);
            fragment.setVisibility(View.VISIBLE);
            fragment.animate().alpha(1f);
            if (isInLocal) {
                prepareForLocalAppearance();
            }
        }

        // In case there is no toolbar decor we don't want to add the drawer
        if (toolbar != null && drawer != null) {
            // Defines the hamburger icon and links it to the drawer
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.addDrawerListener(toggle);

            // Tracks a page view whenever the menu is opened
            drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    analyticsController.trackPage(AnalyticsController.Page.MENU, null);
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                }

                @Override
                public void onDrawerStateChanged(int newState) {
                }
            });

            // Syncs the state of the hamburger icon with the drawer
            toggle.syncState();
        }

        updateDrawerVisual(currentScreen);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_home;
    }

    /**
     * Creates and attaches the home view pager to the tabs and its appropriate adapter
     */
    private void configureHomeViewPager() {
        prepareForViewPagerAppearence();
        currentScreen = Screen.HOME;
        setTitle(getResources().getString(R.string.app_name));
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pagerScreen = true;
                // A new adapter is made on each call, so its cached page fragments start empty
                // every time the home pager is configured.
                viewPager.setAdapter(new HomeFragmentPagerAdapter(getSupportFragmentManager(), HomeActivity.this));
                replacePageChangeListener(new HomePageChangeListener());
                // Called after the adapter is set, so the tabs are rebuilt from the new adapter's
                // page titles.
                tabs.setupWithViewPager(viewPager);
            }
        });
    }

    /**
     * Creates and attaches the live radio view pager to the tabs and its appropriate adapter
     */
    private void configureLiveRadioViewPager() {
        prepareForViewPagerAppearence();
        currentScreen = Screen.LIVE_RADIO;
        setTitle(getResources().getString(R.string.live_radio));
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pagerScreen = true;
                viewPager.setAdapter(new LiveStationsFragmentPagerAdapter(getSupportFragmentManager(), HomeActivity.this));
                replacePageChangeListener(new LiveStationPageChangeListener());
                tabs.setupWithViewPager(viewPager);
            }
        });
    }

    private void replacePageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Detaching the previous listener first keeps only the newest one attached, so switching
        // between home and live radio does not report each page selection twice.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = listener;
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Hides the tabs for the appearance of a fragment
     */
    private void prepareForFragmentAppearence() {
        tabs.setVisibility(View.GONE);
    }

    /**
     * Hides some stuff and sets the darker status bar color to make way for local radio
     */
    private void prepareForLocalAppearance() {
        prepareForFragmentAppearence();

        viewPager.setVisibility(View.GONE);
        fragment.setVisibility(View.VISIBLE);

        // Height 0 hides the app bar while a local station is shown; navigateToScreen sets it back
        // to WRAP_CONTENT.
        ViewHelper.setViewHeight(appBarLayout, 0);

        // Window.setStatusBarColor exists only from Lollipop on, so older devices keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (currentLocalStationViewData != null) {
                // Sets the status bar color to the station's logo background color blended with 30% black
                ArgbEvaluator argbEvaluator = new ArgbEvaluator();
                // A fraction of 0.3 gives a color 30% of the way from the logo color toward black,
                // so a white logo background yields a light grey. Color.parseColor throws
                // IllegalArgumentException if logoBackgroundColor is not a parseable color string.
                int colorToBe = (int) argbEvaluator.evaluate(0.3f, Color.parseColor(currentLocalStationViewData.logoBackgroundColor()), Color.BLACK);
                getWindow().setStatusBarColor(colorToBe);
                getPlayerView().setStartingStatusBarColor(colorToBe);
            }
        }
    }

    /**
     * Shows the tabs and fades in the view pager if it was hidden
     */
    private void prepareForViewPagerAppearence() {
        // This does nothing when the pager already shows at full alpha. After navigateToScreen has
        // faded the pager to 0, or after it was hidden for a fragment screen, it shows the pager
        // and fades it back to 1.
        if (viewPager.getAlpha() == 0 || viewPager.getVisibility() == View.GONE) {
            tabs.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            viewPager.animate().alpha(1f);
        }
    }

    /**
     * Replaces the current fragment (if existing) with a new one for listening history and
     * fades it in
     */
    private void goToListeningHistory() {
        prepareForFragmentAppearence();
        // false tells the next navigateToScreen to fade out the fragment container instead of the
        // pager.
        pagerScreen = false;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment, new ListeningHistoryFragment(), ListeningHistoryFragment.class.getName());
        fragmentTransaction.commit();

        // The fade-in only runs when the caller left the container at alpha 0, as
        // navigateToScreen's end actions do; otherwise the new fragment appears at the current
        // alpha.
        if (fragment.getAlpha() == 0) {
            fragment.animate().alpha(1f);
        }
    }

    /**
     * Replaces the current fragment (if existing) with a new one for the moods and fades
     * it in
     */
    private void goToPerfectFor() {
        prepareForFragmentAppearence();
        pagerScreen = false;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment, new MoodsFragment(), MoodsFragment.class.getName());
        fragmentTransaction.commit();

        if (fragment.getAlpha() == 0) {
            fragment.animate().alpha(1f);
        }
    }

    /**
     * Replaces the current fragment (if existing) with a new one for a local station and fades
     * it in
     */
    public void goToLocal(StationViewData stationViewData) {
        // Stored before prepareForLocalAppearance, which reads it for the status bar tint.
        currentLocalStationViewData = stationViewData;

        prepareForLocalAppearance();

        pagerScreen = false;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The station data reaches the detail fragment through its builder; as in the other goTo
        // methods, the tag is the fragment's class name.
        fragmentTransaction.replace(R.id.fragment, new StationDetailFragmentBuilder(stationViewData).build(), StationDetailFragment.class.getName());
        fragmentTransaction.commit();

        if (fragment.getAlpha() == 0) {
            fragment.animate().alpha(1f);
        }
        isInLocal = true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);

        return true;
    }

    @Override
    public void onBackPressed() {
        // In local mode back does not leave the activity. It pops the fragment back stack and
        // navigates again to currentScreen, which goToLocal leaves unchanged. That clears
        // isInLocal and restores the app bar and status bar.
        if (isInLocal) {
            getSupportFragmentManager().popBackStack();
            navigateToScreen(currentScreen);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void navigateToScreen(Screen screen) {
        // Cleared first, so every screen change leaves local mode; the app bar height and status
        // bar color set below undo what prepareForLocalAppearance set.
        isInLocal = false;
        currentScreen = screen;

        ViewHelper.setViewHeight(appBarLayout, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int colorToBe = getResources().getColor(R.color.colorPrimaryDark);
            getWindow().setStatusBarColor(colorToBe);
            getPlayerView().setStartingStatusBarColor(colorToBe);
        }

        // Each case fades out the container that pagerScreen marks as showing, and in the
        // animation's end action fills the target container, which then fades in because its alpha
        // is 0. For example, HOME to MOODS: the pager fades to 0 and is set GONE. The fragment
        // slot is set to alpha 0 and made visible, and goToPerfectFor fades it to 1.
        switch (screen) {
            case HOME:
                if (pagerScreen) {
                    viewPager.animate().alpha(0).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                                configureHomeViewPager();
                        }
                    });
                } else {
                    fragment.animate().alpha(0).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // Hiding the emptied fragment slot makes room for the pager; the pager
                            // was GONE on the fragment screen, so configureHomeViewPager shows it
                            // with its tabs and fades it in.
                            fragment.setVisibility(View.GONE);
                            configureHomeViewPager();
                        }
                    });
                }
                break;
            case LIVE_RADIO:
                if (pagerScreen) {
                    viewPager.animate().alpha(0).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            configureLiveRadioViewPager();
                        }
                    });
                } else {
                    fragment.animate().alpha(0).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            fragment.setVisibility(View.GONE);
                            configureLiveRadioViewPager();
                        }
                    });
                }
                break;
            case MOODS:
                if (pagerScreen) {
                    viewPager.animate().alpha(0).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setVisibility(View.GONE);
                            fragment.setAlpha(0);
                            fragment.setVisibility(View.VISIBLE);
                            goToPerfectFor();
                        }
                    });
                } else {
                    fragment.animate().alpha(0).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // The fragment slot stays visible at alpha 0 after its fade-out, so
                            // goToPerfectFor fades the replacement fragment back in.
                            viewPager.setVisibility(View.GONE);
                            goToPerfectFor();
                        }
                    });
                }
                break;
            case HISTORY:
                if (pagerScreen) {
                    viewPager.animate().alpha(0).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setVisibility(View.GONE);
                            fragment.setAlpha(0);
                            fragment.setVisibility(View.VISIBLE);
                            goToListeningHistory();
                        }
                    });
                } else {
                    fragment.animate().alpha(0).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setVisibility(View.GONE);
                            goToListeningHistory();
                        }
                    });
                }
                break;
            // Any other Screen value only resets local mode and the bars; the visible content
            // stays as it is.
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(PAGER_SCREEN_EXTRA, pagerScreen);
        outState.putInt(CURRENT_SCREEN_EXTRA, currentScreen.ordinal());
        outState.putBoolean(IS_IN_LOCAL, isInLocal);
        // Saved only in local mode, matching onCreate, which reads it back only when IS_IN_LOCAL
        // is true; StationViewData must be Serializable for this call.
        if (isInLocal) {
            outState.putSerializable(STATION_VIEW_DATA, currentLocalStationViewData);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected boolean shouldCheckKillswitch() {
        return true;
    }
}
