/*
 * Sets no fields of its own; it only passes the fragment to the BaseStationsFragment injector
 * taken from the Itch scope.
 */
package ca.zenvazo.iheartradio.live;

import ca.zenvazo.iheartradio.home.BaseStationsFragment;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;

public final class LiveStationsFragment_ItchInjector extends ItchInjector<LiveStationsFragment> {
    public LiveStationsFragment_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(LiveStationsFragment object) {
        itchScope.getInjector(BaseStationsFragment.class).inject(object);
    }
}
