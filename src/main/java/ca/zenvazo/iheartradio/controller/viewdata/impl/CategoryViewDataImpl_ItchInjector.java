/*
 * Fills a CategoryViewDataImpl's string source from the Itch scope given at construction. The
 * value is looked up by type with an empty qualifier set, so it gets whichever
 * LocalizedStringSource the scope holds unqualified.
 */
package ca.zenvazo.iheartradio.controller.viewdata.impl;

import com.dralanor.circumflex.LocalizedStringSource;
import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class CategoryViewDataImpl_ItchInjector extends ItchInjector<CategoryViewDataImpl> {
    public CategoryViewDataImpl_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(CategoryViewDataImpl object) {
        object.stringSource = itchScope.get(LocalizedStringSource.class, ItchQualifierValues.empty());
    }
}
