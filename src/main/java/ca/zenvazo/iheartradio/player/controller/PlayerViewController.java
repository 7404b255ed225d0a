/*
 * Drives a PlayerView from a PlayerController and a bound background service. The constructor
 * routes view clicks to play, stop and scan. onResume binds the service and subscribes to the
 * station, track data, cover, player state and scan state, updating the view on the UI queue;
 * onPause only unbinds. Each arriving station swaps the per-station live-show and favorite
 * subscriptions, and scan progress is polled every 100 ms.
 */
package ca.zenvazo.iheartradio.player.controller;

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
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.PlayerController;
import ca.zenvazo.iheartradio.controller.viewdata.LivePlayingViewData;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.player.PlayerState;
import ca.zenvazo.iheartradio.player.customview.PlayerView;
import ca.zenvazo.iheartradio.player.service.TritonPlayerBackgroundService;
import ca.zenvazo.iheartradio.service.AndroidCorePlayerService;
import ca.zenvazo.iheartradio.utils.DrawableHelper;

import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.event.SCRATCHObservable;

@ItchInjectable
public class PlayerViewController extends BasePlayerController {

  public static final int SHOW_PLAYER_ANIM_DURATION = 600;
  private PlayerController playerController;
  private PlayerView playerView;
  /**
   * False until the first station arrives; it decides whether showPlayer slides the view in or
   * just shows it.
   */
  private boolean stationLoaded = false;

  private static final int GOOGLE_CAST_UPDATE = 23;
  private static final String GOOGLE_CAST_STATE = "cast_state";

  /**
   * Handed to the service in sendReplyTo, so replies from the service land in ServiceHandler.
   */
  private Messenger clientMessenger = new Messenger(new ServiceHandler());
  /**
   * Null until onServiceConnected, and null again after onServiceDisconnected.
   */
  private Messenger messenger;
  private boolean bound;
  private Handler scanHandler = new Handler();

  /**
   * Kept so the previous station's subscription can be cancelled before a new station's
   * subscription replaces it.
   */
  private SCRATCHObservable.Token favoritedToken;
  private SCRATCHObservable.Token liveShowNameToken;
  private boolean isScanning;
  /**
   * Reposts itself every 100 ms while isScanning is true and the view exists; clearing isScanning
   * ends the chain at its next run.
   */
  private Runnable updateScanProgressRunnable = new Runnable() {
    @Override
    public void run() {
      if (isScanning && playerView != null) {
        playerView.showScanWithProgress(playerController.currentScanPercentageDone());
        scanHandler.postDelayed(updateScanProgressRunnable, 100);
      }
    }
  };

  @ItchInject AndroidCorePlayerService playerService;

  class ServiceHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case GOOGLE_CAST_UPDATE:
          boolean connected = msg.getData().getBoolean(GOOGLE_CAST_STATE);
          playerView.updateCastState(connected);
          break;
        default:
          super.handleMessage(msg);
          break;
      }
      super.handleMessage(msg);
    }
  }

  public PlayerViewController(PlayerView playerView, PlayerController playerController) {
    this.playerView = playerView;
    this.playerController = playerController;
    playerView.setPlayerViewListener(
        new PlayerView.PlayerViewListener() {
          @Override
          public void onPlayStopClicked(boolean playing) {
            // A true flag stops playback and false starts it, both tagged with the full-screen
            // origin.
            if (playing) {
              playerController.stop(AnalyticsController.ActionOrigin.PLAYER_FULL_SCREEN);
            } else {
              playerController.play(AnalyticsController.ActionOrigin.PLAYER_FULL_SCREEN);
            }
          }

          @Override
          public void onScanClicked() {
            playerController.toggleScan(AnalyticsController.ActionOrigin.PLAYER_FULL_SCREEN);
          }
        });
  }

  /**
   * Builds a message in the format ServiceHandler reads, taken from the Message pool; being
   * static, it needs no controller instance.
   */
  public static Message updateCastButtonState(boolean connected) {
    Message localMsg = Message.obtain();
    localMsg.what = GOOGLE_CAST_UPDATE;
    Bundle data = new Bundle();
    data.putBoolean(GOOGLE_CAST_STATE, connected);
    localMsg.setData(data);
    return localMsg;
  }

  public void onResume() {
    bind(playerView.getContext());
    subscribe(playerController.getLoadedStation(), new SCRATCHObservable.Callback<StationViewData>() {
      @Override
      public void onEvent(SCRATCHObservable.Token subscriptionToken, StationViewData eventData) {
        // Clears the old station's text first, so stale program and track names do not remain
        // until the new data arrives.
        playerView.setStationProgramMinimized("");
        playerView.setArtistOrProgramName("");
        playerView.setMusicOrRadioName("");

        // Read before setStationLoaded(true). On the first station event stationLoaded is false,
        // so animate is true and the player slides in; later events just keep it visible.
        showPlayer(!stationLoaded);

        setStationLoaded(true);
        playerView.setStationNameMinimized(eventData.name());

        subscribeToLiveShowName(eventData);
        subscribeToFavorite(eventData);

        String colorString = eventData.logoBackgroundColor();
        int parsedColor = DrawableHelper.parseColor(colorString);
        playerView.setCurrentThemeColor(parsedColor);
      }
    });

    subscribe(playerController.getLivePlayingData(), new SCRATCHObservable.Callback<LivePlayingViewData>() {
      @Override
      public void onEvent(SCRATCHObservable.Token subscriptionToken, LivePlayingViewData eventData) {
        playerView.setArtistOrProgramName(eventData.artistName());
        playerView.setMusicOrRadioName(eventData.songTitle());
      }
    });

    subscribe(playerController.getImageUrl(), new SCRATCHObservable.Callback<String>() {
      @Override
      public void onEvent(SCRATCHObservable.Token subscriptionToken, String eventData) {
        playerView.setCover(eventData);
      }
    });

    subscribe(playerController.getPlayerStateObservable(), new SCRATCHObservable.Callback<PlayerState>() {
      @Override
      public void onEvent(SCRATCHObservable.Token subscriptionToken, PlayerState eventData) {
        // PLAYING also shows the ad view, CONNECTING leaves the ad view as it was, and every other
        // state stops the view and hides the ad.
        if (eventData == PlayerState.PLAYING) {
          playerView.play();
          playerView.showAdView(true);
        } else if (eventData == PlayerState.CONNECTING) {
          playerView.connecting();
        } else {
          playerView.stop();
          playerView.hideAdView();
        }
      }
    });

    subscribe(playerController.isScanInProgessObservable(), new SCRATCHObservable.Callback<Boolean>() {
      @Override
      public void onEvent(SCRATCHObservable.Token subscriptionToken, Boolean scanInProgress) {
        if (scanInProgress) {
          playerView.resetProgress();
          // The guard keeps a repeated true event from starting a second polling chain.
          if (!isScanning) {
            isScanning = true;
            scanHandler.postDelayed(updateScanProgressRunnable, 100);
          }

          // Shown at once, so the view does not wait 100 ms for the first poll.
          playerView.showScanWithProgress(playerController.currentScanPercentageDone());
        } else {
          isScanning = false;
          playerView.hideScanProgress();
        }
      }
    });

  }

  public void onPause() {
    // Only the service binding is released here; the subscriptions made in onResume are ended by
    // cancel().
    unbind(playerView.getContext());
  }

  public void loadStation(StationViewData station) {
    // Follows the same first-load rule as the station callback. The favorite subscription starts
    // right away for this station, and a later loaded-station event replaces its token.
    showPlayer(!stationLoaded);
    playerController.loadStation(station, AnalyticsController.ActionOrigin.PLAYER_FULL_SCREEN);
    subscribeToFavorite(station);
    setStationLoaded(true);
  }

  /**
   * Both paths make the view visible with translationY 0; the animated one slides it there over
   * 600 ms with deceleration.
   */
  public void showPlayer(boolean animate) {
    if (animate) {
      this.playerView.setVisibility(View.VISIBLE);
      this.playerView.animate().translationY(0f).setDuration(SHOW_PLAYER_ANIM_DURATION).setInterpolator(new DecelerateInterpolator()).start();
    } else {
      this.playerView.setVisibility(View.VISIBLE);
      this.playerView.setTranslationY(0f);
    }
  }

  public boolean isPlayerOpen() {
    return playerView.isPlayerOpen();
  }

  public void hidePlayer() {
    playerView.collapse();
  }


  private void setStationLoaded(boolean stationLoaded) {
    this.stationLoaded = stationLoaded;
    playerView.setStationLoaded(stationLoaded);
  }

  private void subscribeToLiveShowName(final StationViewData stationViewData) {
    // Cancelling first keeps only one station's live show name feeding the view; the new token
    // also joins cancelableManager, so cancel() ends it.
    if (liveShowNameToken != null) {
      liveShowNameToken.cancel();
    }

    liveShowNameToken = stationViewData.liveShowNameObservable().subscribe(new SCRATCHObservable.Callback<String>() {
      @Override
      public void onEvent(SCRATCHObservable.Token subscriptionToken, String eventData) {
        playerView.setStationProgramMinimized(eventData);
      }
    }, uiThreadDispatchQueue);
    cancelableManager.add(liveShowNameToken);
  }

  private void subscribeToFavorite(final StationViewData stationViewData) {
    if (favoritedToken != null) {
      favoritedToken.cancel();
    }
    favoritedToken = stationViewData.isFavoriteObservable().subscribe(new SCRATCHObservable.Callback<Boolean>() {
      @Override
      public void onEvent(SCRATCHObservable.Token subscriptionToken, Boolean eventData) {
        playerView.setInFavorite(eventData);
      }
    }, uiThreadDispatchQueue);
    cancelableManager.add(favoritedToken);
  }

  /**
   * Needs messenger to be set; it is called from onServiceConnected right after messenger is
   * created. A failed send is only logged.
   */
  public void sendReplyTo() {
    try {
      messenger.send(TritonPlayerBackgroundService.buildReplyToMessageUi(clientMessenger));
    } catch (RemoteException e) {
      Log.e("PlayerViewController", "Unable to send reply-to message", e);
    }
  }

  public void bind(Context context) {
    // BIND_AUTO_CREATE starts the service if needed. bound is set now, before the connection
    // callback, so onPause can unbind even before the connection completes.
    context.bindService(new Intent(context, TritonPlayerBackgroundService.class), connection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
    bound = true;
  }

  public void unbind(Context context) {
    // The guard prevents a second unbindService call, which the platform rejects with an
    // exception.
    if (bound) {
      context.unbindService(connection);
      bound = false;
    }
  }

  /**
   * On connection, the binder is wrapped in a Messenger and clientMessenger is registered with the
   * service at once.
   */
  private ServiceConnection connection = new ServiceConnection() {
    public void onServiceConnected(ComponentName className, IBinder service) {
      messenger = new Messenger(service);
      sendReplyTo();
      bound = true;
    }

    public void onServiceDisconnected(ComponentName className) {
      messenger = null;
      bound = false;
    }
  };


}
