/*
 * Wraps the response's input stream, unread, in a GoResponse and does not use the requested class
 * argument.
 */
package com.dralanor.gohttp.transformer;

import com.dralanor.gohttp.GoResponse;
import com.dralanor.gohttp.executor.ExecutorResponse;

import java.io.InputStream;

public class InputStreamTransformer implements Transformer<InputStream> {

    @Override
    public GoResponse<InputStream> transform(ExecutorResponse response, Class clazz) {
        return new GoResponse<InputStream>(response.getInputStream());
    }

}
