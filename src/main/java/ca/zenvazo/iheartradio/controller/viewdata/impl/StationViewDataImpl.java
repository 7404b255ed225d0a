/*
 * Adapts a station model for display. Plain values such as name, id, callsign and links are read
 * straight from the station, and a few are normalized: logo fallback, background colour,
 * letters-and-digits-only phone and SMS, and a locale-chosen description. The live parts are
 * observables mapped from the player, favourites and schedule services. The eight services are
 * transient: they are injected from the core scope at construction and looked up again in
 * readObject after deserialization. Equality and hash code depend only on the wrapped station.
 */
package ca.zenvazo.iheartradio.controller.viewdata.impl;

import ca.zenvazo.iheartradio.CoreScope;
import ca.zenvazo.iheartradio.LocalizedString;
import ca.zenvazo.iheartradio.controller.PhoneTabletPair;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.model.Station;
import ca.zenvazo.iheartradio.model.StationState;
import ca.zenvazo.iheartradio.model.StationType;
import ca.zenvazo.iheartradio.model.ToastData;
import ca.zenvazo.iheartradio.service.ApplicationDataService;
import ca.zenvazo.iheartradio.service.AuthenticationService;
import ca.zenvazo.iheartradio.service.FavoritesService;
import ca.zenvazo.iheartradio.service.PlayerService;
import ca.zenvazo.iheartradio.service.PreferenceService;
import ca.zenvazo.iheartradio.service.ShowScheduleService;
import ca.zenvazo.iheartradio.service.ToastService;

import com.dralanor.circumflex.LocalizedStringSource;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.SCRATCHStringUtils;
import com.dralanor.scratch.core.event.SCRATCHFunction;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.List;

@ItchInjectable
public class StationViewDataImpl implements StationViewData {

  private Station station;

  /**
   * Transient so that only the station is serialized; readObject restores each of these, so a
   * service field added here needs a matching line there.
   */
  @ItchInject public transient ApplicationDataService applicationDataService;
  @ItchInject transient AuthenticationService authenticationService;
  @ItchInject public transient FavoritesService favoritesService;
  @ItchInject public transient PlayerService playerService;
  @ItchInject transient PreferenceService preferenceService;
  @ItchInject public transient ShowScheduleService showScheduleService;
  @ItchInject public transient LocalizedStringSource stringSource;
  @ItchInject transient ToastService toastService;

  public StationViewDataImpl(Station station) {
    this.station = station;
    CoreScope.get().inject(this);
  }

  /**
   * Keeps only ASCII letters and digits, so "1-800 ABC.123" becomes "1800ABC123"; null gives an
   * empty string rather than null.
   */
  public static String cleanForConsumption(String phoneNumber) {
    return phoneNumber != null ? phoneNumber.replaceAll("[^a-zA-Z0-9]", "") : "";
  }

  @Override
  public String name() {
    return station.name();
  }

  @Override
  public SCRATCHObservable<String> liveShowNameObservable() {
    return showScheduleService.showNameObservable(station);
  }

  @Override
  public String id() {
    return station.id();
  }

  @Override
  public String logoUrl() {
    // Prefers the full logo, then the monochrome one, and returns null when both are null or
    // empty.
    return SCRATCHStringUtils.isNotEmpty(station.logo())
        ? station.logo()
        : SCRATCHStringUtils.isNotEmpty(station.logoMonochrone())
            ? station.logoMonochrone()
            : null;
  }

  @Override
  public String logoBackgroundColor() {
    // A null or empty colour gives a fixed default; a value without '#' gets one prefixed, so
    // "FF8800" becomes "#FF8800", while "#FF8800" is returned as is.
    return SCRATCHStringUtils.isNullOrEmpty(station.logoColor())
        ? "#464648"
        : !station.logoColor().contains("#") ? "#" + station.logoColor() : station.logoColor();
  }

  @Override
  public String callsign() {
    return station.callsign();
  }

  @Override
  public String url() {
    return station.link();
  }

  @Override
  public String smsNumber() {
    return cleanForConsumption(station.sms());
  }

  @Override
  public String emailAddress() {
    return station.email();
  }

  @Override
  public String phoneNumber() {
    return cleanForConsumption(station.phone());
  }

  @Override
  public String description() {
    // Under the "fr" locale the French text is used unless it is null or empty, in which case the
    // English text is used; any other locale does the reverse, so a station with only French text
    // still shows it to an English user.
    return stringSource.getCurrentLocale().equals("fr")
        ? SCRATCHStringUtils.isNullOrEmpty(station.descriptionFr())
            ? station.descriptionEn()
            : station.descriptionFr()
        : SCRATCHStringUtils.isNullOrEmpty(station.descriptionEn())
            ? station.descriptionFr()
            : station.descriptionEn();
  }

  @Override
  public StationType type() {
    return station.type();
  }

  @Override
  public SCRATCHObservable<StationViewData.PlayingState> playingStateObservable() {
    return playerService.loadedStationStateObservable().map(new SCRATCHFunction<StationState, StationViewData.PlayingState>() {
      @Override
      public PlayingState apply(StationState input) {
        // A null state, or a state without a station, gives NOT_SELECTED. Otherwise the ids are
        // compared: if another station is loaded the result is NOT_SELECTED, and if this one is
        // loaded, isPlaying picks SELECTED_PLAYING or SELECTED_NOT_PLAYING.
        return
          input != null && input.station() != null && input.station().id().equals(station.id())
          ? input.isPlaying()
              ? StationViewData.PlayingState.SELECTED_PLAYING
              : StationViewData.PlayingState.SELECTED_NOT_PLAYING
          : StationViewData.PlayingState.NOT_SELECTED;
      }
    });
  }
  
  @Override
  public SCRATCHObservable<Boolean> isFavoriteObservable() {
    return favoritesService.favoriteStationsObservable().map(new SCRATCHFunction<List<Station>, Boolean>() {
      @Override
      public Boolean apply(List<Station> input) {
        // The emitted list is ignored; each emission asks the favourites service again whether
        // this station is a favourite.
        return isFavorite();
      }
    });
  }

  public Station getStation() {
    return station;
  }
  
  @Override
  public boolean addToFavorite() {
    boolean result = false;
    // Only a logged-in user can add a favourite; otherwise a short login-required toast is shown
    // and false is returned without calling the favourites service.
    if (authenticationService.isLogged()) {
      result = favoritesService.addFavorite(station);
    } else {
      toastService.show(new ToastData(
        stringSource.get(LocalizedString.NOT_VERIFIED_FAVORITES_MESSAGE),
        ToastData.Duration.SHORT,
        ToastData.Type.LOGIN_REQUIRED
      ));
    }
    return result;
  }
  
  @Override
  public boolean removeFromFavorite() {
    return favoritesService.removeFavorite(station);
  }
  
  private boolean isFavorite() {
    return favoritesService.isFavorite(station);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;

    StationViewDataImpl that = (StationViewDataImpl) o;

    // True when both stations are null or the stations are equal, which keeps equals consistent
    // with hashCode.
    return !(station != null ? !station.equals(that.station) : that.station != null);

  }

  @Override public boolean shouldDisplayLanguageWarning() {
      // True only when the preference allows the warning and the station has a language that
      // differs from the current locale string; a null station or language never warns.
      return preferenceService.shouldDisplayLanguageWarning() &&
              station != null &&
              station.language() != null &&
              !stringSource.getCurrentLocale().equals(station.language());
  }

  @Override
  public PhoneTabletPair localNewsAdUnit() {
    // The three ad-unit getters differ only in the ad type they request for this station.
    return applicationDataService.adUnitForStation(station, ApplicationDataService.AdType.LOCAL_NEWS);
  }

  @Override
  public PhoneTabletPair localContestAdUnit() {
    return applicationDataService.adUnitForStation(station, ApplicationDataService.AdType.LOCAL_CONTESTS);
  }

  @Override
  public PhoneTabletPair localEventsAdUnit() {
    return applicationDataService.adUnitForStation(station, ApplicationDataService.AdType.LOCAL_EVENTS);
  }

  @Override
  public int hashCode() {
    return station != null ? station.hashCode() : 0;
  }
  
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    // Default reading restores the station; the transient services come back null and are fetched
    // again from the core scope here.
    in.defaultReadObject();
    applicationDataService = CoreScope.get().get(ApplicationDataService.class);
    playerService = CoreScope.get().get(PlayerService.class);
    favoritesService = CoreScope.get().get(FavoritesService.class);
    showScheduleService = CoreScope.get().get(ShowScheduleService.class);
    stringSource = CoreScope.get().get(LocalizedStringSource.class);
    authenticationService = CoreScope.get().get(AuthenticationService.class);
    toastService = CoreScope.get().get(ToastService.class);
    preferenceService = CoreScope.get().get(PreferenceService.class);
  }
}
