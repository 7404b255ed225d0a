/*
 * Injects a NewsFragment by passing it to the injector that the ItchScope holds for
 * BaseStationDetailFragment, so only the base class members are filled.
 */
package ca.zenvazo.iheartradio.stationdetail;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;

public final class NewsFragment_ItchInjector extends ItchInjector<NewsFragment> {
    public NewsFragment_ItchInjector(final ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(final NewsFragment object) {
        itchScope.getInjector(BaseStationDetailFragment.class).inject(object);
    }
}
