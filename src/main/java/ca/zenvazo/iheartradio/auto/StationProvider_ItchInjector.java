/*
 * Sets a StationProvider's two injected fields, the operation queue and the UI-thread dispatch
 * queue, by looking each type up in the given scope.
 */
package ca.zenvazo.iheartradio.auto;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;
import com.dralanor.scratch.core.operation.SCRATCHOperationQueue;
import com.dralanor.scratch.core.operation.UiThreadDispatchQueue;

/**
 * Scope injection
 *
 * @see ca.zenvazo.iheartradio.auto.StationProvider
 */
public final class StationProvider_ItchInjector extends ItchInjector<StationProvider> {

    public StationProvider_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(StationProvider object) {
        // Both lookups pass an empty qualifier, so the plain by-type registrations, such as the
        // one Bootstrap adds, are returned.
        object.operationQueue = itchScope.get(SCRATCHOperationQueue.class, ItchQualifierValues.empty());
        object.uiThreadDispatchQueue = itchScope.get(UiThreadDispatchQueue.class, ItchQualifierValues.empty());
    }
}
