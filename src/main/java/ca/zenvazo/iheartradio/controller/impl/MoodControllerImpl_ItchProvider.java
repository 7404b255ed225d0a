/*
 * Builds a new MoodControllerImpl per request, taking its ApplicationDataService from the scope
 * with an empty qualifier.
 */
package ca.zenvazo.iheartradio.controller.impl;

import ca.zenvazo.iheartradio.service.ApplicationDataService;

import com.dralanor.itch.core.provider.ItchNewInstanceProvider;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class MoodControllerImpl_ItchProvider
        extends ItchNewInstanceProvider<MoodControllerImpl>
{
    @Override
    public MoodControllerImpl get() {
        return new MoodControllerImpl(
            scope.get(ApplicationDataService.class, ItchQualifierValues.empty())
        );
    }
}
