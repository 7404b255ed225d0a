/*
 * Matches a provider only when its ItchNamedExclusive value equals the lookup's, where a missing
 * qualifier or value counts as null.
 */
package com.dralanor.itch.core.qualifier;

import com.dralanor.itch.core.ItchProviderHolder;
import com.dralanor.itch.core.ItchProviderPredicate;
import com.dralanor.itch.core.ItchScope;

public class ItchNamedExclusivePredicate implements ItchProviderPredicate {
    @Override
    public boolean test(ItchScope scope, ItchProviderHolder providerHolder, ItchQualifierValues qualifierValues) {
        String lookupName = (String) qualifierValues.getValue(ItchNamedExclusive.class);
        String name = (String) providerHolder.getQualifierValues().getValue(ItchNamedExclusive.class);

        // == covers both sides null, so two unnamed sides match, while equals covers distinct
        // equal strings; a non-String value makes the casts above throw ClassCastException.
        return lookupName == name || (lookupName != null && name != null && name.equals(lookupName));
    }
}
