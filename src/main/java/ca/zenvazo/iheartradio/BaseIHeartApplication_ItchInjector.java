/*
 * Sets the injected LifecycleController and Environment fields of BaseIHeartApplication directly,
 * looking each one up in the scope by its type with an empty qualifier set.
 */
package ca.zenvazo.iheartradio;

import ca.zenvazo.iheartradio.controller.LifecycleController;
import ca.zenvazo.iheartradio.environment.Environment;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

/**
 * Injects members of {@link BaseIHeartApplication}
 */
public final class BaseIHeartApplication_ItchInjector extends ItchInjector<BaseIHeartApplication> {
    /**
     * Constructor of {@link BaseIHeartApplication_ItchInjector}
     * @param itchScope the scope used to inject members.
     */
    public BaseIHeartApplication_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }
    @SuppressWarnings("CheckResult")
    @Override
    public void inject(BaseIHeartApplication object) {
        // The two lookups are independent of each other, so their order doesn't matter. Both
        // fields stay null if inject is never called.
        object.lifecycleController = this.itchScope.get(LifecycleController.class, ItchQualifierValues.empty());
        object.environment = this.itchScope.get(Environment.class, ItchQualifierValues.empty());
    }
}
