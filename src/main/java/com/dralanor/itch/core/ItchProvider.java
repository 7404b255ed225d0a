package com.dralanor.itch.core;

/**
 * Supplies instances of one type to a scope.
 */
public interface ItchProvider<T> {
    T get();
}
