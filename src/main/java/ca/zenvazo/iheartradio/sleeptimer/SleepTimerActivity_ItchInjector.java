/*
 * Injects SleepTimerActivity by passing it to the scope's BaseActivity injector. The activity
 * declares no injected fields of its own, so nothing else is set.
 */
package ca.zenvazo.iheartradio.sleeptimer;

import ca.zenvazo.iheartradio.BaseActivity;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;

public final class SleepTimerActivity_ItchInjector extends ItchInjector<SleepTimerActivity> {
    public SleepTimerActivity_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(SleepTimerActivity object) {
        itchScope.getInjector(BaseActivity.class).inject(object);
    }
}
