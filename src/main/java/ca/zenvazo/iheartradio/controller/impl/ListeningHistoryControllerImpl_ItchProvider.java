/*
 * Builds a new ListeningHistoryControllerImpl per request from the scope's ListeningHistoryService
 * and ApplicationDataService.
 */
package ca.zenvazo.iheartradio.controller.impl;

import ca.zenvazo.iheartradio.service.ApplicationDataService;
import ca.zenvazo.iheartradio.service.ListeningHistoryService;

import com.dralanor.itch.core.provider.ItchNewInstanceProvider;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class ListeningHistoryControllerImpl_ItchProvider
        extends ItchNewInstanceProvider<ListeningHistoryControllerImpl>
{
    @Override
    public ListeningHistoryControllerImpl get() {
        // Arguments are resolved by type with an empty qualifier, in constructor order: history
        // service, then data service.
        return new ListeningHistoryControllerImpl(
            scope.get(ListeningHistoryService.class, ItchQualifierValues.empty()),
            scope.get(ApplicationDataService.class, ItchQualifierValues.empty())
        );
    }
}
