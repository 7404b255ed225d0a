/*
 * Supplies AndroidScratchWeakReference instances; installing it in SCRATCHWeakReference.factory
 * replaces the default factory that throws.
 */
package com.dralanor.scratch.core.weak;

public class AndroidScratchWeakReferenceFactory implements SCRATCHWeakReference.Factory {
    @Override
    public <T> SCRATCHWeakReference<T> createNewWeakReference(T objectReference) {
        return new AndroidScratchWeakReference<T>(objectReference);
    }
}
