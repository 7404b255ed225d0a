/*
 * Plain mutable implementation of Translations, with a builder and equality based on the map.
 */
package com.dralanor.circumflex.model;

import com.dralanor.scratch.model.mapping.SCRATCHDeserializer;

import java.util.Map;

public class TranslationsImpl implements Translations {

    public static class Builder {
        /**
         * The builder fills a single instance, and build returns that same object each time, so
         * calling map after build also changes what was already built.
         */
        private TranslationsImpl instance = new TranslationsImpl();

        public Builder map(Map<String, Map<String, String>> map) {
            instance.setMap(map);
            return this;
        }

        public TranslationsImpl build() {
            return this.instance;
        }
    }

    private Map<String, Map<String, String>> map;

    @Override
    @SCRATCHDeserializer(TranslationsDeserializer.class)
    public Map<String, Map<String, String>> map() {
        return this.map;
    }

    /**
     * Stores the given map by reference, so later changes to it show through map().
     */
    public void setMap(Map<String, Map<String, String>> map) {
        this.map = map;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        // The exact-class check means a subclass instance never equals a TranslationsImpl, even
        // with the same map.
        if (o == null || getClass() != o.getClass()) { return false; }

        Translations that = (Translations) o;

        if (map() != null ? !map().equals(that.map()) : that.map() != null) { return false; }

        return true;
    }

    @Override
    public int hashCode() {
        int result = (map() != null ? map().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Translations{"
                + "map=" + map
                + '}';
    }
}
