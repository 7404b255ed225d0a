package com.dralanor.itch.core.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Qualifies a binding by name; only lookups of that name reach it.
 */
@ItchQualifier(ItchNamedExclusivePredicate.class)
@Retention(RetentionPolicy.CLASS)
public @interface ItchNamedExclusive {
    String value();
}
