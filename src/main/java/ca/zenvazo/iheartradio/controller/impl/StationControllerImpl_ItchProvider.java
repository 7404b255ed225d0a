/*
 * Builds a fresh StationControllerImpl on every get() call. Each constructor dependency comes from
 * the scope with empty qualifiers, except the HTTP service, which is passed as a provider from
 * scope.getProvider.
 */
package ca.zenvazo.iheartradio.controller.impl;

import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.service.ApplicationDataService;
import ca.zenvazo.iheartradio.service.FavoritesService;
import ca.zenvazo.iheartradio.service.ListeningHistoryService;
import ca.zenvazo.iheartradio.service.http.IHeartHttpService;

import com.dralanor.circumflex.LocalizedStringSource;
import com.dralanor.itch.core.provider.ItchNewInstanceProvider;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final  class StationControllerImpl_ItchProvider
	extends ItchNewInstanceProvider<StationControllerImpl> {
	@Override
	public StationControllerImpl get() {
		// Arguments follow the constructor's parameter order, which differs from the order the
		// fields are assigned in.
		return new StationControllerImpl(
			scope.get(ApplicationDataService.class, ItchQualifierValues.empty()),
			scope.get(FavoritesService.class, ItchQualifierValues.empty()),
			scope.get(ListeningHistoryService.class, ItchQualifierValues.empty()),
			scope.getProvider(IHeartHttpService.class),
			scope.get(AnalyticsController.class, ItchQualifierValues.empty()),
			scope.get(LocalizedStringSource.class, ItchQualifierValues.empty()));
	}
}
