/*
 * Builds a new CategoryControllerImpl on each request, taking its ApplicationDataService from the
 * scope with an empty qualifier.
 */
package ca.zenvazo.iheartradio.controller.impl;

import ca.zenvazo.iheartradio.service.ApplicationDataService;

import com.dralanor.itch.core.provider.ItchNewInstanceProvider;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class CategoryControllerImpl_ItchProvider
        extends ItchNewInstanceProvider<CategoryControllerImpl>
{
    @Override
    public CategoryControllerImpl get() {
        return new CategoryControllerImpl(
            scope.get(ApplicationDataService.class, ItchQualifierValues.empty())
        );
    }
}
