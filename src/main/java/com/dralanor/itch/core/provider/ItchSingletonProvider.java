package com.dralanor.itch.core.provider;

import com.dralanor.itch.core.ItchProvider;

/**
 * Always gives the same instance: the one it was built with, or the first one its provider gives.
 */
public class ItchSingletonProvider<T> implements ItchProvider<T> {
    private ItchProvider<? extends T> provider;
    private T instance;

    public ItchSingletonProvider(T instance) {
        this.instance = instance;
    }

    public ItchSingletonProvider(ItchProvider<? extends T> provider) {
        this.provider = provider;
    }

    @Override
    public synchronized T get() {
        if (provider != null) {
            instance = provider.get();
            provider = null;
        }
        return instance;
    }
}
