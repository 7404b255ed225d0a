/*
 * Itch provider that builds an AppRatingServiceImpl from the current scope.
 */
package ca.zenvazo.iheartradio.service.impl;

import ca.zenvazo.iheartradio.service.ApplicationStateService;
import ca.zenvazo.iheartradio.service.LifecycleService;
import ca.zenvazo.iheartradio.service.PlayerService;

import com.dralanor.itch.core.provider.ItchNewInstanceProvider;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;
import com.dralanor.scratch.core.storage.SCRATCHKeyValueStorage;

public final class AppRatingServiceImpl_ItchProvider extends ItchNewInstanceProvider<AppRatingServiceImpl> {
    @Override
    public AppRatingServiceImpl get() {
        // Each call constructs a new instance, resolving the lifecycle, player, storage and
        // app-state services with empty qualifiers in constructor order. The constructor
        // subscribes to the lifecycle and player observables at once.
        return new AppRatingServiceImpl(this.scope.get(LifecycleService.class, ItchQualifierValues.empty()), this.scope.get(PlayerService.class, ItchQualifierValues.empty()), this.scope.get(SCRATCHKeyValueStorage.class, ItchQualifierValues.empty()), this.scope.get(ApplicationStateService.class, ItchQualifierValues.empty()));
    }
}
