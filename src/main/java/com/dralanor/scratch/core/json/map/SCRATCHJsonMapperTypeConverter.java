/*
 * Turns a mapper for one type into a mapper for another. The inherited root-node, string and list
 * entry points all reach doMapObject, which lets the wrapped delegate map the node and then hands
 * the result to a subclass conversion.
 */
package com.dralanor.scratch.core.json.map;

import com.dralanor.scratch.core.json.SCRATCHJsonNode;
import com.dralanor.scratch.core.json.SCRATCHJsonParser;

/**
 * This convertor wraps a SCRATCHJsonMapper<TOriginalType> and defer some of the transformations of the mapped result
 * from TOriginalType to TOutputType.
 */
public abstract class SCRATCHJsonMapperTypeConverter<TOriginalType, TOutputType> extends SCRATCHJsonMapperImpl<TOutputType> {
    private final SCRATCHJsonMapper<TOriginalType> delegate;

    public SCRATCHJsonMapperTypeConverter(SCRATCHJsonParser jsonParser, SCRATCHJsonMapper<TOriginalType> delegate) {
        super(jsonParser);
        this.delegate = delegate;
    }

    @Override
    protected TOutputType doMapObject(SCRATCHJsonNode jsonNode) {
        TOriginalType originalObject = delegate.mapObject(jsonNode);

        // A null result from the delegate goes to doConvertNullObject, so doConvertObject never
        // sees null. The default null result is then dropped by list mapping.
        return originalObject != null ? doConvertObject(originalObject) : doConvertNullObject();
    }

    protected abstract TOutputType doConvertObject(TOriginalType originalObject);

    protected TOutputType doConvertNullObject() {
        return null;
    }
}
