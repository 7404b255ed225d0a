/*
 * Itch provider that builds an AuthenticationServiceImpl from the current scope.
 */
package ca.zenvazo.iheartradio.service.impl;

import com.dralanor.itch.core.provider.ItchNewInstanceProvider;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;
import com.dralanor.scratch.core.operation.SCRATCHOperationQueue;
import com.dralanor.scratch.core.storage.SCRATCHKeyValueStorage;

public final class AuthenticationServiceImpl_ItchProvider extends ItchNewInstanceProvider<AuthenticationServiceImpl> {
    @Override
    public AuthenticationServiceImpl get() {
        // Each call creates a new instance from the storage and operation queue, looked up with
        // empty qualifiers. Construction immediately reads any saved profile from that storage.
        return new AuthenticationServiceImpl(this.scope.get(SCRATCHKeyValueStorage.class, ItchQualifierValues.empty()), this.scope.get(SCRATCHOperationQueue.class, ItchQualifierValues.empty()));
    }
}
