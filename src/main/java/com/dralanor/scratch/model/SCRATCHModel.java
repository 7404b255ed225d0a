/*
 * Marks a model type and carries per-type options, each with a default, so a bare @SCRATCHModel is
 * valid.
 */
package com.dralanor.scratch.model;

import com.dralanor.scratch.model.mapping.SCRATCHMappingStrategy;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
@Documented
public @interface SCRATCHModel
{
    SCRATCHMappingStrategy mapper() default SCRATCHMappingStrategy.DEFAULT;
    boolean copyable() default true;
    /**
     * Defaults to SCRATCHModelNullClass because annotation elements cannot default to null.
     */
    Class interfaceClass() default SCRATCHModelNullClass.class;
    boolean generateDecorator() default false;
    boolean propertyInstances() default false;
}
