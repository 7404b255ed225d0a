/*
 * Checks a GoRequest before use and, on the first failure, throws a RuntimeException prefixed with
 * "Error in GoRequest: ". URL, class and transformer must be set, and then the transformer's
 * declared generic type must equal the request class.
 */
package com.dralanor.gohttp.internal;

import com.dralanor.gohttp.GoRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GoRequestValidator {
    public static void validate(GoRequest goRequest) {
        // An empty URL string fails the same way as a null one.
        if (goRequest.getUrl() == null || goRequest.getUrl().isEmpty()) {
            throwException("URL parameter is mandatory");
        }

        if (goRequest.getClazz() == null) {
            throwException("Class parameter is mandatory");
        }

        if (goRequest.getTransformer() == null) {
            throwException("Transformer parameter is mandatory");
        }

        checkTransformerGeneric(goRequest);
    }

    /**
     * Example: a transformer class whose first directly implemented interface is parameterized
     * with User passes when getClazz returns User, but fails for Object, since the match is exact
     * equality. Interfaces inherited from a superclass are not returned here, so such transformers
     * skip the check.
     */
    @SuppressWarnings("rawtypes")
    private static void checkTransformerGeneric(GoRequest goRequest) {
        Type[] genericInterfaces = goRequest.getTransformer().getClass().getGenericInterfaces();
        // Only the first interface is examined; when it is absent or not parameterized the
        // check is skipped.
        if (genericInterfaces.length == 0 || !(genericInterfaces[0] instanceof ParameterizedType)) {
            return;
        }
        ParameterizedType parameterizedType = (ParameterizedType) genericInterfaces[0];

        Class actualClass;

        try {
            // The type argument is not always a plain Class; skip the check then
            actualClass = (Class) parameterizedType.getActualTypeArguments()[0];
        } catch (ClassCastException e) {
            return;
        }

        Class expectedClass = goRequest.getClazz();
        if (!actualClass.equals(expectedClass)) {
            throwException("Transformer generic value must be equals to the specified class");
        }
    }

    private static void throwException(String message) {
        throw new RuntimeException("Error in GoRequest: " + message);
    }
}
