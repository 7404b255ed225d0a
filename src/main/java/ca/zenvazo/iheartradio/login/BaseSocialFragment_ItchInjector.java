/*
 * Fills a BaseSocialFragment's environment and analyticsController from the injection scope, each
 * looked up by class with empty qualifier values. It then runs the BaseLoginFragment injector on
 * the same object, so fields declared in the parent class are filled as well.
 */
package ca.zenvazo.iheartradio.login;

import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.environment.Environment;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class BaseSocialFragment_ItchInjector extends ItchInjector<BaseSocialFragment> {
    public BaseSocialFragment_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(BaseSocialFragment object) {
        object.environment = itchScope.get(Environment.class, ItchQualifierValues.empty());
        object.analyticsController = itchScope.get(AnalyticsController.class, ItchQualifierValues.empty());

        final ItchInjector<BaseLoginFragment> itchInjector1 = itchScope.getInjector(BaseLoginFragment.class);
        itchInjector1.inject(object);
    }
}
