/*
 * Checks arguments and throws IllegalArgumentException, with a default or given message, when a
 * check fails.
 */
package com.dralanor.scratch.core;

import java.util.Collection;

/**
 * Argument checks that throw IllegalArgumentException when they fail.
 */
public final class Validate {
    private Validate() {
    }

    public static void isTrue(boolean expression) {
        isTrue(expression, "The validated expression is false");
    }

    public static void isTrue(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Returns its argument, so a value can be checked and assigned in one expression.
     */
    public static <T> T notNull(T object) {
        return notNull(object, "The validated object is null");
    }

    public static <T> T notNull(T object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
        return object;
    }

    public static <T> T[] noNullElements(T[] array) {
        // A null array fails here first. Otherwise the first null element is reported by index, so
        // {"a", null} fails naming index 1.
        notNull(array);
        for (int i = 0; i < array.length; i++) {
            if (array[i] == null) {
                throw new IllegalArgumentException("The validated array contains null element at index: " + i);
            }
        }
        return array;
    }
}
