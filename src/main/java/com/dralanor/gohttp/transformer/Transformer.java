package com.dralanor.gohttp.transformer;

import com.dralanor.gohttp.GoResponse;
import com.dralanor.gohttp.executor.ExecutorResponse;

/**
 * Turns a response body into a value.
 */
public interface Transformer<T> {
    GoResponse<T> transform(ExecutorResponse response, Class clazz);
}
