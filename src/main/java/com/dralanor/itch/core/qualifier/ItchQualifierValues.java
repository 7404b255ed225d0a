/*
 * Immutable mapping from qualifier annotation types to key/value maps, read by the predicates
 * through containsQualifier and getValue. A Builder gathers values for one current qualifier at a
 * time and commits them into its map whenever qualifer or build is called. Lookups without a key
 * use "value", the element name Java assigns to a single-element annotation's shorthand form.
 */
package com.dralanor.itch.core.qualifier;

import com.google.j2objc.annotations.ObjectiveCName;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ItchQualifierValues {

    /**
     * Key used by value(Object) and getValue(Class), so both sides must agree on it.
     */
    public static final String DEFAULT_KEY = "value";

    private Map<Class<? extends Annotation>, Map<String, Object>> qualifierValueMap;

    /**
     * Private, so instances come only from empty() or Builder.build, both wrapping the map as
     * unmodifiable.
     */
    private ItchQualifierValues(Map<Class<? extends Annotation>, Map<String, Object>> qualifierValueMap) {
        this.qualifierValueMap = qualifierValueMap;
    }

    @ObjectiveCName("containsQualifier:")
    public boolean containsQualifier(Class<? extends Annotation> qualifier) {
        return qualifierValueMap.containsKey(qualifier);
    }

    @ObjectiveCName("getValueForQualifier:")
    public Object getValue(Class<? extends Annotation> qualifier) {
        return getValue(qualifier, DEFAULT_KEY);
    }

    @ObjectiveCName("getValueForQualifier:key:")
    public Object getValue(Class<? extends Annotation> qualifier, String key) {
        // Null is returned when the qualifier is absent, when the key is absent, and when the key
        // maps to null; containsQualifier tells the first case apart.
        if (!containsQualifier(qualifier)) {
            return null;
        }
        return qualifierValueMap.get(qualifier).get(key);
    }

    @ObjectiveCName("empty")
    public static ItchQualifierValues empty() {
        return new ItchQualifierValues(Collections.unmodifiableMap(Collections.<Class<? extends Annotation>, Map<String, Object>>emptyMap()));
    }

    @ObjectiveCName("qualifier:")
    public static ItchQualifierValues.Builder qualifier(Class<? extends Annotation> qualifier) {
        return new Builder(qualifier);
    }

    public static class Builder {
        /**
         * Qualifiers already committed; the current qualifier joins only in addCurrent.
         */
        private Map<Class<? extends Annotation>, Map<String, Object>> qualifierValueMap = new HashMap<>();
        private Class<? extends Annotation> currentQualifier;
        private Map<String, Object> currentValues = new HashMap<>();

        private Builder(Class<? extends Annotation> qualifier) {
            currentQualifier = qualifier;
        }

        @ObjectiveCName("value:")
        public Builder value(Object value) {
            return value(DEFAULT_KEY, value);
        }

        @ObjectiveCName("valueForKey:value:")
        public Builder value(String key, Object value) {
            currentValues.put(key, value);
            return this;
        }

        @ObjectiveCName("qualifier:")
        public Builder qualifer(Class<? extends Annotation> qualifier) {
            addCurrent();

            currentQualifier = qualifier;
            currentValues = new HashMap<>();
            return this;
        }

        private void addCurrent() {
            // Wraps the live map rather than copying it; qualifer then installs a new map, so
            // committed values are not shared with the next qualifier.
            qualifierValueMap.put(currentQualifier, Collections.unmodifiableMap(currentValues));
        }

        @ObjectiveCName("build")
        public ItchQualifierValues build() {
            // Commits the current qualifier even with no values, so it still counts for
            // containsQualifier.
            addCurrent();
            return new ItchQualifierValues(Collections.unmodifiableMap(qualifierValueMap));
        }
    }
}
