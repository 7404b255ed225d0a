/*
 * A source of a value of type T, given on each get().
 */
package com.dralanor.gokillswitch.internal;

public interface Provider<T> {
    T get();
}
