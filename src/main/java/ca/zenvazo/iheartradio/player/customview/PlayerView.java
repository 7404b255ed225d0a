/*
 * Runs a bottom-sheet player panel that slides between a minimized bar and a full-screen view
 * inside a CoordinatorLayout parent. onFinishInflate inflates and binds the layout, injects
 * controllers, sets icons and click handlers, and picks a phone or tablet scroll animator.
 * onAttachedToWindow installs the BottomSheetBehavior, adds a dimming overlay and a shadow to the
 * parent, and listens for the open-player broadcast. resume() renews the subscriptions to the
 * loaded station and the banner ad unit, while the host reports playback through play, stop and
 * connecting. expand, collapse and isPlayerOpen need onAttachedToWindow to have run first.
 */
package ca.zenvazo.iheartradio.player.customview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimatedStateListDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.media.MediaRouteSelector;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.zenvazo.iheartradio.AndroidScope;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.AdsController;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.AnalyticsController.Action;
import ca.zenvazo.iheartradio.controller.AnalyticsController.ActionOrigin;
import ca.zenvazo.iheartradio.controller.PhoneTabletPair;
import ca.zenvazo.iheartradio.controller.PlayerController;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.home.HomeActivity;
import ca.zenvazo.iheartradio.model.StationType;
import ca.zenvazo.iheartradio.player.CustomBlurTransformation;
import ca.zenvazo.iheartradio.player.PlayerState;
import ca.zenvazo.iheartradio.player.animation.BaseScrollAnimatorHandler;
import ca.zenvazo.iheartradio.player.animation.ScrollAnimatorHandler;
import ca.zenvazo.iheartradio.player.animation.TabletScrollAnimatorHandler;
import ca.zenvazo.iheartradio.utils.DrawableHelper;
import ca.zenvazo.iheartradio.utils.PlatformUtils;
import ca.zenvazo.iheartradio.views.CheckableImageButton;
import ca.zenvazo.iheartradio.views.LikeButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.dralanor.coffeeshop.util.IntentUtil;
import com.dralanor.coffeeshop.util.StringUtil;
import com.dralanor.coffeeshop.util.screen.DimenUtils;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.SCRATCHStringUtils;
import com.dralanor.scratch.core.event.SCRATCHCancelableManager;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.operation.UiThreadDispatchQueue;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;

/**
 * The parent must be a CoordinatorLayout whose layout params give this view a BottomSheetBehavior,
 * since BottomSheetBehavior.from and several casts of getParent() depend on it.
 */
@ItchInjectable
public class PlayerView extends NestedScrollView {

    /**
     * Action string of the local broadcast that opens the player; getOpenPlayerIntent builds it
     * and the receiver registered in onAttachedToWindow matches it.
     */
    private static final String OPEN_PLAYER_EVENT = "open_player_event";
    /**
     * Tag put on the ad view so the parent can find and remove the previous banner before a new
     * one is added.
     */
    private static final String AD_VIEW_TAG = "TAG_AD_VIEW";

    /**
     * The injected controllers are filled by AndroidScope.get().inject(this) in onFinishInflate
     * and stay null until then.
     */
    @ItchInject
    PlayerController playerController;

    @ItchInject
    UiThreadDispatchQueue uiThreadDispatchQueue;

    @ItchInject
    AnalyticsController analyticsController;

    @ItchInject
    AdsController adsController;

    /**
     * Replaced by initAdView each time an ad unit arrives, with the previous instance destroyed
     * first; it stays null until the first ad-unit emission.
     */
    private AdView adView;

    @BindView(R.id.pb_connecting_minimized)
    CircleProgressView pbConnectingMinimized;
    @BindView(R.id.pb_connecting)
    CircleProgressView pbConnecting;
    @BindView(R.id.ib_play_stop)
    CheckableImageButton ibPlayStop;
    @BindView(R.id.ib_play_stop_minimized)
    CheckableImageButton ibPlayStopMinimized;
    @BindView(R.id.ib_like_minimized)
    LikeButton ibLikeMinimized;
    @BindView(R.id.ib_like_maximized)
    LikeButton ibLikeMaximized;
    @BindView(R.id.sms_button)
    ImageView smsButton;
    @BindView(R.id.email_button)
    ImageView emailButton;
    @BindView(R.id.phone_button)
    ImageView phoneButton;
    @BindView(R.id.info_button)
    ImageView infoButton;
    @BindView(R.id.tv_scan)
    ImageView tvScan;
    @BindView(R.id.ib_share_minimized)
    ImageButton shareButton;
    @BindView(R.id.ib_skip_next)
    ImageButton ibSkipNext;
    @BindView(R.id.ib_skip_previous)
    ImageButton ibSkipPrevious;
    @BindView(R.id.tv_station_program)
    TextView tvStationProgramMinimized;
    @BindView(R.id.layout_player_controls_minimized)
    View layoutPlayersMinimized;
    @BindView(R.id.cpv_scan)
    CircleProgressView scanProgress;
    @BindView(R.id.tv_artist_name)
    TextView tvArtistOrProgramName;
    @BindView(R.id.tv_track_name)
    TextView tvMusicOrRadioName;
    @BindView(R.id.iv_cover_album)
    ImageView ivCover;
    @BindView(R.id.player_root)
    View playerRoot;
    @BindView(R.id.tv_station_name)
    TextView tvStationNameMinimized;
    @BindView(R.id.iv_background)
    ImageView playerBackground;
    @BindView(R.id.white_station_overlay)
    View whiteStationOverlay;
    @BindView(R.id.minimize_button)
    View minimizeButton;
    /**
     * Pixel height set during ButterKnife.bind; it is used as the shadow view's height and added
     * to the ad's bottom margin.
     */
    @BindDimen(R.dimen.player_shadow_height)
    int shadowHeight;

    /**
     * Holds every subscription made here. They are cancelled on each resume and in onDetachedFromWindow.
     */
    private final SCRATCHCancelableManager cancelableManager = new SCRATCHCancelableManager();
    /**
     * Last URL passed to setCover, compared case-insensitively so the same image is not loaded
     * again.
     */
    private String oldCoverUrl;
    /**
     * True only between play() and the next stop() or connecting(); PlayStopClickListener reports
     * it to the host.
     */
    private boolean playing;
    /**
     * Assigned in onAttachedToWindow; expand, collapse, isPlayerOpen and the click handlers read
     * it without a null check.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    private OnPlayerSlideListener playerSlideListener;
    private PlayerViewListener playerViewListener;
    private FrameLayout modalLayout;
    private PlayStopClickListener playStopClickListener;
    /**
     * Non-null only on tablets; null selects the phone branches in the state callback and in the
     * listeners.
     */
    private TabletViewHolder tabletViewHolder;
    protected BaseScrollAnimatorHandler scrollAnimatorHandler;
    protected int currentThemeColor;
    private View shadow;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Subscription to the current station's favorite flag; it is replaced on each new station so
     * only the latest station drives the like buttons.
     */
    private SCRATCHObservable.Token likeToken;
    /**
     * When false at attach time, the player starts hidden below its place until the open-player
     * broadcast slides it in.
     */
    private boolean stationLoaded = false;
    private StationDetailEventListener stationDetailEventListener;
    /**
     * Last pair of phone and tablet ad units received; loadAd does nothing while it is null.
     */
    private PhoneTabletPair adToLoad;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sending this through LocalBroadcastManager reveals and expands an attached player.
     */
    public static Intent getOpenPlayerIntent() {
        return new Intent(OPEN_PLAYER_EVENT);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout is inflated into this view here, so ButterKnife.bind has to come after it for
        // the ids to resolve.
        inflate(getContext(), R.layout.view_player, this);

        ButterKnife.bind(this);
        // Injection runs before bindListeners and before any subscription, since both use the
        // controllers.
        AndroidScope.get().inject(this);

        pbConnecting.setSpinBarColor(getResources().getColor(R.color.player_control_color));
        pbConnecting.setSpinningBarLength(270);

        pbConnectingMinimized.setSpinningBarLength(270);

        // Starts in the idle style: white rim, transparent bar, not spinning.
        showConnecting(false);

        // Created here because the phone ScrollAnimatorHandler receives it below; it is added to
        // the parent only in onAttachedToWindow.
        modalLayout = new FrameLayout(getContext());
        setUpViewIcons();
        ConstraintLayout.LayoutParams params =
                new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        modalLayout.setLayoutParams(params);
        // initShadow reads shadowHeight, which ButterKnife.bind has already set.
        initShadow();

        // Tablets hand the tablet holder's minimized cover and skip buttons to their animator,
        // while phones hand it the modal overlay.
        if (PlatformUtils.isTablet(getContext())) {
            tabletViewHolder = new TabletViewHolder(this);
            scrollAnimatorHandler = new TabletScrollAnimatorHandler(ibLikeMinimized, shareButton, getContext(),
                    tabletViewHolder.ivMinimizedCover, tabletViewHolder.ibNextMinimized,
                    tabletViewHolder.ibPreviousMinimized, ibPlayStopMinimized, pbConnectingMinimized, minimizeButton);
        } else {
            scrollAnimatorHandler =
                    new ScrollAnimatorHandler(ibLikeMinimized, pbConnectingMinimized, ibPlayStopMinimized, modalLayout, shareButton,
                            getContext(), minimizeButton);
        }

        // The overlay starts as fully transparent black; the bottom-sheet callback toggles its
        // visibility.
        modalLayout.setBackgroundColor(Color.BLACK);
        modalLayout.setAlpha(0);

        if (PlatformUtils.isLollipopOrHigher()) {
            modalLayout.setElevation(14);
        }

        // Tapping the minimized bar expands the sheet from any state other than expanded, and
        // collapses it otherwise.
        layoutPlayersMinimized.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    collapse();
                } else {
                    expand();
                }
            }
        });

        // Runs after tabletViewHolder is set, so the tablet skip buttons also get handlers.
        bindListeners();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Replaces any slide listener set earlier with one that moves the shadow.
        setPlayerSlideListener(new OnPlayerSlideListener() {
            @Override
            public void onSlide(float slideOffset, int top) {
                updateShadowView(slideOffset, top);
            }
        });

        // BottomSheetBehavior.from throws IllegalArgumentException if this view's layout params
        // carry no BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(PlayerView.this);
        // The collapsed height is getPeekHeight(), the same value that offsets the ad and the
        // shadow.
        bottomSheetBehavior.setPeekHeight(getPeekHeight());
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The overlay becomes visible as soon as a drag starts, and it is hidden again
                // only on collapse.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    modalLayout.setVisibility(VISIBLE);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    if (tabletViewHolder != null) {
                        tabletViewHolder.ibNextMinimized.setClickable(true);
                        tabletViewHolder.ibPreviousMinimized.setClickable(true);
                    } else {
                        ibPlayStopMinimized.setClickable(true);
                    }
                    ibLikeMinimized.setClickable(true);
                    scrollAnimatorHandler.updateScrollValue(0);
                    shareButton.setClickable(false);
                    modalLayout.setVisibility(GONE);
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    scrollAnimatorHandler.updateScrollValue(1.0f);
                    shareButton.setClickable(true);
                    if (tabletViewHolder != null) {
                        tabletViewHolder.ibNextMinimized.setClickable(false);
                        tabletViewHolder.ibPreviousMinimized.setClickable(false);
                    } else {
                        ibPlayStopMinimized.setClickable(false);
                    }
                    ibLikeMinimized.setClickable(false);
                    analyticsController.trackPage(AnalyticsController.Page.PLAYER_FULL_SCREEN, null);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // slideOffset is 0 when collapsed and 1 when expanded; the same value drives the
                // animator and, through playerSlideListener, the shadow.
                scrollAnimatorHandler.updateScrollValue(slideOffset);
                if (playerSlideListener != null) {
                    playerSlideListener.onSlide(slideOffset, getTop());
                }
            }
        });

        ((ViewGroup) getParent()).addView(modalLayout);
        // Called after the overlay is added, so the player stays above it in the parent's child
        // order.
        bringToFront();

        configureGoogleCast();

        // With no station loaded, the player is pushed down by the minimized height plus any ad
        // height and hidden; for example, a minimized height of 160 px and a 150 px ad give a
        // translation of 310 px.
        if (!stationLoaded) {
            float playerAndAdHeight = getResources().getDimension(R.dimen.player_minimized_height);
            if (adView != null) {
                playerAndAdHeight = playerAndAdHeight + adView.getHeight();
            }
            setTranslationY(playerAndAdHeight);
            setVisibility(INVISIBLE);
            shadow.setVisibility(INVISIBLE);
        }

        // A new receiver is created on each attach and unregistered in onDetachedFromWindow.
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equalsIgnoreCase(OPEN_PLAYER_EVENT)) {
                    // Slides back in over 600 ms only when the view is GONE or still offset; in
                    // either case it then expands.
                    if (getVisibility() == GONE || getTranslationY() != 0) {
                        setVisibility(VISIBLE);
                        animate().translationY(0).setDuration(600).setInterpolator(new DecelerateInterpolator()).start();
                    }

                    expand();
                }
            }
        };

        LocalBroadcastManager.getInstance(getContext()).registerReceiver(broadcastReceiver, new IntentFilter(OPEN_PLAYER_EVENT));

        // Runs once after the next layout, removing itself first. It reapplies the expanded
        // animation value if the sheet is already expanded, and only then adds the shadow, whose
        // placement needs measured sizes.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    scrollAnimatorHandler.updateScrollValue(1.0f);
                }
                attachShadow();
            }
        });
    }

    /**
     * Has no effect before onFinishInflate has created the scroll animator.
     */
    public void setStartingStatusBarColor(int color) {
        if (scrollAnimatorHandler != null) {
            scrollAnimatorHandler.setOriginalStatusBarColor(color);
        }
    }

    /**
     * Runs on every resume(). Its subscriptions stay in cancelableManager until the next resume or detach.
     */
    private void doSubscribes() {
        // The cast requires the parent to be a CoordinatorLayout, which the ad placement also
        // needs.
        final CoordinatorLayout parentCoordinatorLayout = (CoordinatorLayout) getParent();
        // Each ad-unit emission rebuilds the ad view. Loading starts here only while PLAYING;
        // otherwise play() later calls loadAd with the stored units.
        cancelableManager.add(adsController.playerBannerAdUnitObservable().subscribe(new SCRATCHObservable.Callback<PhoneTabletPair>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, final PhoneTabletPair eventData) {

                adToLoad = eventData;
                initAdView();
                if (PlayerState.PLAYING == playerController.getPlayerState()) {
                    loadAd();
                }

            }
        }, uiThreadDispatchQueue));

        // Skips the next draw pass of the parent layout
        parentCoordinatorLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself before returning, so only one frame's draw is
                // cancelled by the false result.
                parentCoordinatorLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });

        // Its subscription also goes into cancelableManager, so it is renewed together with the ad
        // subscription.
        setupCommunicationActionButtons();
    }

    private void setupCommunicationActionButtons() {
        // Fires on the UI queue for each loaded station and reconfigures the contact buttons, the
        // overlay and the like buttons.
        cancelableManager.add(playerController.getLoadedStation().subscribe(new SCRATCHObservable.Callback<StationViewData>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, final StationViewData stationViewData) {
                // Non-digital stations show the four contact buttons. Digital radio hides them
                // with INVISIBLE, which keeps their layout space, and drops their listeners.
                if (stationViewData.type() != StationType.DIGITAL_RADIO) {
                    smsButton.setVisibility(VISIBLE);
                    phoneButton.setVisibility(VISIBLE);
                    emailButton.setVisibility(VISIBLE);
                    infoButton.setVisibility(VISIBLE);
                    // Replaces the debounced handler installed by ButterKnife with a plain one
                    // that still calls onInfoClicked.
                    infoButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onInfoClicked(view);
                        }
                    });

                    // The overlay shows only when the logo background string equals "#FFFFFF"
                    // ignoring case; any other string hides it.
                    if (stationViewData.logoBackgroundColor().equalsIgnoreCase("#FFFFFF")) {
                        whiteStationOverlay.setVisibility(VISIBLE);
                    } else {
                        whiteStationOverlay.setVisibility(View.INVISIBLE);
                    }

                    // A missing number dims the button to half opacity and removes its handler,
                    // leaving it visible but inert; email and phone follow the same pattern.
                    if (StringUtil.isNullOrEmpty(stationViewData.smsNumber())) {
                        smsButton.setAlpha(0.5f);
                        smsButton.setOnClickListener(null);
                    } else {
                        smsButton.setAlpha(1f);
                        smsButton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                analyticsController.trackAction(Action.PLAYER_SMS);
                                // When no app can handle the intent, the catch shows a toast
                                // instead of letting the exception escape the click.
                                try {
                                    IntentUtil.sendSmsIntent(getContext(), stationViewData.smsNumber());
                                } catch (ActivityNotFoundException e) {
                                    displayNoAppFoundToast();
                                }
                            }
                        });
                    }

                    if (StringUtil.isNullOrEmpty(stationViewData.emailAddress())) {
                        emailButton.setAlpha(0.5f);
                        emailButton.setOnClickListener(null);
                    } else {
                        emailButton.setAlpha(1f);
                        emailButton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                analyticsController.trackAction(Action.PLAYER_EMAIL);

                                try {
                                    // Subject and body are empty strings; only the recipient is
                                    // filled in.
                                    IntentUtil.sendEmailIntent(getContext(), new String[]{stationViewData.emailAddress()}, "", "");
                                } catch (ActivityNotFoundException e) {
                                    displayNoAppFoundToast();
                                }
                            }
                        });
                    }

                    if (StringUtil.isNullOrEmpty(stationViewData.phoneNumber())) {
                        phoneButton.setAlpha(0.5f);
                        phoneButton.setOnClickListener(null);
                    } else {
                        phoneButton.setAlpha(1f);
                        phoneButton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                analyticsController.trackAction(Action.PLAYER_PHONE);

                                try {
                                    IntentUtil.sendPhoneIntent(getContext(), stationViewData.phoneNumber());
                                } catch (ActivityNotFoundException e) {
                                    displayNoAppFoundToast();
                                }
                            }
                        });
                    }
                } else {
                    smsButton.setVisibility(View.INVISIBLE);
                    smsButton.setOnClickListener(null);
                    phoneButton.setVisibility(View.INVISIBLE);
                    phoneButton.setOnClickListener(null);
                    emailButton.setVisibility(View.INVISIBLE);
                    emailButton.setOnClickListener(null);
                    infoButton.setVisibility(View.INVISIBLE);
                    infoButton.setOnClickListener(null);

                    if (stationViewData.logoBackgroundColor().equalsIgnoreCase("#FFFFFF")) {
                        whiteStationOverlay.setVisibility(VISIBLE);
                    } else {
                        whiteStationOverlay.setVisibility(View.INVISIBLE);
                    }
                }

                // The previous station's favorite subscription is cancelled before subscribing to
                // the new one, so two stations never both set the like buttons.
                if (likeToken != null) {
                    likeToken.cancel();
                }
                likeToken = stationViewData.isFavoriteObservable().subscribe(new SCRATCHObservable.Callback<Boolean>() {
                    @Override public void onEvent(SCRATCHObservable.Token subscriptionToken, Boolean eventData) {
                        ibLikeMinimized.setChecked(eventData);
                        ibLikeMaximized.setChecked(eventData);
                    }
                }, uiThreadDispatchQueue);
                // Also held by cancelableManager, so resume and detach cancel it as well.
                cancelableManager.add(likeToken);

                // Each station gets new listeners bound to its own view data.
                ibLikeMinimized.setOnClickListener(new LikeButtonClickListener(stationViewData));
                ibLikeMaximized.setOnClickListener(new LikeButtonClickListener(stationViewData));
            }
        }, uiThreadDispatchQueue));
    }

    /**
     * Needs adToLoad. It picks the tablet or phone unit, attaches a fresh ad view above the
     * collapsed player and starts the request. An empty unit string leaves the new view attached
     * with no request made.
     */
    private void loadAd() {
        if (adToLoad != null) {
            CoordinatorLayout parentCoordinatorLayout = (CoordinatorLayout) getParent();
            // Each load gets a new AdView, so callbacks from an earlier request arrive on a view
            // that is no longer current.
            initAdView();

            String adUnit;

            if (PlatformUtils.isTablet(getContext())) {
                adUnit = adToLoad.getTabletValue();
            } else {
                adUnit = adToLoad.getPhoneValue();
            }

            if (SCRATCHStringUtils.isNotEmpty(adUnit)) {
                // Two key-value pairs taken from AdsController are sent with the request as AdMob
                // network extras.
                Bundle bundle = new Bundle();
                bundle.putString("ksgmnt", adsController.kruxSegment());
                bundle.putString("u", adsController.advertisingIdentifier());

                // Tablets take LEADERBOARD when PlatformUtils.canFitTabletAd reports it fits and
                // BANNER otherwise; phones always take BANNER.
                if (adView.getAdSize() == null) {
                    if (PlatformUtils.isTablet(getContext())) {
                        if (PlatformUtils.canFitTabletAd(this)) {
                            adView.setAdSize(AdSize.LEADERBOARD);
                        } else {
                            adView.setAdSize(AdSize.BANNER);
                        }
                    } else {
                        adView.setAdSize(AdSize.BANNER);
                    }
                }

                if (PlatformUtils.isTablet(getContext())) {
                    adView.setAdUnitId(adUnit);
                    adView.loadAd(new AdRequest.Builder()
                            .setContentUrl(adUnit)
                            .addNetworkExtras(new AdMobExtras(bundle))
                            .build());
                } else {
                    adView.setAdUnitId(adUnit);
                    adView.loadAd(new AdRequest.Builder()
                            .setContentUrl(adUnit)
                            .addNetworkExtras(new AdMobExtras(bundle))
                            .build());
                }

                // The tagged view found here is the one initAdView just added, so it is taken out
                // and added again with the layout params below.
                View v = parentCoordinatorLayout.findViewWithTag(AD_VIEW_TAG);
                if (v != null) {
                    parentCoordinatorLayout.removeView(v);
                }

                CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                        CoordinatorLayout.LayoutParams.WRAP_CONTENT,
                        CoordinatorLayout.LayoutParams.WRAP_CONTENT);

                params.gravity = Gravity.BOTTOM;
                params.anchorGravity = Gravity.BOTTOM;
                // The bottom margin is the peek height plus the shadow height, which puts the
                // banner just above the collapsed player and its shadow; for example, 192 px plus
                // 24 px gives 216 px.
                params.bottomMargin = getPeekHeight() + shadowHeight;

                parentCoordinatorLayout.addView(adView);
                // Keeps the player above the newly added banner.
                bringToFront();
                adView.setLayoutParams(params);

                // Captured so that callbacks from an ad view replaced by a later initAdView are
                // ignored.
                final AdView loadingAdView = adView;
                adView.setAdListener(new AdListener() {
                    @Override public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        if (loadingAdView != adView) {
                            return;
                        }
                        // A failed load hides the banner and clears adLoaded, so hideAdView leaves
                        // it alone.
                        adLoaded = false;
                        adView.setVisibility(GONE);
                    }

                    @Override public void onAdLoaded() {
                        super.onAdLoaded();
                        if (loadingAdView != adView) {
                            return;
                        }
                        // A successful load shows the banner, and adLoaded then lets hideAdView
                        // hide it.
                        adLoaded = true;
                        adView.setVisibility(VISIBLE);
                    }
                });
            }
        }
    }

    /**
     * Checks playerRoot because the unbinder nulls it; the toast then uses that view's context.
     */
    private void displayNoAppFoundToast() {
        if (playerRoot != null && playerRoot.getContext() != null) {
            Toast.makeText(playerRoot.getContext(), R.string.no_app_found, Toast.LENGTH_SHORT).show();
        }
    }

    private void configureGoogleCast() {
        updateCastState(false);

        new MediaRouteSelector.Builder().addControlCategory("android.media.intent.category.REMOTE_PLAYBACK").build();
    }

    public AdView adView() {
        return adView;
    }

    public void updateCastState(boolean connected) {
    }

    /**
     * Set only by the current ad view's listener and reset in initAdView; hideAdView acts only
     * while it is true.
     */
    private boolean adLoaded = false;

    /**
     * The shadow fades as the sheet opens: alpha = 1 − 2·offset, capped at 1, so an offset of 0
     * gives 1, 0.25 gives 0.5 and 0.5 gives 0. Its translation is top − h + h·offset, where h is
     * the measured height; with top 1000 and h 20 that is 980 when collapsed and 1000 when
     * expanded.
     */
    private void updateShadowView(float slideOffset, int top) {
        // The shadow is INVISIBLE when attached with no station loaded, and the first slide
        // reveals it.
        if (shadow.getVisibility() == View.INVISIBLE) {
            shadow.setVisibility(View.VISIBLE);
        }
        float alpha = 1.0f - (2 * slideOffset);
        alpha = Math.min(1.0f, alpha);
        int translationY = (int) (top - shadow.getMeasuredHeight() + (shadow.getMeasuredHeight() * slideOffset));
        ViewCompat.setTranslationY(shadow, translationY);
        ViewCompat.setAlpha(shadow, alpha);
    }

    /**
     * Destroys the old AdView, then creates a transparent, tagged one. Any earlier tagged view is
     * removed from the parent, and the new one is added at the bottom, above the collapsed player.
     */
    private void initAdView() {
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(getContext());

        CoordinatorLayout parentCoordinatorLayout = (CoordinatorLayout) getParent();

        View v = parentCoordinatorLayout.findViewWithTag(AD_VIEW_TAG);
        if (v != null) {
            parentCoordinatorLayout.removeView(v);
        }

        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.WRAP_CONTENT,
                CoordinatorLayout.LayoutParams.WRAP_CONTENT);

        params.gravity = Gravity.BOTTOM;
        params.anchorGravity = Gravity.BOTTOM;
        params.bottomMargin = getPeekHeight() + shadowHeight;

        parentCoordinatorLayout.addView(adView);
        bringToFront();
        adView.setLayoutParams(params);

        // A new view has not loaded anything yet, so hideAdView must not act on it.
        adLoaded = false;
        adView.setTag(AD_VIEW_TAG);
        adView.setBackgroundColor(Color.TRANSPARENT);
    }

    public void setPlayerSlideListener(OnPlayerSlideListener playerSlideListener) {
        this.playerSlideListener = playerSlideListener;
    }

    /**
     * Connecting shows a spinning white bar on a clear rim on both indicators; idle stops them and
     * shows only the white rim.
     */
    private void showConnecting(boolean show) {
        if (show) {
            pbConnectingMinimized.setRimColor(Color.TRANSPARENT);
            pbConnecting.setRimColor(Color.TRANSPARENT);
            pbConnecting.setBarColor(Color.WHITE);
            pbConnectingMinimized.setBarColor(Color.WHITE);
            pbConnectingMinimized.spin();
            pbConnecting.spin();
        } else {
            pbConnectingMinimized.setRimColor(Color.WHITE);
            pbConnecting.setRimColor(Color.WHITE);
            pbConnecting.setBarColor(Color.TRANSPARENT);
            pbConnectingMinimized.setBarColor(Color.TRANSPARENT);
            pbConnectingMinimized.stopSpinning();
            pbConnecting.stopSpinning();
        }
    }

    /**
     * The API level picks the icon source. Lollipop alone loads animated state-list drawables,
     * with a separate getDrawable call for each button. Later versions set the same resources by
     * id, and earlier ones build play/stop state lists through DrawableHelper and tint the hearts
     * white.
     */
    @SuppressLint("NewApi")
    private void setUpViewIcons() {
        if (PlatformUtils.isLollipopOrHigher()) {
            if (PlatformUtils.isLollipop()) {
                AnimatedStateListDrawable animatedVectorDrawableCompatPlayStop =
                        (AnimatedStateListDrawable) getResources().getDrawable(R.drawable.ic_play_stop);
                AnimatedStateListDrawable animatedVectorDrawableCompatPlayStopMinimized =
                        (AnimatedStateListDrawable) getResources().getDrawable(R.drawable.ic_play_stop);

                AnimatedStateListDrawable animatedStateListDrawableLike = (AnimatedStateListDrawable)
                        getResources().getDrawable(R.drawable.like_heart);
                AnimatedStateListDrawable animatedStateListDrawableLikeMaximized = (AnimatedStateListDrawable)
                        getResources().getDrawable(R.drawable.like_heart);

                this.ibPlayStop.setImageDrawable(animatedVectorDrawableCompatPlayStop);
                this.ibPlayStopMinimized.setImageDrawable(animatedVectorDrawableCompatPlayStopMinimized);

                this.ibLikeMinimized.setImageDrawable(animatedStateListDrawableLike);
                this.ibLikeMaximized.setImageDrawable(animatedStateListDrawableLikeMaximized);
            } else {
                this.ibPlayStop.setImageResource(R.drawable.ic_play_stop);
                this.ibLikeMaximized.setImageResource(R.drawable.like_heart);
                this.ibLikeMinimized.setImageResource(R.drawable.like_heart);
                this.ibPlayStopMinimized.setImageResource(R.drawable.ic_play_stop);
            }
        } else {
            this.ibPlayStop.setImageDrawable(DrawableHelper.createStateListCheckableDrawable(getResources(), R.drawable.ic_play,
                    R.drawable.ic_stop));
            this.ibPlayStopMinimized.setImageDrawable(DrawableHelper.createStateListCheckableDrawable(getResources(), R.drawable.ic_play,
                    R.drawable.ic_stop));

            ibLikeMinimized.tintHeartWhite();
            ibLikeMaximized.tintHeartWhite();
        }

        // The contact icons are created through VectorDrawableCompat on every API level.
        smsButton.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_textsms_black_24_px, null));
        emailButton.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_email_black_24_px, null));
        phoneButton.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_call_black_24_px, null));
        infoButton.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_plus_local, null));
    }

    /**
     * One PlayStopClickListener serves both play/stop buttons. One next handler and one previous
     * handler serve the full-screen skip buttons and, on tablets, the minimized ones.
     */
    private void bindListeners() {
        playStopClickListener = new PlayStopClickListener();
        ibPlayStop.setOnClickListener(playStopClickListener);
        ibPlayStopMinimized.setOnClickListener(playStopClickListener);

        tvScan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerViewListener != null) {
                    playerViewListener.onScanClicked();
                }
            }
        });

        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share acts only when expanded. It reads the loaded station once and opens an
                // email whose {URL} and {STATION_NAME} placeholders are filled from the station,
                // with the HTML reduced to plain text by Html.fromHtml.
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND).setType("text/plain");

                    // The subscribeOnce token is kept in cancelableManager, so a pending read is
                    // cancelled on resume or detach.
                    cancelableManager.add(playerController
                            .getLoadedStation()
                            .subscribeOnce(new SCRATCHObservable.Callback<StationViewData>() {
                                @Override
                                public void onEvent(SCRATCHObservable.Token subscriptionToken, final StationViewData stationViewData) {
                                    String emailContent = emailButton.getContext().getString(R.string.share_email_content_android_format);
                                    emailContent = emailContent.replace("{URL}", stationViewData.url());
                                    emailContent = emailContent.replace("{STATION_NAME}", stationViewData.name());

                                    try {
                                        IntentUtil.sendEmailIntent(getContext(), new String[]{stationViewData.emailAddress()},
                                                emailButton.getContext().getString(R.string.share_title, stationViewData.name()),
                                                Html.fromHtml(emailContent).toString());
                                    } catch (ActivityNotFoundException e) {
                                        displayNoAppFoundToast();
                                    }
                                }
                            }));
                }
            }
        });

        View.OnClickListener nextClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The skip handlers always report the full-screen origin, including taps on the
                // minimized tablet buttons.
                playerController.goToNextStation(ActionOrigin.PLAYER_FULL_SCREEN);
            }
        };

        View.OnClickListener previousClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playerController.goToPreviousStation(ActionOrigin.PLAYER_FULL_SCREEN);
            }
        };

        ibSkipNext.setOnClickListener(nextClickListener);
        ibSkipPrevious.setOnClickListener(previousClickListener);

        if (tabletViewHolder != null) {
            tabletViewHolder.ibNextMinimized.setOnClickListener(nextClickListener);
            tabletViewHolder.ibPreviousMinimized.setOnClickListener(previousClickListener);
        }
    }

    public void setStationDetailEventListener(StationDetailEventListener stationDetailEventListener) {
        this.stationDetailEventListener = stationDetailEventListener;
    }

    /**
     * Read only in onAttachedToWindow, so it matters only when set before attach.
     */
    public void setStationLoaded(boolean stationLoaded) {
        this.stationLoaded = stationLoaded;
    }

    /**
     * Needs the bottom sheet from onAttachedToWindow; any state other than expanded counts as
     * closed.
     */
    public boolean isPlayerOpen() {
        return bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    public void setStationProgramMinimized(String stationProgramMinimized) {
        tvStationProgramMinimized.setText(stationProgramMinimized);
    }

    /**
     * Passes the current playing flag so the host can decide whether to stop or start.
     */
    public class PlayStopClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (playerViewListener != null) {
                playerViewListener.onPlayStopClicked(playing);
            }
        }
    }

    // Listener Interfaces
    public interface PlayerViewListener {
        void onPlayStopClicked(boolean playerCurrentlyPlaying);

        void onScanClicked();
    }

    public interface OnPlayerSlideListener {
        void onSlide(float slideOffset, int top);
    }

    @OnClick(R.id.info_button)
    public void onInfoClicked(View view) {
        // Reads the loaded station once, opens it through HomeActivity.goToLocal, then collapses
        // the sheet. The view's context must be a HomeActivity, or the cast throws
        // ClassCastException.
        cancelableManager.add(playerController.getLoadedStation().subscribeOnce(new SCRATCHObservable.Callback<StationViewData>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, StationViewData eventData) {
                Activity activity = (Activity) getContext();
                ((HomeActivity) activity).goToLocal(eventData);

                collapse();
            }
        }));
    }

    /**
     * Chooses the favorite action from the clicked button's checked state: checked removes the
     * station and unchecked adds it. The checked state itself follows isFavoriteObservable through
     * the subscription in setupCommunicationActionButtons.
     */
    public class LikeButtonClickListener implements OnClickListener {

        private StationViewData stationViewDataForListener;

        public LikeButtonClickListener(StationViewData stationViewDataForListener) {
            this.stationViewDataForListener = stationViewDataForListener;
        }

        @Override public void onClick(View view) {
            // The view this listener is attached to must be a CheckableImageButton.
            if (((CheckableImageButton) view).isChecked()) {
                stationViewDataForListener.removeFromFavorite();
            } else {
                stationViewDataForListener.addToFavorite();
            }
        }
    }

    public void setMusicOrRadioName(String musicOrRadioName) {
        tvMusicOrRadioName.setText(musicOrRadioName);
    }

    /**
     * Shows the banner only if it is GONE, whether or not it has loaded.
     */
    public void showAdView(boolean animation) {
        if (adView != null && adView.getVisibility() == View.GONE) {
            adView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides only a banner that has loaded and is currently visible.
     */
    public void hideAdView() {
        if (adView != null && adView.getVisibility() == View.VISIBLE && adLoaded) {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads only when no URL is stored yet or the URL differs from the last one, ignoring case.
     * The cover is fetched first at most 600×600 without transformation. Only once it arrives does
     * a second request build the blurred, color-filtered background, so a failed cover load also
     * leaves the background unchanged.
     */
    public void setCover(final String imgUrl) {
        if (SCRATCHStringUtils.isNullOrEmpty(oldCoverUrl) || !oldCoverUrl.equalsIgnoreCase(imgUrl)) {
            VectorDrawableCompat placeholder = VectorDrawableCompat.create(getResources(), R.drawable.placeholder_no_image, null);

            Glide.with(getContext()).load(imgUrl).asBitmap().atMost().placeholder(placeholder).override(600, 600).dontTransform().into
                    (new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            ivCover.setImageBitmap(resource);

                            if (tabletViewHolder != null) {
                                tabletViewHolder.ivMinimizedCover.setImageBitmap(resource);
                            }

                            Glide.with(getContext()).load(imgUrl).override(600, 600).centerCrop().bitmapTransform(
                                    new CustomBlurTransformation(getContext(), 25, 2),
                                    new ColorFilterTransformation(getContext(), Color.parseColor("#99000000"))).dontAnimate().into(new
                                    SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    playerBackground.setImageDrawable(resource);
                                    playerBackground.requestLayout();
                                }
                            });
                        }
                    });

            // Stored as soon as the request starts, so a repeat call with the same URL is skipped
            // even while the first load is pending or has failed.
            oldCoverUrl = imgUrl;
        }
    }

    /**
     * Needs the scroll animator from onFinishInflate; the color is passed to it and also kept in
     * currentThemeColor.
     */
    public void setCurrentThemeColor(int color) {
        scrollAnimatorHandler.setColorToBe(color);
        currentThemeColor = color;
    }

    public void setStationNameMinimized(String stationNameMinimized) {
        tvStationNameMinimized.setText(stationNameMinimized);
    }

    public void setInFavorite(boolean favorited) {
        ibLikeMinimized.setChecked(favorited);
        ibLikeMaximized.setChecked(favorited);
    }

    /**
     * Switches the scan ring to progress style (clear rim, white bar) and animates it to
     * percentDone.
     */
    public void showScanWithProgress(double percentDone) {
        scanProgress.setRimColor(Color.TRANSPARENT);
        scanProgress.setBarColor(Color.WHITE);
        scanProgress.setValueAnimated((float) percentDone, 20);
    }

    public void setArtistOrProgramName(String artistOrProgramName) {
        tvArtistOrProgramName.setText(artistOrProgramName);
    }

    /**
     * Serves as the bottom sheet's collapsed height and as the offset for the ad and the shadow,
     * so all three stay aligned.
     */
    public int getPeekHeight() {
        return DimenUtils.getDensityPixels(getResources(), 64);
    }

    /**
     * Also calls loadAd, so a banner is requested each time playback starts once ad units are
     * known.
     */
    public void play() {
        showConnecting(false);
        ibPlayStop.setChecked(true);
        ibPlayStopMinimized.setChecked(true);
        playing = true;
        loadAd();

        if (stationDetailEventListener != null) {
            stationDetailEventListener.play();
        }
    }

    public void stop() {
        showConnecting(false);
        ibPlayStop.setChecked(false);
        ibPlayStopMinimized.setChecked(false);
        playing = false;

        if (stationDetailEventListener != null) {
            stationDetailEventListener.stop();
        }
    }

    public void setPlayerViewListener(PlayerViewListener playerViewListener) {
        this.playerViewListener = playerViewListener;
    }

    /**
     * Connecting does not count as playing, so a tap while connecting reports false.
     */
    public void connecting() {
        showConnecting(true);
        playing = false;
    }

    public View getLayoutPlayerMinimized() {
        return layoutPlayersMinimized;
    }

    /**
     * Must follow onAttachedToWindow, because doSubscribes casts the parent to CoordinatorLayout.
     */
    public void resume() {
        if (adView() != null) {
            adView().resume();
        }

        // Cancels the earlier subscriptions, then subscribes again on each resume.
        cancelableManager.cancelAll();
        doSubscribes();
    }

    public void pause() {
        if (adView() != null) {
            adView().pause();
        }
    }

    /**
     * Destroys the ad, unregisters the open-player receiver and cancels every subscription held by
     * cancelableManager.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adView() != null) {
            adView().destroy();
        }

        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);
        cancelableManager.cancelAll();
    }

    /**
     * The new state is reported to the BottomSheetCallback, which updates the controls and the
     * animator when the sheet arrives.
     */
    public void expand() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void collapse() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Resets the scan ring to zero in progress style; hideScanProgress resets it to zero in idle
     * style.
     */
    public void resetProgress() {
        scanProgress.setValue(0);
        scanProgress.setRimColor(Color.TRANSPARENT);
        scanProgress.setBarColor(Color.WHITE);
    }

    public void hideScanProgress() {
        scanProgress.setValue(0);
        scanProgress.setRimColor(Color.WHITE);
        scanProgress.setBarColor(Color.TRANSPARENT);
    }

    /**
     * Built in onFinishInflate but added to the parent only by attachShadow after the first
     * layout; on Lollipop and above its elevation matches the player's.
     */
    private void initShadow() {
        shadow = new View(getContext());
        shadow.setBackground(getContext().getResources().getDrawable(R.drawable.player_top_shadow));

        if (PlatformUtils.isLollipopOrHigher()) {
            shadow.setElevation(getElevation());
        }

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, shadowHeight);
        shadow.setLayoutParams(layoutParams);
    }

    /**
     * When collapsed, the shadow is placed at measured height − peek height − shadowHeight; for
     * example, 1000, 150 and 20 give 830. In any other state it is added fully transparent.
     */
    private void attachShadow() {
        ((ViewGroup) getParent()).addView(shadow);

        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            int shadowPosition = getMeasuredHeight() - getPeekHeight() - shadowHeight;
            shadow.setTranslationY(shadowPosition);
        } else {
            shadow.setAlpha(0);
        }
    }

    /**
     * Optional second receiver of playback changes, called at the end of play() and stop().
     */
    public interface StationDetailEventListener {
        void play();

        void stop();
    }
}
