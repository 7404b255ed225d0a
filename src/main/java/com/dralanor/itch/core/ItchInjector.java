package com.dralanor.itch.core;

/**
 * Fills the injected fields of one class from a scope.
 */
public abstract class ItchInjector<T> {
    protected ItchScope itchScope;

    public ItchInjector(ItchScope itchScope) {
        this.itchScope = itchScope;
    }

    public abstract void inject(T object);
}
