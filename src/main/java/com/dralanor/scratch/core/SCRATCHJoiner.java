/*
 * Made with on(separator) and set up with chained calls, a joiner turns texts or map entries into
 * one string.
 */
package com.dralanor.scratch.core;

import java.util.Arrays;
import java.util.Map;

/**
 * Joins texts, or the entries of a map, with a separator.
 */
public class SCRATCHJoiner {
    private final String separator;
    private boolean skipBlanks;
    private String keyValueSeparator;

    private SCRATCHJoiner(String separator) {
        this.separator = separator;
    }

    public static SCRATCHJoiner on(String separator) {
        return new SCRATCHJoiner(separator);
    }

    public SCRATCHJoiner skipBlanks() {
        skipBlanks = true;
        return this;
    }

    public SCRATCHJoiner withKeyValueSeparator(String keyValueSeparator) {
        this.keyValueSeparator = keyValueSeparator;
        return this;
    }

    public String join(Object... parts) {
        return join(Arrays.asList(parts));
    }

    public String join(Iterable<?> parts) {
        StringBuilder result = new StringBuilder();
        for (Object part : parts) {
            // With skipBlanks, null and whitespace-only parts are dropped: on(",
            // ").skipBlanks().join("a", " ", null, "b") gives "a, b". Without it, a null part is
            // written as "null".
            if (skipBlanks && (part == null || part.toString().trim().isEmpty())) {
                continue;
            }
            // The separator goes in only once something has been written, so on(",").join("", "b")
            // gives "b".
            if (result.length() > 0) {
                result.append(separator);
            }
            result.append(part);
        }
        return result.toString();
    }

    public String join(Map<?, ?> map) {
        StringBuilder result = new StringBuilder();
        // Entries come in the map's iteration order, and skipBlanks has no effect here.
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (result.length() > 0) {
                result.append(separator);
            }
            result.append(entry.getKey()).append(keyValueSeparator).append(entry.getValue());
        }
        return result.toString();
    }
}
