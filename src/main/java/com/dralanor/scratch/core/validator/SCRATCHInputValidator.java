/*
 * Reports whether a given string is valid input.
 */
package com.dralanor.scratch.core.validator;

public interface SCRATCHInputValidator {
    boolean isValid(String string);
}
