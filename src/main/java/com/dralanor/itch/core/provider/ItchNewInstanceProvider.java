package com.dralanor.itch.core.provider;

import com.dralanor.itch.core.ItchProvider;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.ItchScopeAwareProvider;

/**
 * Base of the generated providers: builds a new instance on every get() from the scope it is
 * registered in.
 */
public abstract class ItchNewInstanceProvider<T> implements ItchProvider<T>, ItchScopeAwareProvider {
    protected ItchScope scope;

    @Override
    public void setScope(ItchScope scope) {
        this.scope = scope;
    }
}
