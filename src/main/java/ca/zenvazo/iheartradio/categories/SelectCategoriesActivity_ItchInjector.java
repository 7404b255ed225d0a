/*
 * Fills SelectCategoriesActivity's two controller fields from the Itch scope, using empty
 * qualifiers for both lookups. It then passes the same object to the scope's BaseActivity
 * injector, so the superclass's injected fields are set too.
 */
package ca.zenvazo.iheartradio.categories;

import ca.zenvazo.iheartradio.BaseActivity;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.CategoryController;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class SelectCategoriesActivity_ItchInjector extends ItchInjector<SelectCategoriesActivity> {
  public SelectCategoriesActivity_ItchInjector(ItchScope itchScope) {
    super(itchScope);
  }

  @Override
  public void inject(SelectCategoriesActivity object) {
    object.categoryController = itchScope.get(CategoryController.class, ItchQualifierValues.empty());
    object.analyticsController = itchScope.get(AnalyticsController.class, ItchQualifierValues.empty());
    // The subclass fields are assigned first; only then does the BaseActivity injector run on the
    // same instance.
    itchScope.getInjector(BaseActivity.class).inject(object);
  }
}
