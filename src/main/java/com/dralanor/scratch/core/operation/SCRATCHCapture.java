package com.dralanor.scratch.core.operation;

/**
 * Holds a value set from inside a callback.
 */
public class SCRATCHCapture<T> {
    private volatile T value;

    public SCRATCHCapture() {
    }

    public SCRATCHCapture(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
