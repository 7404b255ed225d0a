package com.dralanor.scratch.core.http.go;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GoHttpParametersHelper {


    /**
     * Convert the incoming parameters map to a Map<String,String> format compatible with GoRequest
     * <p/>
     * Collection values are put under the key suffixed with "[]", their values joined by "&", that key and "=".
     * Other values are converted with toString().
     */
    public static Map<String, String> toStringMap(Map<String, Object> parameters) {
        // Presized to the parameter count; a null map throws here.
        Map<String, String> goParameters = new HashMap<String, String>(parameters.size());

        for (String key : parameters.keySet()) {
            Object value = parameters.get(key);
            if (value instanceof Collection<?>) {
                String newKey = key + "[]";
                String newValue = "";
                Iterator<?> cValueIterator = ((Collection<?>) value).iterator();
                while (cValueIterator.hasNext()) {
                    // Elements are cast, so each must be a String. For example, key "id" with
                    // ["1","2"] gives id[] = "1&id[]=2".
                    newValue += (String) cValueIterator.next();
                    if (cValueIterator.hasNext()) {
                        newValue += "&" + newKey + "=";
                    }
                }
                goParameters.put(newKey, newValue);
            } else {
                // Non-collection values must be non-null, since toString is called on them.
                goParameters.put(key, parameters.get(key).toString());
            }
        }

        return goParameters;
    }
}
