/*
 * Itch provider that assembles an ApplicationDataServiceImpl from dependencies found in the
 * current scope.
 */
package ca.zenvazo.iheartradio.service.impl;

import ca.zenvazo.iheartradio.environment.Environment;
import ca.zenvazo.iheartradio.service.AuthenticationService;
import ca.zenvazo.iheartradio.service.SettingsService;
import ca.zenvazo.iheartradio.service.http.IHeartHttpService;

import com.dralanor.circumflex.LocalizedStringSource;
import com.dralanor.itch.core.provider.ItchNewInstanceProvider;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;
import com.dralanor.scratch.core.operation.SCRATCHOperationQueue;
import com.dralanor.scratch.core.storage.SCRATCHKeyValueStorage;
import com.dralanor.scratch.core.timer.SCRATCHTimer;

public final class ApplicationDataServiceImpl_ItchProvider extends ItchNewInstanceProvider<ApplicationDataServiceImpl> {
    @Override
    public ApplicationDataServiceImpl get() {
        // Each call builds a new instance from eight arguments. Seven are resolved instances
        // looked up with empty qualifiers. The HTTP service is passed as its scope provider from
        // getProvider rather than as a resolved instance. Argument order must follow the
        // constructor's parameter list.
        return new ApplicationDataServiceImpl(this.scope.get(SCRATCHKeyValueStorage.class, ItchQualifierValues.empty()), this.scope.get(SCRATCHOperationQueue.class, ItchQualifierValues.empty()), this.scope.getProvider(IHeartHttpService.class), this.scope.get(SCRATCHTimer.Factory.class, ItchQualifierValues.empty()), this.scope.get(AuthenticationService.class, ItchQualifierValues.empty()), this.scope.get(SettingsService.class, ItchQualifierValues.empty()), this.scope.get(Environment.class, ItchQualifierValues.empty()), this.scope.get(LocalizedStringSource.class, ItchQualifierValues.empty()));
    }
}
