package com.dralanor.itch.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an implementation to register for the given types, as one instance or a new one per lookup.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface ItchComponent {
    Class<?>[] value() default {};

    boolean singleton() default true;
}
