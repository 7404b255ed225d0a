/*
 * Meta-annotation that marks annotation types as qualifiers and names the predicate class deciding
 * whether a provider fits a lookup. CLASS retention keeps it in class files but not visible to
 * reflection at run time.
 */
package com.dralanor.itch.core.qualifier;

import com.dralanor.itch.core.ItchProviderHolder;
import com.dralanor.itch.core.ItchProviderPredicate;
import com.dralanor.itch.core.ItchScope;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface ItchQualifier {
    /**
     * The default NULL predicate accepts every provider, so a qualifier without an explicit
     * predicate imposes no restriction.
     */
    Class<? extends ItchProviderPredicate> value() default ItchQualifier.NULL.class;

    static final class NULL implements ItchProviderPredicate {
        @Override
        public boolean test(ItchScope scope, ItchProviderHolder providerHolder, ItchQualifierValues qualifierValues) {
            return true;
        }
    }
}
