/*
 * Fills SleepTimerFragment's two controller fields from the scope, looking each one up by class
 * with an empty qualifier set. It then runs the BaseFragment injector on the same object. Both
 * fields must be set before onCreateView and onResume, which use them without null checks.
 */
package ca.zenvazo.iheartradio.sleeptimer;

import ca.zenvazo.iheartradio.BaseFragment;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.SleepTimerController;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class SleepTimerFragment_ItchInjector extends ItchInjector<SleepTimerFragment> {
    public SleepTimerFragment_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(SleepTimerFragment object) {
        object.sleepTimerController = itchScope.get(SleepTimerController.class, ItchQualifierValues.empty());
        object.analyticsController = itchScope.get(AnalyticsController.class, ItchQualifierValues.empty());
        itchScope.getInjector(BaseFragment.class).inject(object);
    }
}
