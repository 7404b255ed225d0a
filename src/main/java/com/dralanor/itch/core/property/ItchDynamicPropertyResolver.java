/*
 * Keeps properties in a concurrent map seeded from the constructor and updated through put;
 * contains and get read it for the inherited template expansion.
 */
package com.dralanor.itch.core.property;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class ItchDynamicPropertyResolver extends ItchAbstractPropertyResolver {
    private ConcurrentMap<String, Object> dynamicProperties = new ConcurrentHashMap<>();

    /**
     * Entries are copied in, so later changes to the passed map are not seen, and
     * ConcurrentHashMap throws NullPointerException on a null key or value.
     */
    public ItchDynamicPropertyResolver(Map<String, Object> constantProperties) {
        dynamicProperties.putAll(constantProperties);
    }

    public void put(String key, Object value) {
        dynamicProperties.put(key, value);
    }

    @Override
    public boolean contains(String key) {
        return dynamicProperties.containsKey(key);
    }

    @Override
    public Object get(String key) {
        return dynamicProperties.get(key);
    }
}
