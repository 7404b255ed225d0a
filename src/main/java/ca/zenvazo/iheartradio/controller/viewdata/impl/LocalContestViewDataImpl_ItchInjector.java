/*
 * Fills a LocalContestViewDataImpl's string source from the Itch scope given at construction,
 * looked up by type with an empty qualifier set.
 */
package ca.zenvazo.iheartradio.controller.viewdata.impl;

import com.dralanor.circumflex.LocalizedStringSource;
import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class LocalContestViewDataImpl_ItchInjector extends ItchInjector<LocalContestViewDataImpl> {
    public LocalContestViewDataImpl_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(LocalContestViewDataImpl object) {
        object.stringSource = itchScope.get(LocalizedStringSource.class, ItchQualifierValues.empty());
    }
}
