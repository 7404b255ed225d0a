/*
 * Holds the pointer and parameter of a JSON:API error source exactly as they were given at
 * construction; both fields are final.
 */
package com.dralanor.scratch.core.jsonapi;

public class SCRATCHJSONApiErrorSourceImpl implements SCRATCHJSONApiErrorSource {
    private final String pointer;
    private final String parameter;

    public SCRATCHJSONApiErrorSourceImpl(String pointer, String parameter) {
        this.pointer = pointer;
        this.parameter = parameter;
    }

    @Override
    public String pointer() {
        return pointer;
    }

    @Override
    public String parameter() {
        return parameter;
    }
}
