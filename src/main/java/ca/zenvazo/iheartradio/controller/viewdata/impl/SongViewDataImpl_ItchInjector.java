/*
 * Sets the single injectable field of the song view model, the localized string source, by asking
 * the given scope for its binding with an empty qualifier set.
 */
package ca.zenvazo.iheartradio.controller.viewdata.impl;

import com.dralanor.circumflex.LocalizedStringSource;
import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class SongViewDataImpl_ItchInjector extends ItchInjector<SongViewDataImpl> {
    public SongViewDataImpl_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    public void inject(SongViewDataImpl object) {
        object.stringSource = itchScope.get(LocalizedStringSource.class, ItchQualifierValues.empty());
    }
}
