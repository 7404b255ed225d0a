/*
 * Keeps up to a fixed number of spare instances for reuse. They are handed out last in, first out,
 * under the pool's lock.
 */
package com.dralanor.scratch.core;

/**
 * Object pools for reusing instances.
 */
public final class SCRATCHPools {
    private SCRATCHPools() {
    }

    public static class SynchronizedPool<T> {
        private final Object[] pool;
        private int size;

        public SynchronizedPool(int maxSize) {
            pool = new Object[maxSize];
        }

        @SuppressWarnings("unchecked")
        public synchronized T acquire() {
            // An empty pool returns null; it never creates an instance.
            if (size == 0) {
                return null;
            }
            size--;
            T instance = (T) pool[size];
            pool[size] = null;
            return instance;
        }

        public synchronized boolean release(T instance) {
            // An instance already pooled is refused, compared by identity. A full pool also
            // refuses it; both cases return false.
            for (int i = 0; i < size; i++) {
                if (pool[i] == instance) {
                    return false;
                }
            }
            if (size < pool.length) {
                pool[size++] = instance;
                return true;
            }
            return false;
        }
    }
}
