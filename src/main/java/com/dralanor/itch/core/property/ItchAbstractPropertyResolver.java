/*
 * Expands a template by replacing each {key} with a value looked up first in a caller-supplied map
 * and then through the subclass's get method; the one-argument form passes an empty map. A
 * backslash makes the next character literal and is itself dropped.
 */
package com.dralanor.itch.core.property;

import java.util.Collections;
import java.util.Map;

public abstract class ItchAbstractPropertyResolver implements ItchPropertyResolver {

    @Override
    public String resolve(String template) {
        return resolve(template, Collections.<String, Object>emptyMap());
    }

    @Override
    public String resolve(String template, Map<String, Object> extraProperties) {
        StringBuilder result = new StringBuilder();
        boolean resolvingKey = false;
        boolean escaped = false;
        StringBuilder key = null;

        // For example, "a{x}b" with x=1 gives "a1b", and "\{x}" gives "{x}". A '{' inside a key
        // becomes part of the key, and text after a '{' with no closing '}' is discarded.
        for (char curChar : template.toCharArray()) {
            if (resolvingKey) {
                if (curChar == '}') {
                    String keyStr = key.toString();
                    // containsKey, not a null check, decides, so an extra entry mapped to null
                    // still overrides get; a null value is appended as the text "null".
                    Object value = extraProperties.containsKey(keyStr) ? extraProperties.get(keyStr) : get(keyStr);
                    result.append(value);
                    resolvingKey = false;
                } else {
                    key.append(curChar);
                }
            } else if (curChar == '{' && !escaped) {
                resolvingKey = true;
                key = new StringBuilder();
            } else if (curChar == '\\' && !escaped) {
                // A second backslash reaches the final branch, so "\\\\" yields one backslash.
                escaped = true;
            } else {
                result.append(curChar);
                escaped = false;
            }

        }
        return result.toString();
    }

}
