/*
 * Implements PlayerService by talking to TritonPlayerBackgroundService through Messenger IPC. The
 * constructor binds to the service. On connection it stores the service's Messenger and sends a
 * reply-to message that hands over clientMessenger. ServiceHandler receives feedback about loaded
 * stations, cue points and player state and republishes it through four observables. Load,
 * prepare, play and stop commands are sent only while a service Messenger exists, so calls made
 * before connection or after a disconnect are dropped without error.
 */
package ca.zenvazo.iheartradio.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import ca.zenvazo.iheartradio.model.CuePoint;
import ca.zenvazo.iheartradio.model.Station;
import ca.zenvazo.iheartradio.model.StationState;
import ca.zenvazo.iheartradio.player.PlayerState;
import ca.zenvazo.iheartradio.player.service.TritonPlayerBackgroundService;

import com.comscore.analytics.comScore;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.SCRATCHObservableImpl;

public class AndroidCorePlayerService implements PlayerService {
    private static final String TAG = AndroidCorePlayerService.class.getName();

    /**
     * Bundle keys and what codes for feedback messages: the static build methods write with them,
     * and ServiceHandler reads each payload with the same key and code.
     */
    private static final String STATION_LOADED = "bundleStationLoaded";
    private static final String CUE_POINT_RECEIVED = "bundleCuePointReceived";
    private static final String PLAYER_STATE = "bundlePlayerState";

    private static final int FEEDBACK_STATION_LOADED = 0;
    private static final int FEEDBACK_CUE_POINT_RECEIVED = 1;
    private static final int FEEDBACK_PLAYER_STATE_CHANGED = 2;

    /**
     * Null until the service first reports a state; play treats null as a sign that the station
     * must be loaded again before playing.
     */
    private PlayerState state;

    private Station currentStation;

    private Messenger clientMessenger;
    private Messenger messenger;
    private boolean bound;

    private SCRATCHObservableImpl<Station> loadedStationObservable;
    private SCRATCHObservableImpl<PlayerState> stateObservable;
    private SCRATCHObservableImpl<CuePoint> cuePointObservable;
    private SCRATCHObservableImpl<StationState> loadedStationStateObservable;

    public AndroidCorePlayerService(Context applicationContext) {
        this.loadedStationObservable = new SCRATCHObservableImpl<>(true);
        this.stateObservable = new SCRATCHObservableImpl<>(true);
        this.cuePointObservable = new SCRATCHObservableImpl<>(true);
        this.loadedStationStateObservable = new SCRATCHObservableImpl<>(true);

        // The ServiceHandler is created here with the no-argument Handler constructor, so feedback
        // is handled on the thread whose Looper was current when this object was built.
        this.clientMessenger = new Messenger(new ServiceHandler());
        bind(applicationContext);
    }

    public static Message buildStationMessage(Station station) {
        Message localMsg = Message.obtain();
        localMsg.what = FEEDBACK_STATION_LOADED;
        Bundle data = new Bundle();
        data.putSerializable(STATION_LOADED, station);
        localMsg.setData(data);
        return localMsg;
    }

    public static Message buildCuePointMessage(CuePoint cuePoint) {
        Message localMsg = Message.obtain();
        localMsg.what = FEEDBACK_CUE_POINT_RECEIVED;
        Bundle data = new Bundle();
        data.putSerializable(CUE_POINT_RECEIVED, cuePoint);
        localMsg.setData(data);
        return localMsg;
    }

    public static Message buildUpdateStateMessage(PlayerState state) {
        Message localMsg = Message.obtain();
        localMsg.what = FEEDBACK_PLAYER_STATE_CHANGED;
        Bundle data = new Bundle();
        data.putSerializable(PLAYER_STATE, state);
        localMsg.setData(data);
        return localMsg;
    }

    @Override
    public Station getLoadedStation() {
        return currentStation;
    }

    @Override
    public SCRATCHObservable<Station> getLoadedStationAsync() {
        return loadedStationObservable;
    }

    /**
     * Unlike loadStation, this changes currentStation and notifies observers at once, even when no
     * service Messenger exists to receive the prepare message.
     */
    @Override
    public void loadStationWithoutPlay(Station station) {
        if (station != null && station.callsign() != null) {
            try {
                if (messenger != null) {
                    messenger.send(TritonPlayerBackgroundService.buildPreparePlayerBundleMessage(station));
                }
            } catch (RemoteException e) {
                Log.e(TAG, String.valueOf(e.getMessage()), e);
            }
            currentStation = station;
            loadedStationObservable.notifyEvent(station);
        }
    }

    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder iservice) {
            // The reply-to message goes out as soon as the Messenger exists, so the service has
            // clientMessenger for its feedback.
            messenger = new Messenger(iservice);
            sendReplyTo();
            bound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Clearing the Messenger turns later commands into no-ops until the service connects
            // again. bound stays true, so unbind still releases the connection.
            messenger = null;
        }

    };

    /**
     * Requires messenger to be set; onServiceConnected calls it right after creating the
     * Messenger.
     */
    public void sendReplyTo() {
        try {
            messenger.send(TritonPlayerBackgroundService.buildReplyToMessageCore(clientMessenger));
        } catch (RemoteException e) {
            Log.e(TAG, String.valueOf(e.getMessage()), e);
        }
    }

    /**
     * A station counts as the current one when both callsign and name match ignoring case. For
     * example, callsign ABCD named Rock matches abcd named rock, and the call just resumes play.
     * Otherwise a load message is sent, and currentStation changes only when the service reports
     * the station back through ServiceHandler.
     */
    @Override
    public void loadStation(Station station) {
        if (station != null && station.callsign() != null) {
            if (currentStation != null && station.callsign().equalsIgnoreCase(currentStation.callsign()) && station.name().equalsIgnoreCase(currentStation.name())) {
                play();
            } else {
                try {
                    if (messenger != null) {
                        messenger.send(TritonPlayerBackgroundService.buildLoadStationBundleMessage(station));
                    }
                } catch (RemoteException e) {
                    Log.e(TAG, String.valueOf(e.getMessage()), e);
                }
            }
        }
    }

    @Override
    public void play() {
        // A null state means no state feedback has arrived yet, so the current station is sent for
        // loading again before the play action.
        if (state == null && currentStation != null) {
            try {
                if (messenger != null) {
                    messenger.send(TritonPlayerBackgroundService.buildLoadStationBundleMessage(currentStation));
                }
            } catch (RemoteException e) {
                Log.e(TAG, String.valueOf(e.getMessage()), e);
            }
        }
        // 1 = play action for the background service
        sendBasicActionMessage(1);
        // Marks the user experience active for comScore; stop marks it inactive again.
        comScore.onUxActive();
    }

    @Override
    public void stop() {
        // 2 = stop action for the background service
        sendBasicActionMessage(2);
        comScore.onUxInactive();
    }

    @Override
    public PlayerState getState() {

        return state;
    }

    /**
     * Every state, including null, is republished on stateObservable. The station-state observable
     * gets an event in only three cases. With no current station it reports a null station that is
     * not playing. PLAYING reports playing, and CONNECTING or STOPPED report not playing. Other
     * states and a null state emit nothing there.
     */
    public void setState(PlayerState state) {
        this.state = state;

        if (currentStation == null) {
            loadedStationStateObservable.notifyEvent(new StationState(null, false));
        } else if (state != null) {
            switch (state) {
                case PLAYING:
                    loadedStationStateObservable.notifyEvent(new StationState(currentStation, true));
                    break;
                case CONNECTING:
                    loadedStationStateObservable.notifyEvent(new StationState(currentStation, false));
                    break;
                case STOPPED:
                    loadedStationStateObservable.notifyEvent(new StationState(currentStation, false));
                    break;
                default:
                    break;
            }
        }

        stateObservable.notifyEvent(state);
    }

    /**
     * The action code alone makes up the message; when the service is not connected, the message
     * is dropped.
     */
    private void sendBasicActionMessage(int message) {
        Message localMsg = Message.obtain();
        localMsg.what = message;
        try {
            if (messenger != null) {
                messenger.send(localMsg);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public SCRATCHObservable<PlayerState> getPlayerState() {
        return stateObservable;
    }

    @Override
    public SCRATCHObservable<CuePoint> getCuePoint() {
        return cuePointObservable;
    }

    @Override
    public SCRATCHObservable<StationState> loadedStationStateObservable() {
        return loadedStationStateObservable;
    }


    /**
     * Receives the service's feedback on clientMessenger; each case unpacks its Serializable from
     * the bundle key paired with its what code.
     */
    class ServiceHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FEEDBACK_STATION_LOADED: {
                    Station station = (Station) msg.getData()
                            .getSerializable(STATION_LOADED);
                    // The station the service reports replaces currentStation, which is where a
                    // loadStation request finally takes effect.
                    currentStation = station;
                    Log.v(TritonPlayerBackgroundService.class.getName(),
                            "Notify Station Loaded");
                    loadedStationObservable
                            .notifyEventIfChanged(station);
                    break;
                }
                case FEEDBACK_CUE_POINT_RECEIVED: {

                    CuePoint cuePoint = (CuePoint) msg.getData()
                            .getSerializable(CUE_POINT_RECEIVED);
                    Log.v(TritonPlayerBackgroundService.class.getName(),
                            "Notify CuePoint Received");

                    cuePointObservable.notifyEvent(cuePoint);
                    break;
                }
                case FEEDBACK_PLAYER_STATE_CHANGED: {

                    PlayerState state = (PlayerState) msg.getData()
                            .getSerializable(PLAYER_STATE);
                    Log.v(TritonPlayerBackgroundService.class.getName(),
                            "PlayerState state changed to " + state);
                    // Routing through setState means state feedback also drives the station-state
                    // observable.
                    setState(state);
                    break;
                }
                default:
                    super.handleMessage(msg);
            }
            super.handleMessage(msg);
        }
    }

    /**
     * BIND_AUTO_CREATE starts the service if needed, and BIND_IMPORTANT raises its priority. bound
     * is set when the request is made, before onServiceConnected runs.
     */
    public void bind(Context context) {
        context.bindService(new Intent(context, TritonPlayerBackgroundService.class), connection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
        bound = true;
    }

    /**
     * The bound flag prevents unbinding twice, which Android rejects with an exception.
     */
    public void unbind(Context context) {
        if (bound) {
            context.unbindService(connection);
            bound = false;
        }
    }


}
