/*
 * Abstract weakly held reference whose instances come from a replaceable static factory.
 */
package com.dralanor.scratch.core.weak;

public abstract class SCRATCHWeakReference<T> {
    /**
     * The default factory throws on every call, so a working factory must be assigned before any
     * reference is created.
     */
    public static Factory factory = new NotImplementedFactory();

    public abstract T get();

    public interface Factory {
        <T> SCRATCHWeakReference<T> createNewWeakReference(T referent);
    }

    static class NotImplementedFactory implements Factory {
        @Override
        public <T> SCRATCHWeakReference<T> createNewWeakReference(final T referent) {
            throw new RuntimeException("Not implemented");
        }
    }
}
