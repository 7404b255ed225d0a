package com.dralanor.scratch.core.entity;

/**
 * A value known by a text key, such as an enum read from JSON.
 */
public interface SCRATCHKeyType {
    String getKey();
}
