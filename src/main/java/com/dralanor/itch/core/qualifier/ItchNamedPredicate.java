/*
 * Filters providers by ItchNamed only when both the lookup and the provider carry it; if either
 * lacks it, the provider is accepted.
 */
package com.dralanor.itch.core.qualifier;

import com.dralanor.itch.core.ItchProviderHolder;
import com.dralanor.itch.core.ItchProviderPredicate;
import com.dralanor.itch.core.ItchScope;

public class ItchNamedPredicate implements ItchProviderPredicate {
    @Override
    public boolean test(ItchScope scope, ItchProviderHolder providerHolder, ItchQualifierValues qualifierValues) {
        if (!qualifierValues.containsQualifier(ItchNamed.class) || !providerHolder.getQualifierValues().containsQualifier(ItchNamed.class)) {
            return true;
        } else {
            String lookupName = (String) qualifierValues.getValue(ItchNamed.class);
            String name = (String) providerHolder.getQualifierValues().getValue(ItchNamed.class);

            // When both carry the qualifier, a null value on either side rejects, unlike
            // ItchNamedExclusivePredicate where two nulls match.
            return lookupName != null && name != null && name.equals(lookupName);
        }
    }
}
