/*
 * Answers property lookups from a map, given to the constructor or filled through the Builder.
 */
package com.dralanor.itch.core.property;

import java.util.HashMap;
import java.util.Map;

/**
 * Resolves placeholders from a fixed map.
 */
public class ItchSimplePropertyResolver extends ItchAbstractPropertyResolver {
    private final Map<String, Object> properties;

    public ItchSimplePropertyResolver(Map<String, Object> properties) {
        this.properties = properties;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean contains(String key) {
        return properties.containsKey(key);
    }

    @Override
    public Object get(String key) {
        return properties.get(key);
    }

    public static class Builder {
        private final Map<String, Object> properties = new HashMap<>();

        /**
         * A later add with the same key replaces the earlier value.
         */
        public Builder add(String key, Object value) {
            properties.put(key, value);
            return this;
        }

        /**
         * The resolver keeps the builder's own map, so adds made after build still show up in it.
         */
        public ItchSimplePropertyResolver build() {
            return new ItchSimplePropertyResolver(properties);
        }
    }
}
