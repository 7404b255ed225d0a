/*
 * Injects LiveCategoryAdapter by fetching a CategoryController from the scope with no qualifier
 * and storing it in categoryController, the only injected field the adapter declares.
 */
package ca.zenvazo.iheartradio.live;

import ca.zenvazo.iheartradio.controller.CategoryController;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class LiveCategoryAdapter_ItchInjector extends ItchInjector<LiveCategoryAdapter> {
    public LiveCategoryAdapter_ItchInjector(ItchScope scope) {
        super(scope);
    }

    @Override
    public void inject(LiveCategoryAdapter value) {
        value.categoryController = itchScope.get(CategoryController.class, ItchQualifierValues.empty());
    }
}
