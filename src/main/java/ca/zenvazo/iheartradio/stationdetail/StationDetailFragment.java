/*
 * Shows one station's detail screen: a toolbar in the station's colour with its logo, a play
 * button that gives way to an animated live icon while this station plays, a like toggle, and four
 * swipeable tabs for news, contests, events and info. onCreateView binds the views and then reads
 * the station from the fragment arguments, so both are set before onViewCreated builds the pager,
 * tabs, colours and optional language-warning dialog. onResume registers the fragment with the
 * shared player view and wires listeners and the favourite subscription, and onPause removes that
 * registration. Play state is recomputed from the player controller on resume, on configuration
 * change and whenever the player view reports play or stop.
 */
package ca.zenvazo.iheartradio.stationdetail;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimatedStateListDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.iheartradio.BaseFragment;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.PlayerController;
import ca.zenvazo.iheartradio.controller.PreferenceController;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.model.StationType;
import ca.zenvazo.iheartradio.player.PlayerState;
import ca.zenvazo.iheartradio.player.customview.PlayerView;
import ca.zenvazo.iheartradio.utils.PlatformUtils;
import ca.zenvazo.iheartradio.views.LikeButton;
import ca.zenvazo.iheartradio.views.LiveIcon;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.dralanor.coffeeshop.util.screen.DimenUtils;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.event.SCRATCHObservable;

@FragmentWithArgs
@ItchInjectable
public class StationDetailFragment extends BaseFragment implements PlayerView.StationDetailEventListener {
    private static final String SHOULD_LOAD_NEWS_AD = "SHOULD_LOAD_NEWS_AD";
    private static final String SHOULD_LOAD_CONTESTS_AD = "SHOULD_LOAD_CONTESTS_AD";
    private static final String SHOULD_LOAD_EVENTS_AD = "SHOULD_LOAD_EVENTS_AD";
    /**
     * Read from the arguments bundle by FragmentArgs.inject in onCreateView under the key
     * "stationViewData", so it is null until then.
     */
    @Arg
    StationViewData stationViewData;

    /**
     * The view fields below are assigned by ButterKnife.bind in onCreateView and set back to null
     * by the binder's unbinder.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;

    @BindView(R.id.station_detail_tabs_container)
    FrameLayout tabsContainer;

    @BindView(R.id.station_detail_tabs)
    TabLayout tabs;

    @BindView(R.id.station_detail_pager)
    ViewPager viewPager;

    @BindView(R.id.logo)
    ImageView logo;

    @BindView(R.id.play_button)
    Button playButton;

    @BindView(R.id.live_icon)
    LiveIcon liveIcon;

    @BindView(R.id.like_button)
    LikeButton likeButton;

    @BindView(R.id.root)
    CoordinatorLayout root;

    /**
     * The three controllers are filled by StationDetailFragment_ItchInjector from the shared
     * scope.
     */
    @ItchInject
    PlayerController playerController;

    @ItchInject
    PreferenceController preferenceController;

    @ItchInject
    AnalyticsController analyticsController;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false, so container only supplies layout params and the fragment manager
        // attaches the view itself.
        final View view = inflater.inflate(R.layout.activity_station_detail, container, false);
        // Views are bound and arguments read before returning, so onViewCreated can rely on both.
        ButterKnife.bind(this, view);
        FragmentArgs.inject(this);
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads this station into the player without starting playback, but only when the player
        // has never loaded any station, so an already loaded station is not replaced.
        if (!playerController.hasLoadedStationAtLeastOnce()) {
            playerController.loadStationWithoutPlay(stationViewData);
        }

        configureToolbar();

        // The page listener is added further down and only reports later selections, so the view
        // of the starting news page is logged here.
        if (viewPager.getCurrentItem() == 0) {
            analyticsController.trackPage(AnalyticsController.Page.LOCAL_NEWS, null);
        }

        // The child fragment manager nests the tab pages inside this fragment's lifecycle.
        final StationDetailPagerAdapter adapter = new StationDetailPagerAdapter(getChildFragmentManager(), getActivity(), stationViewData);
        viewPager.setAdapter(adapter);
        // A limit of 4 with only four pages keeps every page alive once created, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(4);
        // Creates one tab per adapter page with the adapter's titles, so tabs 0 to 3 exist only
        // after this call and the getTabAt calls below depend on it.
        tabs.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions follow the adapter's constants: 0 news, 1 contests, 2 events, 3 info.
                switch (position) {
                    case 0:
                        analyticsController.trackPage(AnalyticsController.Page.LOCAL_NEWS, null);
                        break;
                    case 1:
                        analyticsController.trackPage(AnalyticsController.Page.LOCAL_CONTESTS, null);
                        break;
                    case 2:
                        analyticsController.trackPage(AnalyticsController.Page.LOCAL_EVENTS, null);
                        break;
                    case 3:
                        analyticsController.trackPage(AnalyticsController.Page.LOCAL_INFO, null);
                        break;
                    default:
                        break;
                }
                // getItem returns the adapter's cached page for the position, so the ad is
                // requested on the same instance the pager shows.
                if (adapter.getItem(position) instanceof BaseStationDetailFragment) {
                    ((BaseStationDetailFragment) adapter.getItem(position)).loadAd();
                }
            }
        });

        // Icon order must match the adapter's page order.
        tabs.getTabAt(0).setIcon(VectorDrawableCompat.create(getResources(), R.drawable.ic_news, null));
        tabs.getTabAt(1).setIcon(VectorDrawableCompat.create(getResources(), R.drawable.ic_contest, null));
        Drawable eventDrawable = getResources().getDrawable(R.drawable.ic_event_png);
        // The events icon is a bitmap, not a vector, so it is tinted opaque white with SRC_IN,
        // which keeps the icon's alpha shape and replaces its colours.
        eventDrawable.setColorFilter(0xffffffff, PorterDuff.Mode.SRC_IN);
        tabs.getTabAt(2).setIcon(eventDrawable);
        tabs.getTabAt(3).setIcon(VectorDrawableCompat.create(getResources(), R.drawable.ic_info_punch_out, null));

        // The station's colour string, for example "#FF0000", becomes an int; Color.parseColor
        // throws IllegalArgumentException on text it cannot parse.
        final int backgroundColor = Color.parseColor(stationViewData.logoBackgroundColor());

        appBarLayout.setBackgroundColor(backgroundColor);
        // Only live radio stations colour the tab strip; other types keep the strip colour from
        // the layout.
        if (stationViewData.type() == StationType.LIVE_RADIO) {
            tabsContainer.setBackgroundColor(backgroundColor);
        }

        Glide.with(this).load(stationViewData.logoUrl()).into(logo);
        // The play button text takes the same station colour as the app bar.
        playButton.setTextColor(Color.parseColor(stationViewData.logoBackgroundColor()));

        // The positive button sets the preference so the warning is hidden from now on, and the
        // negative button only closes the dialog.
        if (stationViewData.shouldDisplayLanguageWarning()) {
            final MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
                    .title(R.string.local_content_language_warning_title)
                    .content(R.string.local_content_language_warning)
                    .positiveText(R.string.dont_ask_again).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            preferenceController.hideLanguageWarningForever();
                            dialog.dismiss();
                        }
                    })
                    .positiveColor(getResources().getColor(R.color.colorPrimary))
                    .negativeText(R.string.continue_label)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .negativeColor(getResources().getColor(R.color.black));
            final MaterialDialog dialog = builder.build();
            dialog.show();
            // The warning is logged as its own page view only when the dialog is actually shown.
            analyticsController.trackPage(AnalyticsController.Page.LOCAL_LANGUAGE_NOTIFICATION, null);
        }

        // Runs last, after the tabs have been filled from the adapter.
        updateTabStyle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here lets the player view call play() and stop(), and clearing it in onPause
        // keeps those calls from reaching a paused fragment.
        getHomeActivity().getPlayerView().setStationDetailEventListener(this);
        updatePlayButton();
        setupClickListeners();
        // setupIcons subscribes to the favourite state again on every resume.
        setupIcons();
        // On resume no page selection event fires, so the ad for the news page is requested
        // directly when that page is showing.
        if (viewPager.getCurrentItem() == 0) {
            ((BaseStationDetailFragment) ((StationDetailPagerAdapter) viewPager.getAdapter()).getItem(0)).loadAd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the button state after a configuration change.
        updatePlayButton();
    }

    private void updatePlayButton() {
        // The play button counts as playing only when the loaded station's id equals this
        // station's id and the player state is PLAYING. Example: if another station is playing, or
        // this station is loaded but paused, the play button shows and the live icon is hidden.
        subscribe(playerController.getLoadedStation(), new SCRATCHObservable.Callback<StationViewData>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, StationViewData eventData) {
                // Null checks come first because the event may carry no station, or a station
                // without an id.
                if (eventData != null && eventData.id() != null && eventData.id().equals(stationViewData.id()) && playerController.getPlayerState() == PlayerState.PLAYING) {
                    updatePlayButtonState(true);
                } else {
                    updatePlayButtonState(false);
                }
            }
        });
    }

    @Override
    public void onPause() {
        getHomeActivity().getPlayerView().setStationDetailEventListener(null);
        super.onPause();
    }

    private void updateTabStyle() {
        // Only phones are adjusted; tablets keep the tab mode set in the layout.
        if (!PlatformUtils.isTablet(getActivity())) {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int maxScreenWidthNexus = 1080;
            // Screens wider than 1080 px skip the adjustment. Example: at 1080 px the limit is
            // 1080/4 = 270 px, so if the events title measures under 270 px the tabs switch to
            // fixed mode and fill the full width.
            if (screenWidth <= maxScreenWidthNexus) {
                // Switch to fixed, full-width tabs when the events title fits in a quarter of the screen
                Paint myPaint = new Paint();
                // Measuring at the tab text size plus 6 dp makes the text wider than it really
                // draws, so the fit check is stricter than the actual tab.
                myPaint.setTextSize(getResources().getDimension(R.dimen.station_detail_tab_text_size) + DimenUtils.getDensityPixels(getActivity(), 6));
                String title = getResources().getString(R.string.station_detail_events_title);
                // The quarter width uses integer division, so any remainder is dropped.
                if (myPaint.measureText(title) < screenWidth/4) {
                    ViewGroup.LayoutParams params = tabs.getLayoutParams();
                    params.width = screenWidth;
                    tabs.setTabMode(TabLayout.MODE_FIXED);
                    tabs.setTabGravity(TabLayout.GRAVITY_FILL);
                    tabs.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * Exactly one of the two views is visible, and the live icon animates only while it is shown.
     */
    private void updatePlayButtonState(final boolean isPlaying) {
        if (isPlaying) {
            playButton.setVisibility(View.GONE);
            // The live icon is drawn in opaque white.
            liveIcon.setColor(0xFFFFFFFF);
            liveIcon.setVisibility(View.VISIBLE);
            liveIcon.startAnimation();
        } else {
            playButton.setVisibility(View.VISIBLE);
            liveIcon.stopAnimation();
            liveIcon.setVisibility(View.GONE);
        }
    }

    private void setupClickListeners() {
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the station-screen origin along with the station to the player
                // controller.
                playerController.loadStation(stationViewData, AnalyticsController.ActionOrigin.STATION_LOCAL_SCREEN);
            }
        });

        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked state is not changed here; the favourite subscription in setupIcons
                // sets it once the favourite state changes.
                if (likeButton.isChecked()) {
                    stationViewData.removeFromFavorite();
                } else {
                    stationViewData.addToFavorite();
                }
            }
        });
    }

    private void setupIcons() {
        // Exact Lollipop gets the animated heart cast to AnimatedStateListDrawable, later versions
        // set it by resource id, and earlier versions get only a white tint.
        if (PlatformUtils.isLollipopOrHigher()) {
            if (PlatformUtils.isLollipop()) {
                AnimatedStateListDrawable animatedStateListDrawableLike = (AnimatedStateListDrawable) getResources().getDrawable(R.drawable.like_heart);
                likeButton.setImageDrawable(animatedStateListDrawableLike);
            } else {
                likeButton.setImageResource(R.drawable.like_heart);
            }
        } else {
            likeButton.tintHeartWhite();
        }

        // Keeps the like toggle in step with the station's favourite state, including changes made
        // elsewhere.
        subscribe(stationViewData.isFavoriteObservable(), new SCRATCHObservable.Callback<Boolean>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, Boolean eventData) {
                likeButton.setChecked(eventData);
            }
        });
    }

    private void configureToolbar() {
        // The close icon and its click both lead back through the home activity's back handling.
        toolbar.setNavigationIcon(VectorDrawableCompat.create(getResources(), R.drawable.ic_close, null));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHomeActivity().onBackPressed();
            }
        });
    }

    @Override
    public void play() {
        updatePlayButton();
    }

    @Override
    public void stop() {
        updatePlayButton();
    }
}
