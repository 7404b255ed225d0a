/*
 * Builds a SCRATCHError from a JSON object's "code" and "message" fields. It is reached through
 * the inherited mapObject entry points, which never pass it a null node.
 */
package com.dralanor.scratch.core.json.map;

import com.dralanor.scratch.core.json.SCRATCHJsonNode;
import com.dralanor.scratch.core.json.SCRATCHJsonParser;
import com.dralanor.scratch.core.operation.SCRATCHError;

public class SCRATCHErrorJsonMapper extends SCRATCHJsonMapperImpl<SCRATCHError> {
    public SCRATCHErrorJsonMapper(SCRATCHJsonParser jsonParser) {
        super(jsonParser);
    }

    @Override
    protected SCRATCHError doMapObject(SCRATCHJsonNode node) {
        // When the node is a MinimalJsonNode, a missing or non-numeric code reads as 0.
        int code = node.getInt("code");
        String message = node.getString("message");

        return new SCRATCHError(code, message);
    }
}
