/*
 * Names how a model is mapped, DEFAULT or NONE, with no data or behaviour of its own.
 */
package com.dralanor.scratch.model.mapping;

public enum SCRATCHMappingStrategy {
    DEFAULT, NONE
}
