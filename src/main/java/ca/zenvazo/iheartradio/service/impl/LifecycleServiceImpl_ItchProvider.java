/*
 * Creates a new LifecycleServiceImpl on each get() call, with nothing taken from the scope.
 */
package ca.zenvazo.iheartradio.service.impl;

import com.dralanor.itch.core.provider.ItchNewInstanceProvider;

public final class LifecycleServiceImpl_ItchProvider extends ItchNewInstanceProvider<LifecycleServiceImpl> {

    @Override
    public LifecycleServiceImpl get() {

        return new LifecycleServiceImpl(
        );
    }

}
