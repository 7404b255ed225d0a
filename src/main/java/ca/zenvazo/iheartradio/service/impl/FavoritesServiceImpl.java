/*
 * Keeps the user's favorite stations in the application data service and in step with the server.
 * An add or remove changes the local list first and then sends an HTTP request. On error it undoes
 * the change and shows a toast. Each login event reporting true pulls the full list from the
 * server and replaces the local one. Every request carries the client id, the profile's user id, a
 * digest token and the current time in milliseconds.
 */
package ca.zenvazo.iheartradio.service.impl;

import ca.zenvazo.iheartradio.LocalizedString;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.environment.Environment;
import ca.zenvazo.iheartradio.model.Station;
import ca.zenvazo.iheartradio.model.ToastData;
import ca.zenvazo.iheartradio.model.response.StationsListResponse;
import ca.zenvazo.iheartradio.service.ApplicationDataService;
import ca.zenvazo.iheartradio.service.AuthenticationService;
import ca.zenvazo.iheartradio.service.FavoritesService;
import ca.zenvazo.iheartradio.service.ToastService;
import ca.zenvazo.iheartradio.service.http.IHeartHttpService;
import ca.zenvazo.iheartradio.utils.CryptoHelper;

import com.dralanor.circumflex.LocalizedStringSource;
import com.dralanor.itch.core.ItchComponent;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchProvider;
import com.dralanor.scratch.core.event.SCRATCHCancelable;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.operation.SCRATCHOperation;
import com.dralanor.scratch.core.operation.SCRATCHOperationResult;

import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

@ItchComponent(FavoritesService.class)
public class FavoritesServiceImpl implements FavoritesService {

  private final ApplicationDataService applicationDataService;
  /**
   * A provider, not an instance: get() fetches the HTTP service at each request.
   */
  private final ItchProvider<IHeartHttpService> iHeartHttpService;
  private final AuthenticationService authenticationService;
  private final Environment environment;
  private final ToastService toastService;
  private final LocalizedStringSource stringSource;
  private final AnalyticsController analyticsController;
  /**
   * Subscription to the reply of the latest add or remove. It is cleared when that reply arrives
   * or when a newer request replaces it.
   */
  private SCRATCHCancelable cancelableOperation;

  @ItchInject
  public FavoritesServiceImpl(ApplicationDataService applicationDataService, ItchProvider<IHeartHttpService> iHeartHttpService, AuthenticationService authenticationService, Environment environment, ToastService toastService, LocalizedStringSource stringSource, AnalyticsController analyticsController) {
    this.applicationDataService = applicationDataService;
    this.iHeartHttpService = iHeartHttpService;
    this.authenticationService = authenticationService;
    this.environment = environment;
    this.toastService = toastService;
    this.stringSource = stringSource;
    this.analyticsController = analyticsController;
    authenticationService.loggedStateObservable().subscribe(new SCRATCHObservable.Callback<Boolean>() {
      @Override
      public void onEvent(SCRATCHObservable.Token subscriptionToken, Boolean data) {
        // Events carrying false are ignored, so nothing here clears favorites on logout.
        if (data) {
          refreshFavorites();
        }
      }
    });
  }

  @Override
  public void refreshFavorites() {
    // Unlike add and remove, this fetch is not tracked or cancelled. Overlapping refreshes each
    // apply their answer in the order they finish.
    SCRATCHOperation<StationsListResponse> operation = iHeartHttpService.get().fetchFavorites(clientId(), gigyaUid(), token(), new Date().getTime());
    operation.didFinishEvent().subscribeOnce(new SCRATCHObservable.Callback<SCRATCHOperationResult<StationsListResponse>>() {
      @Override
      public void onEvent(SCRATCHObservable.Token subscriptionToken, SCRATCHOperationResult<StationsListResponse> data) {
        if (data.isSuccess() && data.getSuccessValue() != null && data.getSuccessValue().stations() != null) {
          // The server list replaces the local favorites as a set of ids, so duplicates collapse.
          // Failed replies, or replies with no list, leave local data unchanged.
          applicationDataService.updateFavorites(new HashSet<String>(data.getSuccessValue().stations()));
        }
      }
    });

    operation.start();
  }

  @Override
  public SCRATCHObservable<List<Station>> favoriteStationsObservable() {
    return applicationDataService.favoriteStationsObservable();
  }

  @Override
  public boolean isFavorite(Station station) {
    return applicationDataService.isFavorite(station);
  }

  @Override
  public boolean addFavorite(final Station station) {
    // Analytics and the local change happen before the request, so the station shows as a favorite
    // at once. The return value is what the local store reported, not the server.
    analyticsController.trackAddToFavorite(station);
    boolean isFavorite = applicationDataService.addFavorite(station);
    // Only one server answer is awaited. Starting an add or remove stops listening to the pending
    // one, so only the latest reports back, while each request still reaches the server.
    cancelOngoingOperation();
    SCRATCHOperation<Void> operation = iHeartHttpService.get().addFavorite(clientId(), gigyaUid(), token(), station.id(), new Date().getTime());
    cancelableOperation = operation.didFinishEvent().subscribeOnce(new SCRATCHObservable.Callback<SCRATCHOperationResult<Void>>() {
      @Override
      public void onEvent(SCRATCHObservable.Token subscriptionToken, SCRATCHOperationResult<Void> data) {
        cancelableOperation = null;
        // Checking the current state avoids removing a station that is already not a favorite.
        if (data.hasErrors() && isFavorite(station)) {
          applicationDataService.removeFavorite(station);
        }

        if (data.hasErrors()) {
          toastService.show(new ToastData(stringSource.get(LocalizedString.FAVORITE_ADD_ERROR), ToastData.Duration.SHORT));
        }
      }
    });
    operation.start();

    return isFavorite;
  }

  @Override
  public boolean removeFavorite(final Station station) {
    analyticsController.trackRemoveFromFavorite(station);
    boolean isFavorite = applicationDataService.removeFavorite(station);
    cancelOngoingOperation();
    SCRATCHOperation<Void> operation = iHeartHttpService.get().removeFavorite(clientId(), gigyaUid(), token(), station.id(), new Date().getTime());
    cancelableOperation = operation.didFinishEvent().subscribeOnce(new SCRATCHObservable.Callback<SCRATCHOperationResult<Void>>() {
      @Override
      public void onEvent(SCRATCHObservable.Token subscriptionToken, SCRATCHOperationResult<Void> data) {
        cancelableOperation = null;
        // Restores the station only if it is not a favorite already, then reports the error.
        if (data.hasErrors() && !isFavorite(station)) {
          applicationDataService.addFavorite(station);
        }

        if (data.hasErrors()) {
          toastService.show(new ToastData(stringSource.get(LocalizedString.FAVORITE_DELETE_ERROR), ToastData.Duration.SHORT));
        }
      }
    });
    operation.start();

    return isFavorite;
  }

  private void cancelOngoingOperation() {
    if (cancelableOperation != null) {
      cancelableOperation.cancel();
      cancelableOperation = null;
    }
  }

  private String clientId() {
    return environment.iHeartClientId();
  }

  private String token() {
    String token = null;
    try {
      // CryptoHelper.sha1 digest of client id, user id and secret key joined in that order. The
      // method returns null if that call throws NoSuchAlgorithmException.
      token = CryptoHelper.sha1(environment.iHeartClientId() + gigyaUid() + environment.secretKey());
    } catch (NoSuchAlgorithmException e) {
    }
    return token;
  }

  private String gigyaUid() {
    // Null when no profile is loaded, and that value goes out as the user id in every request.
    return authenticationService.userProfile() != null ? authenticationService.userProfile().uid() : null;
  }
}
