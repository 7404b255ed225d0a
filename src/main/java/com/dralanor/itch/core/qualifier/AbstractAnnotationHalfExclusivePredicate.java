/*
 * Accepts a provider unless the provider carries the annotation fixed by the subclass and the
 * lookup does not; only presence is compared, never values or scope.
 */
package com.dralanor.itch.core.qualifier;

import com.dralanor.itch.core.ItchProviderHolder;
import com.dralanor.itch.core.ItchProviderPredicate;
import com.dralanor.itch.core.ItchScope;

import java.lang.annotation.Annotation;

public abstract class AbstractAnnotationHalfExclusivePredicate implements ItchProviderPredicate {
    private Class<? extends Annotation> annotationClass;

    public AbstractAnnotationHalfExclusivePredicate(Class<? extends Annotation> annotationClass) {
        this.annotationClass = annotationClass;
    }

    @Override
    public boolean test(ItchScope scope, ItchProviderHolder providerHolder, ItchQualifierValues qualifierValues) {
        // Provider without the annotation gives true for any lookup; provider with it gives true
        // only if the lookup has it too.
        return !providerHolder.getQualifierValues().containsQualifier(annotationClass) || qualifierValues.containsQualifier(annotationClass);
    }
}
