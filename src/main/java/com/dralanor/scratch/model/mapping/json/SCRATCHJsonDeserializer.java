package com.dralanor.scratch.model.mapping.json;

import com.dralanor.scratch.core.json.SCRATCHJsonNode;

/**
 * Reads one property of a JSON node into a value.
 */
public interface SCRATCHJsonDeserializer<T> {
    T deserialize(SCRATCHJsonNode jsonNode, String name);
}
