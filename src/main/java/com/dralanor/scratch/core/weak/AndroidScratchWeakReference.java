/*
 * Backs the weak reference abstraction with a java.lang.ref.WeakReference, so get returns null
 * once the referent has been collected.
 */
package com.dralanor.scratch.core.weak;

import java.lang.ref.WeakReference;

public class AndroidScratchWeakReference<T> extends SCRATCHWeakReference<T> {
    private WeakReference<T> weakReference;

    public AndroidScratchWeakReference(T referent) {
        this.weakReference = new WeakReference<T>(referent);
    }

    public T get() {
        return weakReference.get();
    }
}
