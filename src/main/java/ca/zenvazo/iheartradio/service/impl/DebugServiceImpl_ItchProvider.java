/*
 * Creates a new DebugServiceImpl on each get() call, taking the key-value storage and the
 * application data service from the scope with empty qualifiers.
 */
package ca.zenvazo.iheartradio.service.impl;

import ca.zenvazo.iheartradio.service.ApplicationDataService;

import com.dralanor.itch.core.provider.ItchNewInstanceProvider;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;
import com.dralanor.scratch.core.storage.SCRATCHKeyValueStorage;

public final class DebugServiceImpl_ItchProvider extends ItchNewInstanceProvider<DebugServiceImpl> {

    @Override
    public DebugServiceImpl get() {

        return new DebugServiceImpl(
            scope.get(SCRATCHKeyValueStorage.class, ItchQualifierValues.empty()),
            scope.get(ApplicationDataService.class, ItchQualifierValues.empty())
        );
    }

}
