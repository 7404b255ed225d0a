/*
 * Runs a bound Android service that plays one radio station at a time through a TritonPlayer.
 * Other components send Messages to its Messenger to load, prepare, play or stop a station, and to
 * register the messengers that receive replies. Playback is mirrored in a media-style foreground
 * notification and in a MediaSessionCompat; the session's media-button, transport, search and
 * play-by-id callbacks are routed back into PlayerController. Subscriptions to PlayerController's
 * loaded station, live playing data and image URL keep the notification text, session metadata and
 * cover art current. State changes, cue points and loaded stations go to the core messenger, so
 * CORE_REPLY_TO must be registered before a station is created, because sendStationLoadedMessage
 * sends to coreReplyTo directly.
 */
package ca.zenvazo.iheartradio.player.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaButtonReceiver;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.media.MediaControlIntent;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import ca.zenvazo.iheartradio.AndroidScope;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.RemoteMediaControlReceiver;
import ca.zenvazo.iheartradio.auto.AndroidAutoService;
import ca.zenvazo.iheartradio.controller.AnalyticsController.ActionOrigin;
import ca.zenvazo.iheartradio.controller.CategoryController;
import ca.zenvazo.iheartradio.controller.PlayerController;
import ca.zenvazo.iheartradio.controller.StationController;
import ca.zenvazo.iheartradio.controller.viewdata.CategoryViewData;
import ca.zenvazo.iheartradio.controller.viewdata.LivePlayingViewData;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.home.HomeActivity;
import ca.zenvazo.iheartradio.model.CuePoint;
import ca.zenvazo.iheartradio.model.CuePointImpl;
import ca.zenvazo.iheartradio.model.Station;
import ca.zenvazo.iheartradio.model.ToastData;
import ca.zenvazo.iheartradio.player.AudioFocusChangeListenerImpl;
import ca.zenvazo.iheartradio.player.HeadsetBroadcastReceiver;
import ca.zenvazo.iheartradio.player.PlayerState;
import ca.zenvazo.iheartradio.player.controller.PlayerViewController;
import ca.zenvazo.iheartradio.service.AndroidCorePlayerService;
import ca.zenvazo.iheartradio.service.OperationResult;
import ca.zenvazo.iheartradio.service.ToastService;
import ca.zenvazo.iheartradio.utils.ImagesUrlHelper;
import ca.zenvazo.iheartradio.utils.PlatformUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.SCRATCHCollectionUtils;
import com.dralanor.scratch.core.SCRATCHJoiner;
import com.dralanor.scratch.core.SCRATCHStringUtils;
import com.dralanor.scratch.core.event.SCRATCHCancelableManager;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.operation.SCRATCHDispatchQueue;
import com.dralanor.scratch.core.operation.SCRATCHQueueTask;
import com.dralanor.scratch.core.operation.SCRATCHQueueTaskImpl;
import com.dralanor.scratch.core.operation.UiThreadDispatchQueue;
import com.tritondigital.player.MediaPlayer;
import com.tritondigital.player.TritonPlayer;

import java.util.Date;
import java.util.List;

/**
 * Injected fields stay null until onCreate calls AndroidScope inject, which runs after
 * initMediaSession. Session callbacks read them only when they fire, so they must not be read
 * during session setup.
 */
@ItchInjectable
public class TritonPlayerBackgroundService extends Service implements AudioFocusChangeListenerImpl.OnAudioFocusChangeListener, HeadsetBroadcastReceiver.HeadsetListener {
    /**
     * Also used as the media session tag in initMediaSession.
     */
    public static final String TAG = TritonPlayerBackgroundService.class.getName();
    /**
     * One id shared by notify, cancel and startForeground, so every update replaces the single
     * foreground notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 1;
    /**
     * Bundle keys under which a serialized Station travels; PlayerHandler reads the key that
     * matches the message's what code.
     */
    private static final String BUNDLE_LOAD_STATION_DATA = "bundleStationData";
    private static final String BUNDLE_PREPARE_STATION_DATA = "bundlePrepareStationData";
    private static final String BUNDLE_COVER_IMAGE = "bundleCoverImage";
    /**
     * Compared with the player's error code when it reports the error state (202), to choose the
     * geo-blocked toast over the generic one.
     */
    private static final int GEOBLOCKING_ERROR_CODE = 453;
    /**
     * Milliseconds. If the player is still CONNECTING this long after it first reported
     * connecting, the generic station-error toast is shown.
     */
    private static final int LOAD_STATION_TIMEOUT_DURATION = 5000;
    /**
     * The three reply-registration codes differ from the 0–3 action codes, so PlayerHandler's
     * switch can tell registration messages from player commands.
     */
    private static final int CORE_REPLY_TO = 888;
    private static final int UI_REPLY_TO = 777;
    private static final int ANDROID_AUTO_REPLY_TO = 999;

    /**
     * Message what codes handled by PlayerHandler; ACTION_START (0) is also reused as the list
     * index of the play/stop button in the notification's actions.
     */
    public static final int ACTION_START = 0;
    public static final int ACTION_PLAY = 1;
    public static final int ACTION_STOP = 2;
    public static final int ACTION_PREPARE_PLAYER = 3;
    /**
     * A list index, not a message code: the like button sits at position 2 of builder.mActions
     * (play/stop 0, next 1, like 2, close 3).
     */
    public static final int ACTION_LIKE_INDEX = 2;


    /**
     * Intent actions carried by notification PendingIntents and matched case-insensitively in
     * onStartCommand; "scan" and "like" are also the session custom-action ids.
     */
    public static final String ACTION_NOTIF_PLAY = "play";
    public static final String ACTION_NOTIF_STOP = "stop";
    public static final String ACTION_NOTIF_SCAN = "scan";
    public static final String ACTION_NOTIF_LIKE = "like";
    public static final String ACTION_NOTIF_CLOSE = "close";
    /**
     * Null before the first createPlayer and after releasePlayer; play and stop do nothing while
     * it is null.
     */
    private TritonPlayer tritonPlayer;
    /**
     * Last cue point forwarded to the core messenger; set to null whenever a station changes or
     * stops.
     */
    private CuePoint currentCuePoint;
    /**
     * Last state mapped in the state listener; null after error, 204 or unknown codes. Read by the
     * connection-timeout runnable.
     */
    private PlayerState currentState;
    /**
     * Created at construction on the service's main thread, so the timeout runnable runs there.
     */
    private Handler connectionTimeoutHandler = new Handler();
    /**
     * Gates ACTION_START: when true the new station's player is created and played at once; when
     * false the station waits in stationToPlay. Cleared when playback starts and set again when
     * state 204 arrives with nothing queued.
     */
    private boolean readyToPlay = true;
    /**
     * Holds every subscription token so onDestroy can cancel them all at once.
     */
    private SCRATCHCancelableManager cancelableManager = new SCRATCHCancelableManager();
    /**
     * Null until the first loaded station builds the notification; every notification update
     * checks it and does nothing before then.
     */
    private NotificationCompat.Builder builder;
    private NotificationManagerCompat notificationManager;
    /**
     * Station currently loaded according to PlayerController; set before the notification and
     * favorite subscriptions that read it.
     */
    private StationViewData currentStationViewData;

    private MediaSessionCompat mediaSessionCompat;
    /**
     * Both builders stay null until createMediaMetadata runs for the first loaded station; the
     * metadata update methods skip their work until then.
     */
    private MediaMetadataCompat.Builder mediaMetadataBuilder;
    private PlaybackStateCompat.Builder playbackStateCompateBuilder;
    /**
     * Opens HomeActivity on a notification tap; request code 0 keeps it apart from the
     * session-activity PendingIntent, which uses 99.
     */
    private PendingIntent piOpenHome;
    private AudioManager audioManager;
    /**
     * Tracks whether play or stop was called last; chooses the notification's first button when it
     * is rebuilt and the direction of a play/pause key toggle.
     */
    private boolean playing;
    /**
     * Set by an explicit stop message and cleared by play, so regaining audio focus does not
     * restart a stream the user stopped.
     */
    private boolean manualPaused;
    /**
     * Makes the loaded-station callback build the notification only once; reset by the close
     * action so the next loaded station builds it again.
     */
    private boolean notificationShown;
    private SCRATCHObservable.Token favoritedToken;
    /**
     * Station queued while the previous player had not yet reported state 204; started by the
     * state listener when 204 arrives.
     */
    private Station stationToPlay;
    /**
     * Chooses the full or empty heart whenever the notification or session playback state is
     * rebuilt.
     */
    private boolean currentStationIsFavorite;
    /**
     * Two separate live-show-name subscriptions, one per source, each cancelled before being
     * replaced so updates do not stack.
     */
    private SCRATCHObservable.Token loadedStationLiveShowNameToken;
    private SCRATCHObservable.Token livePlayingDataLiveShowNameToken;
    /**
     * Last cover published; compared with sameAs so an identical image is not pushed again to the
     * session and notification.
     */
    private Bitmap currentBitmap;
    private HeadsetBroadcastReceiver headsetBroadcastReceiver;
    private AudioFocusChangeListenerImpl audioFocusChangeListener;
    /**
     * Reply messengers registered through the REPLY_TO messages; each stays null until its message
     * arrives.
     */
    private Messenger androidAutoReplyTo;
    private Messenger coreReplyTo;
    private Messenger uiReplyTo;

    /**
     * Router and selector for remote-playback routes; the chosen route is handed to the player.
     */
    private MediaRouter mMediaRouter;
    private MediaRouteSelector mMediaRouteSelector;


    @ItchInject
    CategoryController categoriesController;

    /**
     * Builds a message whose replyTo PlayerHandler stores as the core messenger; it then receives
     * loaded-station, state and cue-point messages.
     */
    public static Message buildReplyToMessageCore(Messenger replyTo) {
        Message localMsg = Message.obtain();
        localMsg.what = CORE_REPLY_TO;
        localMsg.replyTo = replyTo;
        return localMsg;
    }

    /**
     * PlayerHandler stores this replyTo and immediately sends it the session token.
     */
    public static Message buildReplyToMessageAndroidAuto(Messenger replyTo) {
        Message localMsg = Message.obtain();
        localMsg.what = ANDROID_AUTO_REPLY_TO;
        localMsg.replyTo = replyTo;
        return localMsg;
    }

    /**
     * The stored UI messenger receives only route-connection changes from
     * sendCastConnectedMessage.
     */
    public static Message buildReplyToMessageUi(Messenger replyTo) {
        Message localMsg = Message.obtain();
        localMsg.what = UI_REPLY_TO;
        localMsg.replyTo = replyTo;
        return localMsg;
    }

    /**
     * Station must be Serializable. On receipt the handler releases any current player and either
     * creates and plays this station or queues it until the old one reports state 204.
     */
    public static Message buildLoadStationBundleMessage(Station station) {
        Message localMsg = Message.obtain();
        localMsg.what = ACTION_START;
        Bundle data = new Bundle();
        data.putSerializable(BUNDLE_LOAD_STATION_DATA, station);
        localMsg.setData(data);
        return localMsg;
    }

    /**
     * On receipt the handler resets PlayerController and creates a player for this station without
     * starting playback.
     */
    public static Message buildPreparePlayerBundleMessage(Station station) {
        Message localMsg = Message.obtain();
        localMsg.what = ACTION_PREPARE_PLAYER;
        Bundle data = new Bundle();
        data.putSerializable(BUNDLE_PREPARE_STATION_DATA, station);
        localMsg.setData(data);
        return localMsg;
    }

    /**
     * On selection the session is reattached to the router, the route is handed to any current
     * player and the UI messenger is told a route is connected; unselection passes null and
     * reports disconnected.
     */
    private final MediaRouter.Callback mMediaRouterCallback = new MediaRouter.Callback() {
        @SuppressWarnings("RestrictTo")
        @Override
        public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
            Log.i(TAG, "Media route selected: " + route);
            router.setMediaSessionCompat(mediaSessionCompat);
            setMediaRoute(route);

            sendCastConnectedMessage(true);
        }

        @Override
        public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route) {
            Log.i(TAG, "Media route unselected: " + route);
            setMediaRoute(null);
            sendCastConnectedMessage(false);
        }

        // Does nothing when no player exists; createPlayer applies the router's selected route to
        // every new player, so a later player still follows the selection.
        private void setMediaRoute(MediaRouter.RouteInfo route) {
            if (tritonPlayer != null) {
                tritonPlayer.setMediaRoute(route);
            }
        }
    };

    /**
     * Handles taps on notification actions, whose PendingIntents target this service, plus
     * media-button intents, which MediaButtonReceiver first forwards to the session.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MediaButtonReceiver.handleIntent(mediaSessionCompat, intent);
        if (intent != null) {

            // Each branch compares the intent action string ignoring case, so "PLAY" and "play"
            // both match.
            if (intent.getAction().equalsIgnoreCase(ACTION_NOTIF_PLAY)) {
                playerController.playWithoutAds(ActionOrigin.OS_COMMAND);

            } else if (intent.getAction().equalsIgnoreCase(ACTION_NOTIF_STOP)) {
                playerController.stop(ActionOrigin.OS_COMMAND);

            } else if (intent.getAction().equalsIgnoreCase(ACTION_NOTIF_SCAN)) {
                playerController.goToNextStationWithoutAds(ActionOrigin.OS_COMMAND);

            } else if (intent.getAction().equalsIgnoreCase(ACTION_NOTIF_LIKE)) {

                // Reads the current favorite flag once and flips it; the heart icon then changes
                // through the favorite-stations subscription, not here.
                if (currentStationViewData != null) {
                    currentStationViewData.isFavoriteObservable().subscribeOnce(new SCRATCHObservable.Callback<Boolean>() {
                        @Override
                        public void onEvent(SCRATCHObservable.Token subscriptionToken, Boolean eventData) {
                            if (eventData) {
                                currentStationViewData.removeFromFavorite();
                            } else {
                                currentStationViewData.addToFavorite();
                            }
                        }
                    });
                }
            } else if (intent.getAction().equalsIgnoreCase(ACTION_NOTIF_CLOSE)) {
                playerController.stop(ActionOrigin.OS_COMMAND);
                sendCuePointInfoMessage(null);
                notificationManager.cancel(NOTIFICATION_ID);
                stopForeground(true);
                SCRATCHCancelableManager.safeCancel(favoritedToken);
                SCRATCHCancelableManager.safeCancel(loadedStationLiveShowNameToken);
                SCRATCHCancelableManager.safeCancel(livePlayingDataLiveShowNameToken);
                notificationShown = false;
                // Order: stop playback, clear the cue point, remove the notification and
                // foreground status, drop the station's subscriptions (those made in onCreate
                // stay), then let the next loaded station recreate the notification before
                // stopping the service.
                stopSelf();
            }
        }
        // Returns the superclass's default start mode for every intent, handled or not.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Builds the media session, its first playback state and the PendingIntents shared with the
     * notification; must run before createNotificationFromStation, which needs the session token.
     */
    private void initMediaSession() {
        ComponentName mediaButtonReceiver = new ComponentName(this, RemoteMediaControlReceiver.class);
        // Media buttons aimed at this session are delivered to RemoteMediaControlReceiver.
        mediaSessionCompat = new MediaSessionCompat(this, TAG, mediaButtonReceiver, null);

        mediaSessionCompat.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // Passing playerHandler makes every session callback run on the handler's thread, the same
        // one that processes Messenger commands.
        mediaSessionCompat.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlayFromMediaId(final String mediaId, Bundle extras) {
                // The media id is the station's callsign (StationProvider); a host sends no extras.
                subscribeOnce(stationController.allStationsObservable(), new SCRATCHObservable.Callback<List<StationViewData>>() {
                    @Override
                    public void onEvent(SCRATCHObservable.Token subscriptionToken, List<StationViewData> eventData) {
                        // Linear scan by callsign; the first match is loaded without ads. When no
                        // station matches, nothing happens.
                        for (StationViewData station : eventData) {
                            if (mediaId.equals(station.callsign())) {
                                playerController.loadStationWithoutAds(station, ActionOrigin.OS_COMMAND);
                                return;
                            }
                        }
                    }
                });
            }

            @Override
            public void onPlayFromSearch(String query, Bundle extras) {
                // On older platforms no search is done and only the superclass handler runs.
                if (PlatformUtils.isLollipopOrHigher()) {
                    String genre = null;

                    // A genre is used only when the query is non-empty and the extras declare
                    // genre focus; extras is read here, so a non-null bundle is assumed.
                    if (!SCRATCHStringUtils.isNullOrEmpty(query) && TextUtils.equals(extras.getString(MediaStore.EXTRA_MEDIA_FOCUS), MediaStore.Audio.Genres.ENTRY_CONTENT_TYPE)) {
                        genre = extras.getString(MediaStore.EXTRA_MEDIA_GENRE);
                    }

                    if (!SCRATCHStringUtils.isNullOrEmpty(genre)) {
                        final String finalGenre = genre;
                        subscribeOnce(categoriesController.categoriesObservable(), new SCRATCHObservable.Callback<List<CategoryViewData>>() {
                            @Override
                            public void onEvent(SCRATCHObservable.Token subscriptionToken, List<CategoryViewData> eventData) {
                                // Matches category names ignoring case (genre "rock" matches
                                // "Rock") and loads the first station of the first matching
                                // category; without a match the current station is reloaded, if
                                // there is one.
                                for (CategoryViewData categoryViewData : eventData) {
                                    if (categoryViewData.name().equalsIgnoreCase(finalGenre)) {
                                        List<StationViewData> stationsByCategory = categoriesController.stationsForCategory(categoryViewData);
                                        playerController.loadStationWithoutAds(stationsByCategory.get(0), ActionOrigin.ANDROID_AUTO);
                                        return;
                                    }
                                }

                                if (currentStationViewData != null) {
                                    playerController.loadStationWithoutAds(currentStationViewData, ActionOrigin.ANDROID_AUTO);
                                }
                            }
                        });
                    } else {
                        // Free-text path: the first search result is loaded; a null or empty
                        // result list falls back to the current station, if any.
                        final String finalQuery = query;
                        subscribeOnce(stationController.search(finalQuery), new SCRATCHObservable.Callback<OperationResult<List<StationViewData>>>() {
                            @Override
                            public void onEvent(SCRATCHObservable.Token subscriptionToken, OperationResult<List<StationViewData>> eventData) {
                                if (!SCRATCHCollectionUtils.isNullOrEmpty(eventData.getSuccessValue())) {
                                    playerController.loadStationWithoutAds(eventData.getSuccessValue().get(0), ActionOrigin.ANDROID_AUTO);
                                } else if (currentStationViewData != null) {
                                    playerController.loadStationWithoutAds(currentStationViewData, ActionOrigin.ANDROID_AUTO);
                                }
                            }
                        });
                    }
                }

                // Runs right after the subscriptions are made; their callbacks load a station
                // later, on the background queue.
                super.onPlayFromSearch(query, extras);
            }

            @Override
            public void onPlay() {
                // Play from the session skips ads; pause and stop both call stop.
                playerController.playWithoutAds(ActionOrigin.OS_COMMAND);
            }

            @Override
            public void onStop() {
                playerController.stop(ActionOrigin.OS_COMMAND);
            }

            @Override
            public void onPause() {
                playerController.stop(ActionOrigin.OS_COMMAND);
            }

            @Override
            public void onSkipToPrevious() {
                playerController.goToPreviousStationWithoutAds(ActionOrigin.OS_COMMAND);
            }

            @Override
            public void onSkipToNext() {
                playerController.goToNextStationWithoutAds(ActionOrigin.OS_COMMAND);
            }

            // The two ifs are tested independently. Scan here calls goToNextStation, while the
            // notification action and onSkipToNext call the WithoutAds variant.
            @Override
            public void onCustomAction(String action, Bundle extras) {
                if (action.equalsIgnoreCase(ACTION_NOTIF_SCAN)) {
                    playerController.goToNextStation(ActionOrigin.OS_COMMAND);
                }

                if (action.equalsIgnoreCase(ACTION_NOTIF_LIKE)) {
                    // After toggling, the session's custom like icon is rebuilt at once from the
                    // new value (!eventData) instead of waiting for the favorites list to change.
                    subscribeOnce(currentStationViewData.isFavoriteObservable(), new SCRATCHObservable.Callback<Boolean>() {
                        @Override
                        public void onEvent(SCRATCHObservable.Token subscriptionToken, Boolean eventData) {
                            if (eventData) {
                                currentStationViewData.removeFromFavorite();
                            } else {
                                currentStationViewData.addToFavorite();
                            }

                            updateCustomActionFavorite(!eventData);
                        }
                    });
                }
            }

            // Play and stop/pause keys act on both key-down and key-up. Play/pause acts only on
            // key-down, so one press toggles once; acting on both events would start and stop
            // again. Play here calls play, which may include ads.
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                if (Intent.ACTION_MEDIA_BUTTON.equals(mediaButtonEvent.getAction())) {
                    Parcelable parcelable = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                    if (parcelable != null) {
                        KeyEvent event = (KeyEvent) parcelable;
                        if (KeyEvent.KEYCODE_MEDIA_PLAY == event.getKeyCode()) {
                            playerController.play(ActionOrigin.OS_COMMAND);
                            return true;
                        } else if (KeyEvent.KEYCODE_MEDIA_STOP == event.getKeyCode() || KeyEvent.KEYCODE_MEDIA_PAUSE == event.getKeyCode()) {
                            playerController.stop(ActionOrigin.OS_COMMAND);
                            return true;
                        } else if (KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
                            // Toggles on the local playing flag: true stops, false plays without
                            // ads.
                            if (playing) {
                                playerController.stop(ActionOrigin.OS_COMMAND);
                            } else {
                                playerController.playWithoutAds(ActionOrigin.OS_COMMAND);
                            }
                            return true;
                        }
                    }
                }
                // Keys not handled above, and non-media-button intents, fall through to the
                // default session handling.
                return super.onMediaButtonEvent(mediaButtonEvent);
            }
        }, playerHandler);

        notificationManager = NotificationManagerCompat.from(this);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent rather
        // than creating a second one.
        piOpenHome = PendingIntent.getActivity(getApplicationContext(), 0, new Intent(getApplicationContext(), HomeActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);

        // Starts as stopped with an unknown position (-1) and speed 1, advertising play, skip,
        // play-by-id, search and stop so hosts enable those controls.
        final PlaybackStateCompat playbackStateCompat = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID | PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH | PlaybackStateCompat.ACTION_STOP)
                .setState(PlaybackStateCompat.STATE_STOPPED, -1, 1)
                .build();
        mediaSessionCompat.setPlaybackState(playbackStateCompat);

        // Request code 99 keeps this PendingIntent apart from piOpenHome, even though both open
        // HomeActivity.
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        // The PendingIntent to launch our activity if the user selects this notification
        PendingIntent pi = PendingIntent.getActivity(getApplicationContext(),
                99, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mediaSessionCompat.setSessionActivity(pi);

        // Must be set here, because onCreate later passes it to AudioFocusChangeListenerImpl.
        audioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        mediaSessionCompat.setActive(true);
    }

    /**
     * Order matters: session first (router and notification need it), then injection (controllers
     * are used from here on), router setup, the three subscriptions, and finally the headset and
     * focus helpers.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initMediaSession();
        AndroidScope.get().inject(TritonPlayerBackgroundService.this);
        mMediaRouter = MediaRouter.getInstance(this);
        mMediaRouteSelector = new MediaRouteSelector.Builder()
                .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
                .build();

        mMediaRouter.setMediaSessionCompat(mediaSessionCompat);
        // Requests active discovery of routes in the remote-playback category; results arrive in
        // mMediaRouterCallback.
        mMediaRouter.addCallback(mMediaRouteSelector,mMediaRouterCallback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY);

        // Runs on the background queue each time PlayerController reports a loaded station.
        subscribe(playerController.getLoadedStation(), new SCRATCHObservable.Callback<StationViewData>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, StationViewData eventData) {
                // Cancels the previous station's favorite and live-show-name subscriptions before
                // switching stations, so callbacks for the old station cannot overwrite the new
                // one's labels or heart.
                if (favoritedToken != null) {
                    favoritedToken.cancel();
                }

                if (loadedStationLiveShowNameToken != null) {
                    loadedStationLiveShowNameToken.cancel();
                }

                currentStationViewData = eventData;

                // The first load builds metadata before the notification, because the
                // notification's session and the metadata update methods depend on the builders
                // created there.
                if (!notificationShown) {
                    createMediaMetadata();
                    createNotificationFromStation();
                    notificationShown = true;
                }
                // Clears the station sub-text and main title until live data or a show name
                // arrives.
                updateMetadataMainTitle("");
                updateNotificationSmallTitle("");
                // Shows the station name as title and the current live show name as text, in both
                // the notification and the session.
                loadedStationLiveShowNameToken = currentStationViewData.liveShowNameObservable().subscribe(new SCRATCHObservable.Callback<String>() {
                    @Override
                    public void onEvent(SCRATCHObservable.Token subscriptionToken, String eventData) {
                        updateNotificationTitleSubtitle(currentStationViewData.name(), eventData);
                        updateMetadataTitleSubtitle(currentStationViewData.name(), eventData);
                    }
                });
                cancelableManager.add(loadedStationLiveShowNameToken);
                // The title setters do not post; this publishes their combined changes in one
                // notify.
                updateNotification();
                subscribeToFavoriteObservable();
            }
        });

        // With no artist and no song, the display falls back to the live show name; otherwise the
        // station name becomes the sub-text and the song fills the main lines. Example: artist
        // "A", song "S" gives notification title A, text S; the session gets title S, subtitle and
        // artist A.
        subscribe(playerController.getLivePlayingData(), new SCRATCHObservable.Callback<LivePlayingViewData>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, LivePlayingViewData eventData) {
                if (eventData != null && currentStationViewData != null) {
                    if (SCRATCHStringUtils.isNullOrEmpty(eventData.artistName()) && SCRATCHStringUtils.isNullOrEmpty(eventData.songTitle())) {
                        updateNotificationSmallTitle("");
                        updateMetadataMainTitle("");
                        // Cancels the previous fallback subscription so repeated empty updates
                        // keep only one live-show-name subscription.
                        if (livePlayingDataLiveShowNameToken != null) {
                            livePlayingDataLiveShowNameToken.cancel();
                        }
                        livePlayingDataLiveShowNameToken = currentStationViewData.liveShowNameObservable().subscribe(new SCRATCHObservable.Callback<String>() {
                            @Override
                            public void onEvent(SCRATCHObservable.Token subscriptionToken, String eventData) {
                                updateNotificationTitleSubtitle(currentStationViewData.name(), eventData);
                                updateMetadataTitleSubtitle(currentStationViewData.name(), eventData);
                            }
                        });
                        cancelableManager.add(livePlayingDataLiveShowNameToken);
                    } else {
                        // The session title set here is overwritten by the next call, which puts
                        // the song in both title keys; only the notification sub-text keeps the
                        // station name.
                        updateMetadataMainTitle(currentStationViewData.name());
                        updateNotificationSmallTitle(currentStationViewData.name());

                        updateNotificationTitleSubtitle(eventData.artistName(), eventData.songTitle());
                        updateMetadataTitleSubtitle(eventData.artistName(), eventData.songTitle());
                    }
                    updateNotification();

                }
            }
        });

        // Dispatched on the UI-thread queue because Glide's into must be called from the main
        // thread.
        subscribe(playerController.getImageUrl(), new SCRATCHObservable.Callback<String>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, String eventData) {
                Glide.with(getApplicationContext())
                        .load(eventData)
                        .asBitmap()
                        .atMost()
                        .fitCenter()
                        .dontTransform()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // Scaling and comparing bitmaps is moved off the main thread to
                                // the background queue.
                                backgroundDispatchQueue.add(new SCRATCHQueueTaskImpl(SCRATCHQueueTask.Priority.BACKGROUND) {
                                    @Override
                                    public void run() {
                                        // With 4 bytes per pixel a 600x600 copy takes 1,440,000
                                        // bytes, above 1,000,000, so it is scaled again to 500x500
                                        // (1,000,000 bytes). A 2-byte format stays at 600x600
                                        // (720,000 bytes).
                                        Bitmap coverBitmap = Bitmap.createScaledBitmap(resource, 600, 600, true);
                                        if (coverBitmap.getByteCount() > 1000000) {
                                            coverBitmap = Bitmap.createScaledBitmap(coverBitmap, 500, 500, true);
                                        }

                                        // sameAs returns false for a null argument, so the first
                                        // cover is always published.
                                        if (!coverBitmap.sameAs(currentBitmap)) {
                                            updateMetadataCover(coverBitmap);
                                            // The notification gets a 150x150 copy as its large
                                            // icon, while the session keeps the larger cover.
                                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(coverBitmap, 150, 150, true);
                                            updateNotificationIcon(scaledBitmap);
                                            currentBitmap = coverBitmap;
                                        }
                                    }
                                });

                            }
                        });

            }
        }, uiThreadDispatchQueue);
        // Both helpers call back into this service's headset and focus methods; the focus helper
        // needs the AudioManager set in initMediaSession.
        headsetBroadcastReceiver = new HeadsetBroadcastReceiver(this);
        audioFocusChangeListener = new AudioFocusChangeListenerImpl(audioManager, this);
    }

    /**
     * Builds a player for the station without starting it, wires its listeners and reports the
     * loaded station to the core messenger. Callers release any previous player first.
     */
    private void createPlayer(final Station station) {
        Bundle mediaItemMetadata = new Bundle();
        // Keys are the platform's MediaMetadata key strings, passed as plain strings in the
        // player's item metadata.
        mediaItemMetadata.putString("android.media.metadata.ARTWORK_URI", ImagesUrlHelper.fixUrl(station.logoMonochrone()));
        mediaItemMetadata.putString("android.media.metadata.TITLE", buildMediaDataTitle(station));

        final Bundle bundle = new Bundle();
        bundle.putBoolean("targeting_location_tracking_enabled", true);
        bundle.putBundle("mediaItemMetadata", mediaItemMetadata);
        bundle.putString("station_broadcaster",getString(R.string.app_name));
        // The mount is the callsign with "AAC" appended unless it already contains that text:
        // "XYZ" becomes "XYZAAC", and "XYZAAC" stays as it is.
        String stationMount = station.callsign();
        if (!station.callsign().contains("AAC")) {
            stationMount += "AAC";
        }
        bundle.putString("station_mount", stationMount);
        bundle.putString("station_name", station.name());
        bundle.putString("mime_type", "audio/aac");
        tritonPlayer = new TritonPlayer(getApplicationContext(), bundle);


        // Applies the route that is already selected, so a player created while a route is active
        // starts on that route.
        tritonPlayer.setMediaRoute(mMediaRouter.getSelectedRoute());

        // Copies the cue bundle into a CuePointImpl: missing strings become null, a missing start
        // time becomes the epoch (0) and a missing duration 0. The result goes to the core
        // messenger.
        tritonPlayer.setOnCuePointReceivedListener(new MediaPlayer.OnCuePointReceivedListener() {
            @Override
            public void onCuePointReceived(MediaPlayer mediaPlayer, Bundle cuePoint) {
                if (cuePoint != null) {
                    CuePointImpl newCuePoint = new CuePointImpl();
                    newCuePoint.setTitle(cuePoint.getString("cue_title", null));
                    newCuePoint.setTrackArtistName(cuePoint.getString("track_artist_name", null));
                    newCuePoint.setTimeStart(new Date(cuePoint.getLong("cue_time_start", 0)));
                    newCuePoint.setDuration(cuePoint.getInt("cue_time_duration", 0));
                    newCuePoint.setTrackAlbumName(cuePoint.getString("track_album_name", null));
                    newCuePoint.setTrackGenre(cuePoint.getString("track_genre", null));
                    newCuePoint.setTrackAlbumPublisher(cuePoint.getString("track_album_publisher", null));
                    newCuePoint.setTrackIsrc(cuePoint.getString("track_isrc", null));
                    Log.v(TritonPlayerBackgroundService.class.getName(), "Cue point received - " + newCuePoint.toString());
                    sendCuePointInfoMessage(newCuePoint);
                }
            }
        });

        // Maps the player's numeric states to PlayerState. Codes 202, 204 and unknown codes leave
        // state null, and that null is still stored and sent to the core messenger.
        tritonPlayer.setOnStateChangedListener(new MediaPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(MediaPlayer mediaPlayer, int i) {
                PlayerState state = null;
                switch (mediaPlayer.getState()) {
                    case 201:
                        state = PlayerState.CONNECTING;
                        // Each connecting report restarts the connection timeout.
                        setupTimeout();
                        break;
                    case 205:
                        state = PlayerState.STOPPED;
                        break;
                    case 203:
                        state = PlayerState.PLAYING;
                        // Once playing, a new ACTION_START must wait for this player's 204 report,
                        // and any leftover queued station is dropped.
                        readyToPlay = false;
                        stationToPlay = null;
                        break;
                    case 202:
                        // Error state: a long toast for the geo-blocking code, a short generic
                        // toast for any other code.
                        if (mediaPlayer.getErrorCode() == GEOBLOCKING_ERROR_CODE) {
                            toastService.show(new ToastData(getString(R.string.error_geo_blocked_station), ToastData.Duration.LONG));
                        } else {
                            toastService.show(new ToastData(getString(R.string.triton_station_error), ToastData.Duration.SHORT));
                        }
                        break;
                    case 204:
                        // Start the station that was queued while the previous player was still playing
                        if (stationToPlay != null) {
                            createPlayer(stationToPlay);
                            play();
                        } else {
                            // Nothing was queued, so the next ACTION_START can create its player
                            // immediately.
                            readyToPlay = true;
                        }
                        break;
                    default:
                        break;
                }


                // Stored before sending so the timeout runnable sees the latest state, including
                // null.
                currentState = state;
                sendPlayerStateUpdateMessage(state);
            }
        });

        Log.v(TritonPlayerBackgroundService.class.getName(), "Station Loaded - " + station.name());
        // Sent after listeners are attached; coreReplyTo must already be registered.
        sendStationLoadedMessage(station);
    }

    /**
     * Removing all pending callbacks first keeps at most one timeout queued; a later connecting
     * report restarts the full 5000 ms wait.
     */
    private void setupTimeout() {
        connectionTimeoutHandler.removeCallbacksAndMessages(null);
        connectionTimeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentState == PlayerState.CONNECTING) {
                    toastService.show(new ToastData(getString(R.string.triton_station_error), ToastData.Duration.SHORT));
                }
            }
        }, LOAD_STATION_TIMEOUT_DURATION);
    }

    /**
     * Joins with " - " and skips blank parts: app name "App" and station "Rock" give "App - Rock",
     * and a blank station name gives just "App".
     */
    private String buildMediaDataTitle(Station station) {
        return SCRATCHJoiner.on(" - ").skipBlanks().join(getString(R.string.app_name), station.name());
    }

    /**
     * Replaces the like button at index 2 and records the flag for later rebuilds. The lock keeps
     * background-queue callbacks from editing mActions while another method rebuilds or posts the
     * notification.
     */
    private void updateActionFavorite(boolean favorite) {
        if (builder != null) {
            synchronized (this) {
                currentStationIsFavorite = favorite;
                builder.mActions.remove(ACTION_LIKE_INDEX);
                builder.mActions.add(ACTION_LIKE_INDEX, generateAction((favorite ? R.drawable.ic_heart_full_notif : R.drawable.ic_heart_empty_notif), "LIKE", ACTION_NOTIF_LIKE));
                updateNotification();
            }
        }
    }

    /**
     * Rebuilds the playback state, keeping the current state, position, speed and actions but with
     * a single like custom action showing the given heart. The new builder replaces the field, so
     * later metadata updates publish this version.
     */
    private void updateCustomActionFavorite(boolean favorite) {
        PlaybackStateCompat currentPlaybackState = mediaSessionCompat.getController().getPlaybackState();
        playbackStateCompateBuilder = new PlaybackStateCompat.Builder()
                .setState(currentPlaybackState.getState(), currentPlaybackState.getPosition(), currentPlaybackState.getPlaybackSpeed())
                .setActions(currentPlaybackState.getActions())
                .addCustomAction(new PlaybackStateCompat.CustomAction.Builder(ACTION_NOTIF_LIKE, "LIKE", (favorite ? R.drawable.ic_heart_full_notif : R.drawable.ic_heart_empty_notif)).build());
        mediaSessionCompat.setPlaybackState(playbackStateCompateBuilder.build());
    }

    private void updateNotificationIcon(Bitmap cover) {
        if (builder != null) {
            builder.setLargeIcon(cover);
            updateNotification();
        }
    }

    /**
     * Only changes the builder; callers call updateNotification afterwards to post it.
     */
    private void updateNotificationTitleSubtitle(String title, String subtitle) {
        if (builder != null) {
            builder.setContentTitle(title);
            builder.setContentText(subtitle);
        }
    }

    private void updateNotificationSmallTitle(String title) {
        if (builder != null) {
            builder.setSubText(title);
        }
    }

    /**
     * Replaces the first action (index 0) with a stop button that sends "stop"; newer platforms
     * use the plain icon and older ones the notification-specific icon.
     */
    private void updateActionToStop() {
        if (builder != null) {
            synchronized (this) {
                builder.mActions.remove(ACTION_START);
                builder.mActions.add(ACTION_START, generateAction((PlatformUtils.isLollipopOrHigher() ? R.drawable.ic_stop : R.drawable.ic_stop_notif), "STOP", ACTION_NOTIF_STOP));
                updateNotification();
            }
        }
    }

    /**
     * Mirror of updateActionToStop: index 0 becomes a play button that sends "play".
     */
    private void updateActionToPlay() {
        if (builder != null) {
            synchronized (this) {
                builder.mActions.remove(ACTION_START);
                builder.mActions.add(ACTION_START, generateAction((PlatformUtils.isLollipopOrHigher() ? R.drawable.ic_play : R.drawable.ic_play_notif), "PLAY", ACTION_NOTIF_PLAY));
                updateNotification();
            }
        }
    }

    /**
     * Posting requires notificationShown, so after the close action resets it no update brings the
     * notification back until a new station builds it.
     */
    private void updateNotification() {
        synchronized (this) {
            if (notificationShown && builder != null) {
                notificationManager.notify(NOTIFICATION_ID, builder.build());
            }
        }
    }

    /**
     * Needs both builders, since it republishes the playback state with the metadata.
     */
    private void updateMetadataMainTitle(String title) {
        if (mediaMetadataBuilder != null && playbackStateCompateBuilder != null) {
            synchronized (this) {
                mediaMetadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title);
                mediaMetadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title);
                if (mediaSessionCompat != null) {
                    mediaSessionCompat.setMetadata(mediaMetadataBuilder.build());
                    mediaSessionCompat.setPlaybackState(playbackStateCompateBuilder.build());
                }
            }
        }
    }

    /**
     * The subtitle argument fills both title keys and the title argument fills subtitle and
     * artist; callers pass (name, show) or (artist, song).
     */
    private void updateMetadataTitleSubtitle(String title, String subtitle) {
        if (mediaMetadataBuilder != null && playbackStateCompateBuilder != null) {
            synchronized (this) {
                mediaMetadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, subtitle);
                mediaMetadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, subtitle);
                mediaMetadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, title);
                mediaMetadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, title);
                if (mediaSessionCompat != null) {
                    mediaSessionCompat.setMetadata(mediaMetadataBuilder.build());
                    mediaSessionCompat.setPlaybackState(playbackStateCompateBuilder.build());
                }
            }
        }
    }

    private void updateMetadataIcon(Uri uri) {
        if (mediaMetadataBuilder != null && playbackStateCompateBuilder != null) {
            synchronized (this) {
                mediaMetadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, uri.toString());
                mediaMetadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, uri.toString());
                if (mediaSessionCompat != null) {
                    mediaSessionCompat.setMetadata(mediaMetadataBuilder.build());
                    mediaSessionCompat.setPlaybackState(playbackStateCompateBuilder.build());
                }
            }
        }
    }

    /**
     * Needs only the metadata builder, so covers can be published without republishing the
     * playback state.
     */
    private void updateMetadataCover(Bitmap cover) {
        if (mediaMetadataBuilder != null) {
            synchronized (this) {
                mediaMetadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, cover);
                if (mediaSessionCompat != null) {
                    mediaSessionCompat.setMetadata(mediaMetadataBuilder.build());
                }
            }
        }
    }

    /**
     * Called after stop: marks the session STOPPED with unknown position, so hosts offer play.
     */
    private void updateMetadataToPlay() {
        playbackStateCompateBuilder.setState(PlaybackStateCompat.STATE_STOPPED, -1, 1);
        if (mediaSessionCompat != null) {
            mediaSessionCompat.setPlaybackState(playbackStateCompateBuilder.build());
        }
    }

    /**
     * Called after play: marks the session PLAYING, so hosts offer stop.
     */
    private void updateMetadataToStop() {
        if (playbackStateCompateBuilder != null) {
            synchronized (this) {
                playbackStateCompateBuilder.setState(PlaybackStateCompat.STATE_PLAYING, -1, 1);
                if (mediaSessionCompat != null) {
                    mediaSessionCompat.setPlaybackState(playbackStateCompateBuilder.build());
                }
            }
        }
    }

    /**
     * Builds the media-style notification, posts it, makes the service foreground with the same id
     * and starts the favorite subscription. Close, swipe-away and the cancel button all send the
     * "close" action.
     */
    public void createNotificationFromStation() {
        Intent intentCancel = new Intent(getApplicationContext(), TritonPlayerBackgroundService.class);
        intentCancel.setAction("close");

        // Request code 1 is also used by generateAction, but the intents differ in action, so each
        // action gets its own PendingIntent.
        final PendingIntent piCloseEvent = PendingIntent.getService(getApplicationContext(), 1, intentCancel, 0);

        int heartDrawable = currentStationIsFavorite ? R.drawable.ic_heart_full_notif : R.drawable.ic_heart_empty_notif;
        // The two branches differ only in the play and stop icons chosen for the platform level.
        if (PlatformUtils.isLollipopOrHigher()) {
            builder = new android.support.v7.app.NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_iheart_notification)
                    .addAction(generateAction((playing ? R.drawable.ic_stop : R.drawable.ic_play), (playing ? "STOP" : "PLAY"), (playing ? ACTION_NOTIF_STOP : ACTION_NOTIF_PLAY)))
                    .addAction(generateAction(R.drawable.ic_skip_next, "NEXT", ACTION_NOTIF_SCAN))
                    .setStyle(new android.support.v7.app.NotificationCompat.MediaStyle()
                            .setCancelButtonIntent(piCloseEvent)
                            .setShowActionsInCompactView(0, 1, 3)
                            .setMediaSession(mediaSessionCompat.getSessionToken()))
                    .setDeleteIntent(piCloseEvent)
                    .addAction(new NotificationCompat.Action.Builder(R.drawable.ic_close_notif, "close", piCloseEvent).build())
                    .setContentIntent(piOpenHome);
            // Inserting at index 2 pushes close from 2 to 3, so compact view indices 0, 1, 3 show
            // play/stop, next and close.
            builder.mActions.add(ACTION_LIKE_INDEX, generateAction(heartDrawable, "LIKE", ACTION_NOTIF_LIKE));

        } else {
            builder = new android.support.v7.app.NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_iheart_notification)
                    .addAction(generateAction((playing ? R.drawable.ic_stop_notif : R.drawable.ic_play_notif), (playing ? "STOP" : "PLAY"), (playing ? ACTION_NOTIF_STOP : ACTION_NOTIF_PLAY)))
                    .addAction(generateAction(R.drawable.ic_skip_next, "NEXT", ACTION_NOTIF_SCAN))
                    .setStyle(new android.support.v7.app.NotificationCompat.MediaStyle()
                            .setCancelButtonIntent(piCloseEvent)
                            .setShowActionsInCompactView(0, 1, 3)
                            .setMediaSession(mediaSessionCompat.getSessionToken()))
                    .setDeleteIntent(piCloseEvent)
                    .addAction(new NotificationCompat.Action.Builder(R.drawable.ic_close_notif, "close", piCloseEvent).build())
                    .setContentIntent(piOpenHome);
            builder.mActions.add(ACTION_LIKE_INDEX, generateAction(heartDrawable, "LIKE", ACTION_NOTIF_LIKE));
        }

        // Posting and startForeground use the same Notification and id, so exactly one entry is
        // shown.
        final Notification notificationReady = builder.build();
        notificationManager.notify(NOTIFICATION_ID, notificationReady);
        startForeground(NOTIFICATION_ID, notificationReady);
        subscribeToFavoriteObservable();
    }

    /**
     * Marks the station as favorite when any entry's non-null callsign equals the current
     * station's; a null list means not favorite. The result updates the notification heart, and
     * the token is also kept in cancelableManager.
     */
    private void subscribeToFavoriteObservable() {
        favoritedToken = stationController.favoriteStationsObservable().subscribe(new SCRATCHObservable.Callback<List<StationViewData>>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, List<StationViewData> eventData) {
                boolean result = false;

                if (eventData != null) {
                    for (StationViewData stationViewData : eventData) {
                        if (stationViewData.callsign() != null && stationViewData.callsign().equals(currentStationViewData.callsign())) {
                            result = true;
                        }
                    }
                }

                updateActionFavorite(result);
            }
        });
        cancelableManager.add(favoritedToken);
    }

    /**
     * The builder keeps the last setState, so the PLAYING call is replaced by one based on the
     * playing flag. The like custom action uses the stored favorite flag.
     */
    private void createMediaMetadata() {
        mediaMetadataBuilder = new MediaMetadataCompat.Builder()
                .putText(MediaMetadataCompat.METADATA_KEY_TITLE, currentStationViewData.name())
                .putText(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, "")
                .putText(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, currentStationViewData.name());


        mediaSessionCompat.setMetadata(mediaMetadataBuilder.build());

        int heartDrawable = currentStationIsFavorite ? R.drawable.ic_heart_full_notif : R.drawable.ic_heart_empty_notif;
        playbackStateCompateBuilder = new PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_PLAYING, 0, 1)
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_STOP)
                .addCustomAction(new PlaybackStateCompat.CustomAction.Builder(ACTION_NOTIF_LIKE, "LIKE", heartDrawable).build())
                .setState(playing ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_STOPPED, 0, 1);
        mediaSessionCompat.setPlaybackState(playbackStateCompateBuilder.build());
    }

    /**
     * Each action is a PendingIntent that restarts this service with the given action, which
     * onStartCommand then dispatches.
     */
    private NotificationCompat.Action generateAction(int icon, String title, String intentAction) {
        Intent intent = new Intent(getApplicationContext(), TritonPlayerBackgroundService.class);
        intent.setAction(intentAction);
        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 1, intent, 0);
        return new NotificationCompat.Action.Builder(icon, title, pendingIntent).build();
    }

    /**
     * Reports the loaded station to the core messenger; a RemoteException is logged and otherwise
     * ignored.
     */
    private void sendStationLoadedMessage(Station station) {
        try {
            coreReplyTo.send(AndroidCorePlayerService.buildStationMessage(station));
        } catch (RemoteException e) {
            Log.e(TAG, String.valueOf(e.getMessage()), e);
        }
    }

    /**
     * Nulls the field after release, so play and stop become no-ops until createPlayer runs again.
     */
    private void releasePlayer() {
        if (tritonPlayer != null) {
            tritonPlayer.release();
            tritonPlayer = null;
        }
    }

    /**
     * Sets the flags before starting the player; the button and session changes run later on the
     * background queue.
     */
    private void play() {
        if (tritonPlayer != null) {
            manualPaused = false;
            playing = true;
            tritonPlayer.play();
            backgroundDispatchQueue.add(new SCRATCHQueueTaskImpl(SCRATCHQueueTask.Priority.BACKGROUND) {
                @Override
                public void run() {
                    updateActionToStop();
                    updateMetadataToStop();
                }
            });
        }
    }

    /**
     * Leaves manualPaused untouched, so stops caused by focus loss or unplugging can still resume
     * when focus returns; only ACTION_STOP sets it.
     */
    private void stop() {
        if (tritonPlayer != null) {
            playing = false;
            tritonPlayer.stop();
            backgroundDispatchQueue.add(new SCRATCHQueueTaskImpl(SCRATCHQueueTask.Priority.BACKGROUND) {
                @Override
                public void run() {
                    updateActionToPlay();
                    updateMetadataToPlay();
                }
            });
        }
    }

    /**
     * Processes Messenger commands and, because it is passed to the session, session callbacks as
     * well, all on the thread that created it.
     */
    class PlayerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ACTION_START:
                    // Clears the previous station's cue point before switching stations.
                    sendCuePointInfoMessage(null);
                    Station station = (Station) msg.getData().get(BUNDLE_LOAD_STATION_DATA);
                    releasePlayer();
                    // When the old player has not yet reported state 204, the new station is
                    // queued and started by the state listener.
                    if (readyToPlay) {
                        createPlayer(station);
                        play();
                    } else {
                        stationToPlay = station;
                    }
                    // Every start or play request takes audio focus and listens for headset
                    // changes.
                    bindAudioFocus();
                    bindHeadsetListenerReceiver();
                    break;
                case ACTION_PLAY:
                    play();
                    bindAudioFocus();
                    bindHeadsetListenerReceiver();
                    break;
                case ACTION_STOP:
                    sendCuePointInfoMessage(null);
                    // Marked before stopping, so a later focus gain does not restart playback.
                    manualPaused = true;
                    stop();
                    unbindAudioFocus();
                    unbindHeadsetReceiver();
                    break;
                case ACTION_PREPARE_PLAYER:
                    sendCuePointInfoMessage(null);
                    // Resets PlayerController before replacing the player; the new player is
                    // created but not played.
                    playerController.reset();
                    releasePlayer();
                    Station station2 = (Station) msg.getData().get(BUNDLE_PREPARE_STATION_DATA);
                    createPlayer(station2);
                    break;
                case CORE_REPLY_TO:
                    coreReplyTo = msg.replyTo;
                    break;
                case UI_REPLY_TO:
                    uiReplyTo = msg.replyTo;
                    break;
                // Stores the messenger and immediately sends it the session token, which it needs
                // to attach to this session.
                case ANDROID_AUTO_REPLY_TO:
                    androidAutoReplyTo = msg.replyTo;
                    try {
                        androidAutoReplyTo.send(AndroidAutoService.buildSendMusicSessioNMessenger(mediaSessionCompat.getSessionToken()));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Created during construction, before onCreate, so initMediaSession can hand it to the session
     * and the Messenger can wrap it.
     */
    private PlayerHandler playerHandler = new PlayerHandler();
    /**
     * Its binder is returned from onBind, so clients send every command through this handler.
     */
    private final Messenger messenger = new Messenger(playerHandler);

    /**
     * Default queue for subscribe and subscribeOnce, and the queue used for bitmap scaling and
     * notification updates after play and stop.
     */
    @ItchInject
    SCRATCHDispatchQueue backgroundDispatchQueue;

    @ItchInject
    UiThreadDispatchQueue uiThreadDispatchQueue;

    @ItchInject
    PlayerController playerController;

    @ItchInject
    StationController stationController;

    @ItchInject
    ToastService toastService;

    /**
     * Records the cue point and forwards it, null included, to clear the display; skipped while no
     * core messenger is registered.
     */
    private void sendCuePointInfoMessage(CuePoint cuePoint) {
        currentCuePoint = cuePoint;
        try {
            if (coreReplyTo != null) {
                coreReplyTo.send(AndroidCorePlayerService.buildCuePointMessage(cuePoint));
            }
        } catch (RemoteException e) {
            Log.e(TAG, String.valueOf(e.getMessage()), e);
        }
    }

    /**
     * Forwards the mapped state, which may be null; skipped while no core messenger is registered.
     */
    private void sendPlayerStateUpdateMessage(PlayerState playerState) {
        try {
            if (coreReplyTo != null) {
                coreReplyTo.send(AndroidCorePlayerService.buildUpdateStateMessage(playerState));
            }
        } catch (RemoteException e) {
            Log.e(TAG, String.valueOf(e.getMessage()), e);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    /**
     * Releases audio focus and the headset receiver when clients unbind; the player itself is not
     * stopped here.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        unbindHeadsetReceiver();
        unbindAudioFocus();
        return super.onUnbind(intent);
    }

    /**
     * Requests focus for the music stream and stores the request result in the listener as its
     * starting focus state.
     */
    private void bindAudioFocus() {
        int result = audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        audioFocusChangeListener.setCurrentFocusState(result);
    }

    private void unbindAudioFocus() {
        if (audioManager != null && audioFocusChangeListener != null) {
            audioManager.abandonAudioFocus(audioFocusChangeListener);
        }
    }

    /**
     * setRegistered lets unbindHeadsetReceiver unregister only a receiver that was registered.
     */
    private void bindHeadsetListenerReceiver() {
        registerReceiver(headsetBroadcastReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        headsetBroadcastReceiver.setRegistered(true);
    }

    /**
     * Skips unregistering when the receiver was never registered, which would otherwise throw.
     */
    private void unbindHeadsetReceiver() {
        if (headsetBroadcastReceiver != null && headsetBroadcastReceiver.isRegistered()) {
            unregisterReceiver(headsetBroadcastReceiver);
            headsetBroadcastReceiver.setRegistered(false);
        }
    }

    /**
     * Resumes after focus returns unless the user stopped playback explicitly.
     */
    @Override
    public void onGainFocus() {
        if (!manualPaused) {
            play();
        }
    }

    @Override
    public void onLoseFocus() {
        stop();
    }

    @Override
    public void onHeadsetPlugged() {
    }

    /**
     * Stopping on unplug leaves manualPaused false, so a later focus gain can start playback
     * again.
     */
    @Override
    public void onHeadsetUnplugged() {
        stop();
    }

    /**
     * A failed send is ignored; the UI messenger must already be registered when a route changes.
     */
    private void sendCastConnectedMessage(boolean isConnected) {
        try {
            uiReplyTo.send(PlayerViewController.updateCastButtonState(isConnected));
        } catch (RemoteException e) {
            // Suppress
        }
    }

    /**
     * Cancels every subscription first so no callback touches the session or player while they are
     * released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancel();
        mMediaRouter.removeCallback(mMediaRouterCallback);
        mediaSessionCompat.release();
        releasePlayer();
    }

    /**
     * Delivers callbacks on the background queue and keeps the token for cancellation.
     */
    public <T> void subscribe(SCRATCHObservable<T> observable, SCRATCHObservable.Callback<T> callback) {
        subscribe(observable, callback, backgroundDispatchQueue);
    }

    public <T> void subscribeOnce(SCRATCHObservable<T> observable, SCRATCHObservable.Callback<T> callback) {
        subscribeOnce(observable, callback, backgroundDispatchQueue);
    }

    /**
     * Every token goes to cancelableManager so cancel() can drop it.
     */
    public <T> void subscribe(SCRATCHObservable<T> observable, SCRATCHObservable.Callback<T> callback, SCRATCHDispatchQueue dispatchQueue) {
        cancelableManager.add(observable.subscribe(callback, dispatchQueue));
    }

    /**
     * One-shot tokens are kept too, so a pending one-shot callback is dropped if the service is
     * destroyed first.
     */
    public <T> void subscribeOnce(SCRATCHObservable<T> observable, SCRATCHObservable.Callback<T> callback, SCRATCHDispatchQueue dispatchQueue) {
        cancelableManager.add(observable.subscribeOnce(callback, dispatchQueue));
    }

    /**
     * Called from onDestroy; cancels every token collected by the subscribe helpers and the
     * station subscriptions.
     */
    public void cancel() {
        cancelableManager.cancelAll();
    }
}
