/*
 * Annotation for types or methods that chooses how null values are written on serialization and
 * read on deserialization.
 */
package com.dralanor.scratch.model.mapping;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({
        ElementType.TYPE,
        ElementType.METHOD
})
public @interface SCRATCHNullStrategy {
    enum SerializationStrategy {
        NULL,
        OMIT,
        DEFAULT,
    }

    enum DeserializationStrategy {
        NULL,
        EMPTY,
        DEFAULT,
    }

    SerializationStrategy serialization() default SerializationStrategy.DEFAULT;
    DeserializationStrategy deserialization() default DeserializationStrategy.DEFAULT;
}
