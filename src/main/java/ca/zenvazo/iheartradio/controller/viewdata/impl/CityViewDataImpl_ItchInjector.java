/*
 * Fills a CityViewDataImpl's data service from the Itch scope given at construction. The service
 * is looked up by type with an empty qualifier set, so the unqualified ApplicationDataService is
 * used.
 */
package ca.zenvazo.iheartradio.controller.viewdata.impl;

import ca.zenvazo.iheartradio.service.ApplicationDataService;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class CityViewDataImpl_ItchInjector extends ItchInjector<CityViewDataImpl> {
    public CityViewDataImpl_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(CityViewDataImpl object) {
        object.applicationDataService = itchScope.get(ApplicationDataService.class, ItchQualifierValues.empty());
    }
}
