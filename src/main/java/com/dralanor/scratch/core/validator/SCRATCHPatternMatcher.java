/*
 * Tests strings against a pattern. The Factory builds a matcher from a pattern string.
 */
package com.dralanor.scratch.core.validator;

public interface SCRATCHPatternMatcher {
    boolean matches(String string);

    boolean matchesAtStart(String string);

    interface Factory {
        SCRATCHPatternMatcher createPatternMatcher(String pattern);
    }
}
