/*
 * Stand-in for st-js's JSOverloadName annotation, which no served st-js version has: the name a
 * Java overload takes when translated to JavaScript. It has no effect on the JVM.
 */
package org.stjs.javascript.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface JSOverloadName {
    String value();
}
