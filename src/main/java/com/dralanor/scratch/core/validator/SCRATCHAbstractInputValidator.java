/*
 * Base validator that treats a string as valid exactly when the matcher supplied by the subclass
 * reports a match for it.
 */
package com.dralanor.scratch.core.validator;

public abstract class SCRATCHAbstractInputValidator implements SCRATCHInputValidator {
    protected SCRATCHPatternMatcher patternMatcher;

    public SCRATCHAbstractInputValidator(SCRATCHPatternMatcher patternMatcher) {
        this.patternMatcher = patternMatcher;
    }

    public boolean isValid(String string) {
        return this.patternMatcher.matches(string);
    }

}
