/*
 * Injects a StationsAdapter by passing it to the injector that the scope holds for
 * BaseStationsAdapter. As a result, it receives only the dependencies declared for that base
 * class.
 */
package ca.zenvazo.iheartradio.player;

import ca.zenvazo.iheartradio.BaseStationsAdapter;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;

final public class StationsAdapter_ItchInjector extends ItchInjector<StationsAdapter> {
    public StationsAdapter_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(final StationsAdapter object) {
        itchScope.getInjector(BaseStationsAdapter.class).inject(object);
    }
}
