package com.dralanor.scratch.core.json;

import java.util.List;

/**
 * A parsed JSON document, read as an object, an array or a list of objects.
 */
public interface SCRATCHJsonRootNode {
    SCRATCHJsonNode getObject();

    SCRATCHJsonArray getArray();

    List<SCRATCHJsonNode> getList();

    void recycle();
}
