/*
 * Pairs a registered provider with the qualifier values it was registered under. An
 * ItchProviderPredicate can then compare those values with a lookup's values before the provider
 * is used.
 */
package com.dralanor.itch.core;

import com.dralanor.itch.core.qualifier.ItchQualifierValues;

/**
 * A registered provider with the qualifier values it was registered under.
 */
public class ItchProviderHolder {
    private final ItchProvider itchProvider;
    private final ItchQualifierValues qualifierValues;

    public ItchProviderHolder(ItchProvider itchProvider, ItchQualifierValues qualifierValues) {
        this.itchProvider = itchProvider;
        this.qualifierValues = qualifierValues;
    }

    public ItchProvider getItchProvider() {
        return itchProvider;
    }

    public ItchQualifierValues getQualifierValues() {
        return qualifierValues;
    }
}
