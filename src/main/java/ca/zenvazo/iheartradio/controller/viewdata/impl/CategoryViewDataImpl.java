/*
 * Wraps a Category model for display and picks the French or English name from the injected string
 * source's current locale. The selection flag starts from the preferred flag passed to the
 * constructor and can be changed later through setSelected. The string source is transient, so it
 * is injected at construction and fetched again from CoreScope after deserialization; the category
 * and flag are serialized normally.
 */
package ca.zenvazo.iheartradio.controller.viewdata.impl;

import ca.zenvazo.iheartradio.CoreScope;
import ca.zenvazo.iheartradio.controller.viewdata.CategoryViewData;
import ca.zenvazo.iheartradio.model.Category;

import com.dralanor.circumflex.LocalizedStringSource;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;

import java.io.IOException;
import java.io.ObjectInputStream;

@ItchInjectable
public class CategoryViewDataImpl implements CategoryViewData {

    private boolean selected;

    private Category category;

    @ItchInject
    public transient LocalizedStringSource stringSource;

    public CategoryViewDataImpl(Category category, boolean isPreferred) {
        this.category = category;
        setSelected(isPreferred);
        CoreScope.get().inject(this);
    }

    @Override
    public String name() {
        // The match is exact, so "fr" gives nameFr while "en" or "fr_CA" both fall back to nameEn.
        return stringSource.getCurrentLocale().equals("fr") ? category.nameFr() : category.nameEn();
    }

    @Override
    public String imageUrl() {
        return category.image();
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean selected() {
        return this.selected;
    }

    public Category getCategory() {
        return category;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        stringSource = CoreScope.get().get(LocalizedStringSource.class);
    }
}
