/*
 * Sets a CompleteAccountActivity's analyticsController from the injection scope, looked up by
 * class with empty qualifier values. It then runs the BaseActivity injector on the same object, so
 * fields declared higher in the class chain are filled too.
 */
package ca.zenvazo.iheartradio.login;

import ca.zenvazo.iheartradio.BaseActivity;
import ca.zenvazo.iheartradio.controller.AnalyticsController;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class CompleteAccountActivity_ItchInjector extends ItchInjector<CompleteAccountActivity> {
    public CompleteAccountActivity_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(CompleteAccountActivity object) {
        object.analyticsController = itchScope.get(AnalyticsController.class, ItchQualifierValues.empty());

        final ItchInjector<BaseActivity> itchInjector1 = itchScope.getInjector(BaseActivity.class);
        itchInjector1.inject(object);
    }
}
