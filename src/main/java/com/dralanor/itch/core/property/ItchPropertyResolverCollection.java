/*
 * Chains resolvers: contains and get scan them in the collection's iteration order, and the first
 * one that reports the key supplies the value.
 */
package com.dralanor.itch.core.property;

import java.util.Collection;

public class ItchPropertyResolverCollection extends ItchAbstractPropertyResolver {
    private Collection<ItchPropertyResolver> propertyResolvers;

    /**
     * The collection is stored by reference, so adding or removing resolvers afterwards changes
     * lookups.
     */
    public ItchPropertyResolverCollection(Collection<ItchPropertyResolver> propertyResolvers) {
        this.propertyResolvers = propertyResolvers;
    }

    @Override
    public boolean contains(String key) {
        for (ItchPropertyResolver propertyResolver : propertyResolvers) {
            if (propertyResolver.contains(key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object get(String key) {
        // Checking contains before get lets an earlier resolver that maps the key to null win over
        // later ones; null also means no resolver has the key.
        for (ItchPropertyResolver propertyResolver : propertyResolvers) {
            if (propertyResolver.contains(key)) {
                return propertyResolver.get(key);
            }
        }
        return null;
    }
}
