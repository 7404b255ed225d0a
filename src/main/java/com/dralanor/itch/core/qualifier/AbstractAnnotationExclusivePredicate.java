/*
 * Accepts a provider only when the lookup's qualifier values and the provider's agree on whether
 * the annotation fixed by the subclass is present: both carry it or neither does. The annotation's
 * values and the scope are not consulted.
 */
package com.dralanor.itch.core.qualifier;

import com.dralanor.itch.core.ItchProviderHolder;
import com.dralanor.itch.core.ItchProviderPredicate;
import com.dralanor.itch.core.ItchScope;

import java.lang.annotation.Annotation;

public abstract class AbstractAnnotationExclusivePredicate implements ItchProviderPredicate {
    private Class<? extends Annotation> annotationClass;

    public AbstractAnnotationExclusivePredicate(Class<? extends Annotation> annotationClass) {
        this.annotationClass = annotationClass;
    }

    @Override
    public boolean test(ItchScope scope, ItchProviderHolder providerHolder, ItchQualifierValues qualifierValues) {
        // For example, a lookup carrying the annotation rejects a provider without it, and vice
        // versa.
        return qualifierValues.containsQualifier(annotationClass) == providerHolder.getQualifierValues().containsQualifier(annotationClass);
    }
}
