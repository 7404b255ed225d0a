/*
 * Null-safe equality: two nulls are equal and one null is not; otherwise it defers to
 * object1.equals(object2).
 */
package com.dralanor.scratch.core;

public class SCRATCHObjectUtils {

    public static boolean nullSafeObjectEquals(Object object1, Object object2) {
        if (object1 == object2) {
            return true;
        } else if (object1 == null) {
            return false;
        } else {
            return object1.equals(object2);
        }
    }
}
