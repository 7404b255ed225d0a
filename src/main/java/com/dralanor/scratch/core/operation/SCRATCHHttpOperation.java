/*
 * Runs one HTTP request whose path, method, query parameters, extra headers and body all come from
 * a single request-parameter object, and turns the raw response into a typed result through a
 * replaceable response mapper. The overridden hooks supply the abstract HTTP base class with that
 * request data. getHeaders merges the header provider's asynchronous headers with the per-request
 * ones before handing them on through the callback. A staged builder makes callers set the
 * required values in a fixed order (base URL, network queue, operation queue, dispatch queue,
 * request factory, header provider, request parameter, response mapper) and only then offers the
 * optional settings and build.
 */
package com.dralanor.scratch.core.operation;

import com.dralanor.scratch.core.credential.SCRATCHHttpHeaderProvider;
import com.dralanor.scratch.core.http.SCRATCHAbstractHttpOperation;
import com.dralanor.scratch.core.http.SCRATCHHttpJsonResponseMapper;
import com.dralanor.scratch.core.http.SCRATCHHttpMethod;
import com.dralanor.scratch.core.http.SCRATCHHttpRequestBody;
import com.dralanor.scratch.core.http.SCRATCHHttpRequestFactory;
import com.dralanor.scratch.core.http.SCRATCHHttpRequestParameter;
import com.dralanor.scratch.core.http.SCRATCHHttpResponse;
import com.dralanor.scratch.core.http.SCRATCHHttpResponseMapper;
import com.dralanor.scratch.core.http.errormapping.SCRATCHHttpErrorMappingStrategy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * T is the type the response mapper produces and that a successful result carries as its success
 * value.
 */
public class SCRATCHHttpOperation<T> extends SCRATCHAbstractHttpOperation<T> {

    /**
     * The default connection timeout.
     */
    public static final int DEFAULT_CONNECTION_TIMEOUT = 30;

    /**
     * Default cache policy for every SCRATCH Http Operation.
     */
    public static final CachePolicy DEFAULT_CACHE_POLICY = CachePolicy.USE_PROTOCOL_CACHE_POLICY;

    /**
     * The HTTP parameters.
     */
    private final SCRATCHHttpRequestParameter httpRequestParameter;

    /**
     * The HTTP response mapper.
     */
    private SCRATCHHttpResponseMapper<T> httpResponseMapper;

    /**
     * Constructs a new HTTP operation.
     */
    public SCRATCHHttpOperation(String host, SCRATCHNetworkQueue networkQueue, SCRATCHOperationQueue operationQueue, SCRATCHDispatchQueue dispatchQueue, SCRATCHHttpRequestFactory httpRequestFactory, SCRATCHHttpHeaderProvider headerProvider, SCRATCHHttpRequestParameter httpRequestParameter, SCRATCHHttpResponseMapper<T> httpResponseMapper, SCRATCHHttpErrorMappingStrategy mappingStrategy, int httpTimeoutInSeconds, CachePolicy cachePolicy) {
        // The timeout and cache policy go to the base class, while the request parameter and
        // mapper stay here for the hooks below.
        super(host, networkQueue, operationQueue, dispatchQueue, httpRequestFactory, headerProvider, httpTimeoutInSeconds, cachePolicy);
        this.httpRequestParameter = httpRequestParameter;
        this.httpResponseMapper = httpResponseMapper;

        // A null strategy skips the setter, leaving whatever error mapping the base class already
        // holds.
        if (mappingStrategy != null) {
            setErrorMappingStrategy(mappingStrategy);
        }
    }

    @Override
    protected String getRequestPath() {
        return httpRequestParameter.getRequestPath();
    }

    @Override
    protected SCRATCHHttpMethod getMethod() {
        // Converts between the two method enums by constant name; valueOf throws
        // IllegalArgumentException if SCRATCHHttpMethod has no constant with that name.
        return SCRATCHHttpMethod.valueOf(httpRequestParameter.getHttpMethod().name());
    }

    @Override
    protected void getHeaders(String host, final HeaderReceivedCallback callback) {
        headerProvider.fetchHeaders(host, new SCRATCHHttpHeaderProvider.HeadersReadyCallback() {
            @Override
            public void onHeadersReceived(Map<String, String> headers) {
                // Provider headers go in first and request headers second, so on a duplicate key
                // the request wins: provider {Accept: a} plus request {Accept: b} gives {Accept:
                // b}.
                Map<String, String> allHeaders = new HashMap<String, String>();
                allHeaders.putAll(headers);
                allHeaders.putAll(httpRequestParameter.getHeaders());
                callback.onReceivedHeaders(allHeaders);
            }

            @Override
            public void onFetchHeadersError(List<SCRATCHOperationError> errors) {
                // On a provider failure the errors pass through unchanged and no merged headers
                // are produced.
                callback.onFetchHeadersError(errors);
            }
        });
    }

    @Override
    protected Map<String, Object> getParameters() {
        return httpRequestParameter.getParameters();
    }

    @Override
    protected SCRATCHOperationResult<T> convertHttpResponseToOperationResult(SCRATCHHttpResponse httpResponse) {
        // With no mapper set, the result is still a success carrying a null value; the value
        // constructor marks it as executed.
        return new SCRATCHOperationResultResponse<T>(httpResponseMapper != null ? httpResponseMapper.mapObject(httpResponse) : null);
    }

    @Override
    protected SCRATCHHttpRequestBody getRequestBody() {
        return httpRequestParameter.getRequestBody();
    }

    @Override
    protected SCRATCHOperationResult<T> createEmptyOperationResult() {
        // Carries no value or errors and is not marked as executed or initialized.
        return new SCRATCHOperationResultResponse<T>();
    }

    /**
     * Sets the {@link SCRATCHHttpResponseMapper}.
     */
    public void setHttpResponseMapper(SCRATCHHttpResponseMapper<T> httpResponseMapper) {
        this.httpResponseMapper = httpResponseMapper;
    }

    /**
     * Adapter converting {@link SCRATCHHttpJsonResponseMapper} to {@link SCRATCHHttpResponseMapper}.
     */
    public static class HttpJsonResponseMapperAdapter<T> implements SCRATCHHttpResponseMapper<T> {

        private SCRATCHHttpJsonResponseMapper<T> httpJsonResponseMapper;

        public HttpJsonResponseMapperAdapter(SCRATCHHttpJsonResponseMapper<T> httpJsonResponseMapper) {
            this.httpJsonResponseMapper = httpJsonResponseMapper;
        }

        @Override
        public T mapObject(SCRATCHHttpResponse httpResponse) {
            // Reads the JSON body from the response and hands only that to the JSON mapper, so a
            // JSON-only mapper can fill the general mapper slot.
            return httpJsonResponseMapper.mapObject(httpResponse.getJsonBody());
        }
    }


    /**
     * Entry to the staged chain, e.g.
     * builder().baseUrl(u).networkQueue(n).operationQueue(o).dispatchQueue(d).httpRequestFactory(f).httpHeaderProvider(h).httpRequestParameter(p).httpResponseMapper(m).build().
     */
    public static <T> Builder<T> builder() {
        return new Builder<T>();
    }

    /**
     * Builder for {@code SCRATCHHttpOperation}
     */
    public static class Builder<T> {
        /**
         * All stages share this one Builder and write these fields directly, so the values
         * accumulate here until doBuild reads them.
         */
        protected String baseUrl;
        protected SCRATCHNetworkQueue networkQueue;
        protected SCRATCHOperationQueue operationQueue;
        protected SCRATCHDispatchQueue dispatchQueue;
        protected SCRATCHHttpRequestFactory httpRequestFactory;
        protected SCRATCHHttpHeaderProvider httpHeaderProvider;
        protected SCRATCHHttpRequestParameter httpRequestParameter;
        protected SCRATCHHttpResponseMapper<T> httpResponseMapper;
        protected SCRATCHHttpErrorMappingStrategy errorMappingStrategy;
        /**
         * Stays at 30 seconds unless optionalHttpTimeoutInSeconds is called.
         */
        protected int httpTimeoutInSeconds = DEFAULT_CONNECTION_TIMEOUT;
        protected CachePolicy cachePolicy = DEFAULT_CACHE_POLICY;

        /**
         * Each stage method stores its value and returns the next stage wrapping the same builder,
         * so a step cannot be skipped or reordered at compile time.
         */
        public Setter_NetworkQueue<T> baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return new Setter_NetworkQueue<T>(this);
        }

        /**
         * Setter_OptionalValue.build calls this once the chain reaches the final stage.
         */
        protected SCRATCHHttpOperation<T> doBuild() {
            return new SCRATCHHttpOperation<T>(baseUrl, networkQueue, operationQueue, dispatchQueue, httpRequestFactory, httpHeaderProvider, httpRequestParameter, httpResponseMapper, errorMappingStrategy, httpTimeoutInSeconds, cachePolicy);
        }

        /**
         * Final stage: its setters return this, so the optional values can be set in any order or
         * repeated, and the last call wins.
         */
        public static class Setter_OptionalValue<T> {
            private Builder<T> builder;

            public Setter_OptionalValue(Builder<T> builder) {
                this.builder = builder;
            }

            public Setter_OptionalValue<T> optionalErrorMappingStrategy(SCRATCHHttpErrorMappingStrategy errorMappingStrategy) {
                builder.errorMappingStrategy = errorMappingStrategy;
                return this;
            }

            public Setter_OptionalValue<T> optionalHttpTimeoutInSeconds(int httpTimeoutInSeconds) {
                builder.httpTimeoutInSeconds = httpTimeoutInSeconds;
                return this;
            }

            public Setter_OptionalValue<T> httpCachePolicy(CachePolicy cachePolicy) {
                builder.cachePolicy = cachePolicy;
                return this;
            }

            /**
             * Each call creates a new operation from the builder's current values, so calling
             * build twice yields two separate operations.
             */
            public SCRATCHHttpOperation<T> build() {
                return builder.doBuild();
            }
        }

        public static class Setter_ResponseMapper<T> {
            private Builder<T> builder;

            public Setter_ResponseMapper(Builder<T> builder) {
                this.builder = builder;
            }

            public Setter_OptionalValue<T> httpJsonResponseMapper(SCRATCHHttpJsonResponseMapper<T> httpJsonResponseMapper) {
                // Wraps the JSON mapper in the adapter so the operation only ever deals with the
                // general mapper type.
                builder.httpResponseMapper = new HttpJsonResponseMapperAdapter<T>(httpJsonResponseMapper);
                return new Setter_OptionalValue<T>(builder);
            }

            public Setter_OptionalValue<T> httpResponseMapper(SCRATCHHttpResponseMapper<T> httpResponseMapper) {
                // A null mapper is accepted here; the operation then produces null success values.
                builder.httpResponseMapper = httpResponseMapper;
                return new Setter_OptionalValue<T>(builder);
            }


        }

        public static class Setter_HttpRequestParameter<T> {
            private Builder<T> builder;

            public Setter_HttpRequestParameter(Builder<T> builder) {
                this.builder = builder;
            }

            /**
             * The request parameter must not be null, since the operation's hooks call it directly
             * for the path, method, headers, parameters and body.
             */
            public Setter_ResponseMapper<T> httpRequestParameter(SCRATCHHttpRequestParameter httpRequestParameter) {
                builder.httpRequestParameter = httpRequestParameter;
                return new Setter_ResponseMapper<T>(builder);
            }


        }

        public static class Setter_HttpHeaderProvider<T> {
            private Builder<T> builder;

            public Setter_HttpHeaderProvider(Builder<T> builder) {
                this.builder = builder;
            }

            public Setter_HttpRequestParameter<T> httpHeaderProvider(SCRATCHHttpHeaderProvider httpHeaderProvider) {
                builder.httpHeaderProvider = httpHeaderProvider;
                return new Setter_HttpRequestParameter<T>(builder);
            }
        }

        public static class Setter_HttpRequestFactory<T> {
            private Builder<T> builder;

            public Setter_HttpRequestFactory(Builder<T> builder) {
                this.builder = builder;
            }

            public Setter_HttpHeaderProvider<T> httpRequestFactory(SCRATCHHttpRequestFactory httpRequestFactory) {
                builder.httpRequestFactory = httpRequestFactory;
                return new Setter_HttpHeaderProvider<T>(builder);
            }
        }

        public static class Setter_DispatchQueue<T> {
            private Builder<T> builder;

            public Setter_DispatchQueue(Builder<T> builder) {
                this.builder = builder;
            }

            public Setter_HttpRequestFactory<T> dispatchQueue(SCRATCHDispatchQueue dispatchQueue) {
                builder.dispatchQueue = dispatchQueue;
                return new Setter_HttpRequestFactory<T>(builder);
            }
        }

        public static class Setter_OperationQueue<T> {
            private Builder<T> builder;

            public Setter_OperationQueue(Builder<T> builder) {
                this.builder = builder;
            }

            public Setter_DispatchQueue<T> operationQueue(SCRATCHOperationQueue operationQueue) {
                builder.operationQueue = operationQueue;
                return new Setter_DispatchQueue<T>(builder);
            }
        }

        public static class Setter_NetworkQueue<T> {
            private Builder<T> builder;

            public Setter_NetworkQueue(Builder<T> builder) {
                this.builder = builder;
            }

            public Setter_OperationQueue<T> networkQueue(SCRATCHNetworkQueue networkQueue) {
                builder.networkQueue = networkQueue;
                return new Setter_OperationQueue<T>(builder);
            }
        }
    }
}
