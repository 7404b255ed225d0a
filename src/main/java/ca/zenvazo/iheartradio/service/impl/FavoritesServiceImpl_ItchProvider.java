/*
 * Builds a new FavoritesServiceImpl on each get() call, resolving the application data,
 * authentication, environment, toast, localized string and analytics dependencies from the scope
 * with empty qualifiers. The HTTP service comes as a provider from getProvider, so the service
 * itself is resolved only when a request is made, not when this object is built.
 */
package ca.zenvazo.iheartradio.service.impl;

import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.environment.Environment;
import ca.zenvazo.iheartradio.service.ApplicationDataService;
import ca.zenvazo.iheartradio.service.AuthenticationService;
import ca.zenvazo.iheartradio.service.ToastService;
import ca.zenvazo.iheartradio.service.http.IHeartHttpService;

import com.dralanor.circumflex.LocalizedStringSource;
import com.dralanor.itch.core.provider.ItchNewInstanceProvider;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class FavoritesServiceImpl_ItchProvider extends ItchNewInstanceProvider<FavoritesServiceImpl> {

    @Override
    public FavoritesServiceImpl get() {

        return new FavoritesServiceImpl(
            scope.get(ApplicationDataService.class, ItchQualifierValues.empty()),
            scope.getProvider(IHeartHttpService.class),
            scope.get(AuthenticationService.class, ItchQualifierValues.empty()),
            scope.get(Environment.class, ItchQualifierValues.empty()),
            scope.get(ToastService.class, ItchQualifierValues.empty()),
            scope.get(LocalizedStringSource.class, ItchQualifierValues.empty()),
            scope.get(AnalyticsController.class, ItchQualifierValues.empty())
        );
    }

}
