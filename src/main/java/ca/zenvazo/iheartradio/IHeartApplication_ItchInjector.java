/*
 * Injects an IHeartApplication by fetching the injector registered for BaseIHeartApplication from
 * the scope and handing the object to it.
 */
package ca.zenvazo.iheartradio;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;

public final class IHeartApplication_ItchInjector extends ItchInjector<IHeartApplication> {

    public IHeartApplication_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(IHeartApplication object) {
        itchScope.getInjector(BaseIHeartApplication.class).inject(object);
    }
}
