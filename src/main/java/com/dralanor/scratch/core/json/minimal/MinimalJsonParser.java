package com.dralanor.scratch.core.json.minimal;

import com.dralanor.scratch.core.json.SCRATCHJsonParser;
import com.dralanor.scratch.core.json.SCRATCHJsonRootNode;

/**
 * Parsing is handed to a new MinimalJsonRootNode built from the raw text on each call. The parser
 * keeps no state.
 */
public class MinimalJsonParser implements SCRATCHJsonParser {
    @Override
    public SCRATCHJsonRootNode parse(String json) {
        return new MinimalJsonRootNode(json);
    }
}
