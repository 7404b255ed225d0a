/*
 * Injects a StationDetailAdapter by passing it to the ItchScope's BaseStationsAdapter injector, so
 * only members declared for the base class are filled.
 */
package ca.zenvazo.iheartradio.stationdetail;

import ca.zenvazo.iheartradio.BaseStationsAdapter;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;

public final class StationDetailAdapter_ItchInjector extends ItchInjector<StationDetailAdapter> {
    public StationDetailAdapter_ItchInjector(final ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(final StationDetailAdapter object) {
        itchScope.getInjector(BaseStationsAdapter.class).inject(object);
    }
}
