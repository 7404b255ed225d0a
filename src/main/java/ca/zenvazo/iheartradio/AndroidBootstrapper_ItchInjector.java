/*
 * Itch injector for AndroidBootstrapper that hands the scope to its superclass; inject leaves the
 * object unchanged.
 */
package ca.zenvazo.iheartradio;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;

public final class AndroidBootstrapper_ItchInjector extends ItchInjector<AndroidBootstrapper> {
    public AndroidBootstrapper_ItchInjector(final ItchScope scope) {
        super(scope);
    }

    @Override
    public void inject(final AndroidBootstrapper object) {
    }
}
