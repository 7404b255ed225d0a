package com.dralanor.itch.core.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Qualifies a binding by name; unnamed lookups still reach it.
 */
@ItchQualifier(ItchNamedPredicate.class)
@Retention(RetentionPolicy.CLASS)
public @interface ItchNamed {
    String value();
}
