package com.dralanor.scratch.model;

/**
 * The "no interface" default of SCRATCHModel.interfaceClass.
 */
public final class SCRATCHModelNullClass {
    private SCRATCHModelNullClass() {
    }
}
