/*
 * Produces objects of type T, either singly or as lists, from a single node, from the named child
 * of a parent node, or from a whole parsed document.
 */
package com.dralanor.scratch.core.json.map;

import com.dralanor.scratch.core.json.SCRATCHJsonNode;
import com.dralanor.scratch.core.json.SCRATCHJsonRootNode;

import java.util.List;

/**
 * Maps JSON to objects of one type.
 */
public interface SCRATCHJsonMapper<T> {
    T mapObject(SCRATCHJsonNode jsonNode);

    T mapObject(SCRATCHJsonNode parentNode, String nodeName);

    T mapObject(SCRATCHJsonRootNode jsonRootNode);

    List<T> mapObjectList(SCRATCHJsonRootNode jsonRootNode);

    List<T> mapObjectList(SCRATCHJsonNode parentNode, String nodeName);

    List<T> mapObjectList(List<SCRATCHJsonNode> jsonNodeList);
}
