/*
 * Marks a parameter with a path variable name; SOURCE retention means only source-level tools such
 * as annotation processors can read it.
 */
package com.dralanor.itch.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER})
@Documented
public @interface ItchPathVariable {
    String value();
}
