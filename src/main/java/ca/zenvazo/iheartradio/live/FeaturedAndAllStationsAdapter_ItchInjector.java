/*
 * Fills a FeaturedAndAllStationsAdapter by handing it to the scope's StationsAdapter injector,
 * because the adapter declares no injected fields of its own.
 */
package ca.zenvazo.iheartradio.live;

import ca.zenvazo.iheartradio.player.StationsAdapter;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;

public final class FeaturedAndAllStationsAdapter_ItchInjector extends ItchInjector<FeaturedAndAllStationsAdapter> {
    public FeaturedAndAllStationsAdapter_ItchInjector(ItchScope scope) {
        super(scope);
    }

    @Override
    public void inject(FeaturedAndAllStationsAdapter value) {
        itchScope.getInjector(StationsAdapter.class).inject(value);
    }
}
