/*
 * Fills both injected fields of a MoodViewDataImpl, the string source and the data service, from
 * the Itch scope given at construction. Each is looked up by its type with an empty qualifier set,
 * so the unqualified instance of each type is used.
 */
package ca.zenvazo.iheartradio.controller.viewdata.impl;

import ca.zenvazo.iheartradio.service.ApplicationDataService;

import com.dralanor.circumflex.LocalizedStringSource;
import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class MoodViewDataImpl_ItchInjector extends ItchInjector<MoodViewDataImpl> {
    public MoodViewDataImpl_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(MoodViewDataImpl object) {
        object.stringSource = itchScope.get(LocalizedStringSource.class, ItchQualifierValues.empty());
        object.applicationDataService = itchScope.get(ApplicationDataService.class, ItchQualifierValues.empty());
    }
}
