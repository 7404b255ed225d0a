/*
 * Injects a MoodStationsFragment by handing it to the BaseStationsFragment injector from
 * itchScope. This injector sets no fields itself.
 */
package ca.zenvazo.iheartradio.moods;

import ca.zenvazo.iheartradio.home.BaseStationsFragment;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;

public final class MoodStationsFragment_ItchInjector extends ItchInjector<MoodStationsFragment> {
    public MoodStationsFragment_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(MoodStationsFragment object) {
        itchScope.getInjector(BaseStationsFragment.class).inject(object);
    }
}
