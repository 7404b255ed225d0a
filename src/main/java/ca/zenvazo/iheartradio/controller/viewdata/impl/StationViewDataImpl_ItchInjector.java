/*
 * Sets the eight service fields of the station view model from the given scope, looking each up by
 * type with an empty qualifier set. It covers the same eight services that the view model's
 * readObject fetches after deserialization, so the two lists should change together when a service
 * field is added or removed. A field left out here stays null after construction.
 */
package ca.zenvazo.iheartradio.controller.viewdata.impl;

import ca.zenvazo.iheartradio.service.ApplicationDataService;
import ca.zenvazo.iheartradio.service.AuthenticationService;
import ca.zenvazo.iheartradio.service.FavoritesService;
import ca.zenvazo.iheartradio.service.PlayerService;
import ca.zenvazo.iheartradio.service.PreferenceService;
import ca.zenvazo.iheartradio.service.ShowScheduleService;
import ca.zenvazo.iheartradio.service.ToastService;

import com.dralanor.circumflex.LocalizedStringSource;
import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class StationViewDataImpl_ItchInjector extends ItchInjector<StationViewDataImpl> {
    public StationViewDataImpl_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    public void inject(StationViewDataImpl object) {
        // Each lookup is independent of the others, so the order of these assignments has no
        // effect.
        object.applicationDataService = itchScope.get(ApplicationDataService.class, ItchQualifierValues.empty());
        object.favoritesService = itchScope.get(FavoritesService.class, ItchQualifierValues.empty());
        object.showScheduleService = itchScope.get(ShowScheduleService.class, ItchQualifierValues.empty());
        object.stringSource = itchScope.get(LocalizedStringSource.class, ItchQualifierValues.empty());
        object.playerService = itchScope.get(PlayerService.class, ItchQualifierValues.empty());
        object.preferenceService = itchScope.get(PreferenceService.class, ItchQualifierValues.empty());
        object.authenticationService = itchScope.get(AuthenticationService.class, ItchQualifierValues.empty());
        object.toastService = itchScope.get(ToastService.class, ItchQualifierValues.empty());
    }
}
