/*
 * Reads the response bytes as a String in the platform default charset, parses that JSON into the
 * requested class with a new Gson, and wraps the value in a GoResponse.
 */
package com.dralanor.gohttp.transformer;

import com.google.gson.Gson;
import com.dralanor.gohttp.GoResponse;
import com.dralanor.gohttp.executor.ExecutorResponse;

public class GsonTransformer<T> implements Transformer<T> {

    @SuppressWarnings("unchecked")
    @Override
    public GoResponse<T> transform(ExecutorResponse data, Class clazz) {
        Gson gson = new Gson();
        T value = (T) gson.fromJson(new String(data.getData()), clazz);

        return new GoResponse<T>(value);
    }

}
