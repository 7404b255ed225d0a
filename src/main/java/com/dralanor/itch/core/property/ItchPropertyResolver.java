package com.dralanor.itch.core.property;

import java.util.Map;

/**
 * Gives named values and replaces "{name}" placeholders in a text with them.
 */
public interface ItchPropertyResolver {
    String resolve(String template);

    String resolve(String template, Map<String, Object> extraProperties);

    boolean contains(String key);

    Object get(String key);
}
