/*
 * Describes one HTTP request as path, method, headers, parameters and body. Static factories fix
 * the method and return a Builder that collects path variables, parameters, headers and a body.
 * build(scope) expands the path template through the scope's property resolver, passing the path
 * variables as extra properties, and hands the Builder's maps straight to the new instance.
 */
package com.dralanor.itch.http;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.scratch.core.http.SCRATCHHttpMethod;
import com.dralanor.scratch.core.http.SCRATCHHttpRequestBody;
import com.dralanor.scratch.core.http.SCRATCHHttpRequestParameter;

import java.util.LinkedHashMap;
import java.util.Map;

import org.stjs.javascript.annotation.JSOverloadName;

public class ItchRequestParameter implements SCRATCHHttpRequestParameter {
    private String requestPath;
    private SCRATCHHttpMethod httpMethod;
    private Map<String, String> headers;
    private Map<String, Object> parameters;
    private SCRATCHHttpRequestBody body;

    /**
     * Private, so only Builder.build creates instances; the maps are the Builder's own, not
     * copies, and the getters return those same maps.
     */
    private ItchRequestParameter(String requestPath, SCRATCHHttpMethod httpMethod, Map<String, String> headers, Map<String, Object> parameters, SCRATCHHttpRequestBody body) {
        this.requestPath = requestPath;
        this.httpMethod = httpMethod;
        this.headers = headers;
        this.parameters = parameters;
        this.body = body;
    }

    @Override
    public String getRequestPath() {
        return requestPath;
    }


    @Override
    public SCRATCHHttpMethod getHttpMethod() {
        return httpMethod;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public Map<String, Object> getParameters() {
        return parameters;
    }

    @Override
    public SCRATCHHttpRequestBody getRequestBody() {
        return body;
    }

    /**
     * Each factory fixes the HTTP method and keeps the path template unexpanded until build.
     */
    @ObjectiveCName("getWithPath:")
    public static Builder get(String pathTemplate) {
        return new Builder(SCRATCHHttpMethod.GET, pathTemplate);
    }

    @ObjectiveCName("postWithPath:")
    public static Builder post(String pathTemplate) {
        return new Builder(SCRATCHHttpMethod.POST, pathTemplate);
    }

    @ObjectiveCName("putWithPath:")
    public static Builder put(String pathTemplate) {
        return new Builder(SCRATCHHttpMethod.PUT, pathTemplate);
    }

    @ObjectiveCName("patchWithPath:")
    public static Builder patch(String pathTemplate) {
        return new Builder(SCRATCHHttpMethod.PATCH, pathTemplate);
    }

    /**
     * delete is a reserved word in JavaScript, so the JavaScript-side name is given explicitly.
     */
    @ObjectiveCName("deleteWithPath:")
    @JSOverloadName("deleteWithPath")
    public static Builder delete(String pathTemplate) {
        return new Builder(SCRATCHHttpMethod.DELETE, pathTemplate);
    }

    public static class Builder {
        /**
         * LinkedHashMap keeps insertion order; putting an existing name again replaces its value
         * but keeps its position.
         */
        private Map<String, Object> pathVariables = new LinkedHashMap<>();
        /**
         * Path variables are only used to expand the template in build and are never sent as
         * parameters.
         */
        private Map<String, Object> parameters = new LinkedHashMap<>();
        private Map<String, String> headers = new LinkedHashMap<>();
        private SCRATCHHttpMethod method;
        private String pathTemplate;
        private SCRATCHHttpRequestBody body;

        private Builder(SCRATCHHttpMethod method, String pathTemplate) {
            this.method = method;
            this.pathTemplate = pathTemplate;
        }

        @ObjectiveCName("pathVariableWithName:value:")
        public Builder pathVariable(String name, Object value) {
            pathVariables.put(name, value);
            return this;
        }

        /**
         * Null values are skipped, so absent optional parameters are left out; a null never
         * removes an earlier value, so params with a=null after param("a", 1) keeps a=1.
         */
        public Builder params(Map<String, Object> params) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    parameters.put(entry.getKey(), entry.getValue());
                }
            }
            return this;
        }

        @ObjectiveCName("paramWithName:value:")
        public Builder param(String name, Object value) {
            if (value != null) {
                parameters.put(name, value);
            }
            return this;
        }

        /**
         * Unlike parameters, headers with null values are kept.
         */
        public Builder headers(Map<String, String> headers) {
            this.headers.putAll(headers);
            return this;
        }

        @ObjectiveCName("headerWithName:value:")
        public Builder header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder body(SCRATCHHttpRequestBody body) {
            this.body = body;
            return this;
        }

        public ItchRequestParameter build(ItchScope scope) {
            // When the scope's resolver extends ItchAbstractPropertyResolver,
            // get("/users/{id}").pathVariable("id", 7) builds "/users/7", a placeholder without a
            // path variable falls back to the scope's properties, and values are inserted as their
            // text without URL encoding. Headers and parameters stay shared with this Builder, so
            // calls made on it after build show up in the built request.
            return new ItchRequestParameter(scope.getPropertyResolver().resolve(pathTemplate, pathVariables), method, headers, parameters, body);
        }
    }
}
