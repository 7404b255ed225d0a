package com.dralanor.scratch.model;

/**
 * Describes one property of a model: its name, accessor names and type.
 */
public class SCRATCHModelProperty<T> {
    private final String name;
    private final String getterName;
    private final String setterName;
    private final Class<?> type;

    public SCRATCHModelProperty(String name, String getterName, String setterName, Class<?> type) {
        this.name = name;
        this.getterName = getterName;
        this.setterName = setterName;
        this.type = type;
    }
}
