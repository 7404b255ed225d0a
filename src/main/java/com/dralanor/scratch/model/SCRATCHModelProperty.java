package com.dralanor.scratch.model;

/**
 * Describes one property of a model: its name, accessor names and type.
 */
public class SCRATCHModelProperty<T> {
    private final String name;
    private final String getterName;
    private final String setterName;
    private final Class<T> type;

    public SCRATCHModelProperty(String name, String getterName, String setterName, Class<T> type) {
        this.name = name;
        this.getterName = getterName;
        this.setterName = setterName;
        this.type = type;
    }

    public String name() {
        return name;
    }

    public String getterName() {
        return getterName;
    }

    public String setterName() {
        return setterName;
    }

    public Class<T> type() {
        return type;
    }
}
