/*
 * Exposes the app's stations to media-browser clients such as Android Auto as a browsable tree,
 * and takes its media session token from the bound player service. onCreate injects controllers,
 * binds TritonPlayerBackgroundService and connects a Google API client for location. Once the
 * binding is up, it sends its own Messenger to that service, and any MEDIA_SESSION_KEY message
 * arriving on it sets the session token. onLoadChildren maps each parent id to a controller
 * observable or a MusicProvider lookup; every branch except the root detaches the result and fills
 * it later from a subscribeOnce or PlayableItemsCallback callback. Location arrival adds the Near
 * you root entry by notifying children changed.
 */
package ca.zenvazo.iheartradio.auto;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import ca.zenvazo.iheartradio.AndroidScope;
import ca.zenvazo.iheartradio.controller.AdsController;
import ca.zenvazo.iheartradio.controller.CategoryController;
import ca.zenvazo.iheartradio.controller.MoodController;
import ca.zenvazo.iheartradio.controller.PlayerController;
import ca.zenvazo.iheartradio.controller.StationController;
import ca.zenvazo.iheartradio.controller.viewdata.CategoryViewData;
import ca.zenvazo.iheartradio.controller.viewdata.MoodViewData;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.player.service.TritonPlayerBackgroundService;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.event.SCRATCHCancelableManager;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.operation.SCRATCHDispatchQueue;
import com.dralanor.scratch.core.operation.UiThreadDispatchQueue;

import java.util.ArrayList;
import java.util.List;

@ItchInjectable
public class AndroidAutoService extends MediaBrowserServiceCompat implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    public static final String EXTRA_STATION = "Station";

    /**
     * Message.what code written by buildSendMusicSessioNMessenger and matched by the handler in
     * myMessenger; both must use the same value or the token is never set.
     */
    private static final int MEDIA_SESSION_KEY = 888;

    private static final String TAG = AndroidAutoService.class.getName();

    /**
     * Root id returned by onGetRoot; onLoadChildren compares parent ids to it case-insensitively,
     * and location callbacks notify it so clients rebuild the top menu.
     */
    private static final String AUTO_ROOT_ID = "AutoRootId";
    /**
     * Bundle key under which the session token parcelable travels in MEDIA_SESSION_KEY messages.
     */
    private static final String EXTRA_MEDIA_SESSION = "ExtraSession";
    @ItchInject
    StationController stationController;
    @ItchInject
    SCRATCHDispatchQueue backgroundDispatchQueue;
    @ItchInject
    UiThreadDispatchQueue uiThreadDispatchQueue;
    @ItchInject
    PlayerController playerController;
    @ItchInject
    AdsController adsController;
    @ItchInject
    CategoryController categoryController;
    @ItchInject
    MoodController moodController;
    /**
     * Collects the cancelable of every subscription made through the subscribe overloads, so
     * cancel() and onDestroy drop them all at once.
     */
    private SCRATCHCancelableManager cancelableManager = new SCRATCHCancelableManager();

    /**
     * Messenger to the bound player service; set in onServiceConnected, nulled in
     * onServiceDisconnected.
     */
    private Messenger musicMessenger;
    /**
     * The Handler is built with no Looper argument, so messages run on the Looper of the thread
     * that constructs the service. A MEDIA_SESSION_KEY message passes its token to
     * setSessionToken, linking browser clients to the player's session.
     */
    private Messenger myMessenger = new Messenger(new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case MEDIA_SESSION_KEY:
                    setSessionToken((MediaSessionCompat.Token) msg.getData().getParcelable(EXTRA_MEDIA_SESSION));
                    break;

                default:
                    super.handleMessage(msg);
            }
            super.handleMessage(msg);
        }
    });
    private MusicProvider musicProvider;
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicMessenger = new Messenger(service);
            // sendReplyTo dereferences musicMessenger, so it must run after the assignment above,
            // not before.
            sendReplyTo();
            bound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicMessenger = null;
            bound = false;
        }
    };
    /**
     * True while the binding to the player service is live.
     */
    private boolean bound;
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    /**
     * Last known fix, null until one arrives; its nullness decides whether the root menu offers
     * Near you.
     */
    private Location currentLocation;

    /**
     * Builds the message the handler in myMessenger accepts: what set to MEDIA_SESSION_KEY and the
     * token in a Bundle under EXTRA_MEDIA_SESSION. Message.obtain takes the message from the
     * system pool instead of allocating one.
     */
    public static Message buildSendMusicSessioNMessenger(MediaSessionCompat.Token token) {
        Message localMsg = Message.obtain();
        localMsg.what = MEDIA_SESSION_KEY;

        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_MEDIA_SESSION, token);
        localMsg.setData(bundle);
        return localMsg;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come before anything touches the controllers or dispatch queues,
        // including MusicProvider's own injection on the next line.
        AndroidScope.get().inject(this);
        musicProvider = new MusicProvider();

        // BIND_AUTO_CREATE starts the player service if it is not running. BIND_IMPORTANT asks
        // that it be raised to this client's priority. The application context is used, and
        // onDestroy unbinds through the same context.
        getApplicationContext().bindService(new Intent(getApplicationContext(), TritonPlayerBackgroundService.class), connection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);


        // Registers this service as both the connection and the failure listener for the
        // fused-location API.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }

        // Low-power updates about every 10,000 ms, accepted as often as every 1,000 ms; the
        // request is only used when onConnected finds no cached fix.
        locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_LOW_POWER)
                .setInterval(10 * 1000)
                .setFastestInterval(1000);

        // connect returns at once; onConnected or onConnectionFailed is called later.
        googleApiClient.connect();
    }

    /**
     * Overload that delivers events on the injected background queue.
     */
    public <T> void subscribe(final SCRATCHObservable<T> observable,
                              final SCRATCHObservable.Callback<T> callback) {
        subscribe(observable, callback, backgroundDispatchQueue);
    }

    public <T> void subscribeOnce(final SCRATCHObservable<T> observable,
                                  final SCRATCHObservable.Callback<T> callback) {
        subscribeOnce(observable, callback, backgroundDispatchQueue);
    }

    /**
     * The returned cancelable is kept in cancelableManager so onDestroy can end the subscription.
     */
    public <T> void subscribe(final SCRATCHObservable<T> observable,
                              final SCRATCHObservable.Callback<T> callback,
                              final SCRATCHDispatchQueue dispatchQueue) {

        cancelableManager.add(observable.subscribe(callback, dispatchQueue));
    }

    /**
     * Once-only variant; its cancelable is also tracked, in case the service is destroyed before
     * the event arrives.
     */
    public <T> void subscribeOnce(final SCRATCHObservable<T> observable,
                                  final SCRATCHObservable.Callback<T> callback,
                                  final SCRATCHDispatchQueue dispatchQueue) {
        cancelableManager.add(observable.subscribeOnce(callback, dispatchQueue));
    }

    public void cancel() {
        cancelableManager.cancelAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancel();
        getApplicationContext().unbindService(connection);
        // The fused API needs a connected client to remove updates, so removal is skipped when not
        // connected; disconnect runs either way.
        if (googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        }
        googleApiClient.disconnect();
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        // Any client package is accepted, and every client gets the same root id with no extras.
        return new BrowserRoot(AUTO_ROOT_ID, null);
    }

    @Override
    public void onLoadChildren(@NonNull final String parentId, @NonNull final Result<List<MediaBrowserCompat.MediaItem>> result) {
        List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
        Log.v(AndroidAutoService.class.getName(), String.valueOf(AUTO_ROOT_ID.equalsIgnoreCase(parentId)));
        if (AUTO_ROOT_ID.equalsIgnoreCase(parentId)) {
            // The Near you entry is included only when currentLocation is non-null.
            mediaItems.addAll(musicProvider.createRootMenu(getResources(), currentLocation != null));
            result.sendResult(mediaItems);
        } else if (MusicProvider.MEDIA_ID_FAVOURITE_STATIONS.equalsIgnoreCase(parentId)) {
            result.detach();
            subscribeOnce(stationController.favoriteStationsObservable(), getStationCallback(result));
        } else if (MusicProvider.MEDIA_ID_FOR_YOU_STATIONS.equalsIgnoreCase(parentId)) {
            result.detach();
            subscribeOnce(stationController.forYouStationsObservable(), getStationCallback(result));
        } else if (MusicProvider.MEDIA_ID_RECENTLY_PLAYED.equalsIgnoreCase(parentId)) {
            result.detach();
            subscribeOnce(stationController.recentlyPlayedStationsObservable(), getStationCallback(result));
        } else if (MusicProvider.MEDIA_ID_NEAR_YOU.equalsIgnoreCase(parentId)) {
            result.detach();
            subscribeOnce(stationController.localStationsObservable(currentLocation.getLatitude(), currentLocation.getLongitude()), getStationCallback(result));
        } else if (MusicProvider.MEDIA_ID_LIVE_RADIO.equalsIgnoreCase(parentId)) {
            result.detach();
            subscribeOnce(categoryController.categoriesObservable(), getCategoriesCallback(result));
        } else if (parentId.startsWith(MusicProvider.MEDIA_ID_LIVE_RADIO_PREFIX)) {
            result.detach();
            // Example: a category named Rock was listed under id LIVE_RADIO_IDRock, and
            // getSelectedCategory maps that id back to its CategoryViewData, whose stations are
            // then built into playable items.
            musicProvider.createPlayableMediaItems(categoryController.stationsForCategory(musicProvider.getSelectedCategory(parentId)), getApplicationContext(), new MusicProvider.PlayableItemsCallback() {
                @Override
                public void onPlayableItemsCreated(List<MediaBrowserCompat.MediaItem> mediaItems) {
                    result.sendResult(mediaItems);
                }
            });
        } else if (MusicProvider.MEDIA_ID_PERFECT_FOR.equalsIgnoreCase(parentId)) {
            result.detach();
            subscribeOnce(moodController.moodsObservable(), getMoodCallback(result));
        } else if (parentId.startsWith(MusicProvider.MEDIA_ID_PERFECT_FOR_PREFIX)) {
            result.detach();
            // Same lookup for moods, through the map filled when the Perfect for list was built.
            musicProvider.createPlayableMediaItems(musicProvider.getSelectedMood(parentId).stations(), getApplicationContext(), new MusicProvider.PlayableItemsCallback() {
                @Override
                public void onPlayableItemsCreated(List<MediaBrowserCompat.MediaItem> mediaItems) {
                    result.sendResult(mediaItems);
                }
            });
        }
    }

    /**
     * Caps the list at 20 before building items: 35 stations yield the first 20, 8 stay 8. subList
     * returns a view over eventData, not a copy. MusicProvider builds the items, and its callback
     * sends them to the detached result.
     */
    private SCRATCHObservable.Callback<List<StationViewData>> getStationCallback(final Result<List<MediaBrowserCompat.MediaItem>> result) {
        return new SCRATCHObservable.Callback<List<StationViewData>>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, final List<StationViewData> eventData) {
                List<StationViewData> cappedResults = eventData.subList(0, Math.min(eventData.size(), 20));
                musicProvider.createPlayableMediaItems(cappedResults, getApplicationContext(), new MusicProvider.PlayableItemsCallback() {
                    @Override
                    public void onPlayableItemsCreated(List<MediaBrowserCompat.MediaItem> mediaItems) {
                        result.sendResult(mediaItems);
                    }
                });
            }
        };
    }

    private SCRATCHObservable.Callback<List<CategoryViewData>> getCategoriesCallback(final Result<List<MediaBrowserCompat.MediaItem>> result) {
        return new SCRATCHObservable.Callback<List<CategoryViewData>>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, final List<CategoryViewData> eventData) {
                // Categories are capped at 20 the same way. Each one becomes a browsable item, and
                // MusicProvider records it under its prefixed id for the later lookup.
                List<CategoryViewData> cappedResults = eventData.subList(0, Math.min(eventData.size(), 20));
                List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
                for (CategoryViewData categoryViewData : cappedResults) {
                    MediaBrowserCompat.MediaItem mediaItem = musicProvider.createLiveRadioStyleItems(categoryViewData);
                    mediaItems.add(mediaItem);
                }
                result.sendResult(mediaItems);
            }
        };
    }

    private SCRATCHObservable.Callback<List<MoodViewData>> getMoodCallback(final Result<List<MediaBrowserCompat.MediaItem>> result) {
        return new SCRATCHObservable.Callback<List<MoodViewData>>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, final List<MoodViewData> eventData) {
                // Moods are capped at 20 and turned into browsable items that MusicProvider
                // records for getSelectedMood.
                List<MoodViewData> cappedResults = eventData.subList(0, Math.min(eventData.size(), 20));
                List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
                for (MoodViewData moodViewData : cappedResults) {
                    MediaBrowserCompat.MediaItem mediaItem = musicProvider.createPerfectForCategoryList(moodViewData);
                    mediaItems.add(mediaItem);
                }
                result.sendResult(mediaItems);
            }
        };
    }

    /**
     * Passes myMessenger to the player service inside the message TritonPlayerBackgroundService
     * builds. A RemoteException is only logged, and the session token then stays unset.
     */
    public void sendReplyTo() {
        try {
            musicMessenger.send(TritonPlayerBackgroundService.buildReplyToMessageAndroidAuto(myMessenger));
        } catch (RemoteException e) {
            Log.e(TAG, String.valueOf(e.getMessage()), e);
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Needs fine or coarse permission; with neither, nothing happens and Near you never
        // appears.
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            currentLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            // The root is refreshed after reading the cached fix, so the menu reflects whether a
            // location exists.
            notifyChildrenChanged(AUTO_ROOT_ID);
            // Periodic updates are requested only when no fix is cached.
            if (currentLocation == null) {
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onLocationChanged(Location location) {
        // The root is refreshed only on the first fix, from null to non-null, when Near you first
        // appears. Every fix refreshes the near-you list so it is queried again with the new
        // coordinates.
        boolean hadLocation = currentLocation != null;
        currentLocation = location;
        if (!hadLocation) {
            notifyChildrenChanged(AUTO_ROOT_ID);
        }
        notifyChildrenChanged(MusicProvider.MEDIA_ID_NEAR_YOU);
    }
}
