/*
 * Decodes the response bytes with the platform default charset and wraps the String in a
 * GoResponse; clazz is ignored.
 */
package com.dralanor.gohttp.transformer;

import com.dralanor.gohttp.GoResponse;
import com.dralanor.gohttp.executor.ExecutorResponse;

public class StringTransformer implements Transformer<String> {

    @Override
    public GoResponse<String> transform(ExecutorResponse data, Class clazz) {
        return new GoResponse<String>(new String(data.getData()));
    }

}
