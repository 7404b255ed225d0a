/*
 * Fills RecommendedStationsFragment's three injected fields from the scope, each looked up by
 * class with empty qualifiers. It then passes the same object to the BaseStationsFragment
 * injector, so the fields it inherits are filled as well.
 */
package ca.zenvazo.iheartradio.home;

import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.AppRatingController;
import ca.zenvazo.iheartradio.environment.Environment;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

@SuppressWarnings({"unused", "unchecked"})
public final class RecommendedStationsFragment_ItchInjector extends ItchInjector<ca.zenvazo.iheartradio.home.RecommendedStationsFragment> {
  public RecommendedStationsFragment_ItchInjector(ItchScope itchScope) {
    super(itchScope);
  }

  public void inject(ca.zenvazo.iheartradio.home.RecommendedStationsFragment object) {
    object.appRatingController = itchScope.get(AppRatingController.class, ItchQualifierValues.empty());
    object.environment = itchScope.get(Environment.class, ItchQualifierValues.empty());
    object.analyticsController = itchScope.get(AnalyticsController.class, ItchQualifierValues.empty());
    // The subclass's own fields are set first, then the inherited ones through the base class's
    // injector.
    itchScope.getInjector(ca.zenvazo.iheartradio.home.BaseStationsFragment.class).inject(object);
  }
}
