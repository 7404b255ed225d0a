/*
 * Describes one HTTP call (URL, query and form parameters, headers, a byte or stream body,
 * compression, timeout and cache policy) and runs it by handing itself to a pluggable executor. A
 * transformer then turns the executor's raw result into a typed response. Instances come from the
 * nested Builder, which supplies a no-op log strategy and an OkHttp executor when none are given.
 * execute() validates, lets the auth strategy add its data, logs, executes, logs the reply,
 * transforms it and stamps headers and status onto the result. cancel() may be called from another
 * thread, and execute() then returns null at its next check.
 */
package com.dralanor.gohttp;

import com.dralanor.gohttp.exception.GoRequestException;
import com.dralanor.gohttp.exception.GoRequestServerException;
import com.dralanor.gohttp.executor.ExecutorResponse;
import com.dralanor.gohttp.executor.GoRequestExecutor;
import com.dralanor.gohttp.executor.OkHttpGoRequestExecutor;
import com.dralanor.gohttp.internal.GoRequestValidator;
import com.dralanor.gohttp.log.DummyLogStrategy;
import com.dralanor.gohttp.transformer.Transformer;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class GoRequest {

    /**
     * Used to URL-encode query and body params and to turn body params into bytes. It is not used
     * by setBody(String), which takes the platform default.
     */
    private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";

    /**
     * Base URL as given; query params are joined on only in the string built by getEncodedUrl(),
     * never written back here.
     */
    private String url;
    /**
     * Target type handed to the transformer together with the executor response.
     */
    private Class clazz;
    private Map<String, String> queryParams;
    private Map<String, String> bodyParams;
    private Map<String, String> headers;
    private Method method;
    private byte[] body;
    /**
     * Stream body. getEncodedBody() does not consult it; it is reached through
     * getBodyInputStream() and canDeduceBodyLength().
     */
    private InputStream bodyInputStream;
    private String bodyContentType;
    private String defaultResponseCharset;
    private LogStrategy logStrategy;
    private AuthStrategy authStrategy;
    private Transformer transformer;
    private GoRequestExecutor goRequestExecutor;
    /**
     * Read back through getTimeout(); Builder leaves it at 0 when unset.
     */
    private long timeout;
    private Compression bodyCompression = Compression.NONE;
    /**
     * Volatile so that a cancel() made on another thread is seen by the thread running execute().
     */
    private volatile boolean isCancelled = false;
    private CachePolicy cachePolicy;
    /**
     * Takes effect only together with a stream body; see canDeduceBodyLength().
     */
    private boolean deduceBodyLength = false;

    /**
     * Private, so instances are made through Builder.create().
     */
    private GoRequest() {
    }

    @SuppressWarnings("unchecked")
    public <T> GoResponse<T> execute() throws GoRequestException, InterruptedException, GoRequestServerException {
        // Validation comes first, before the auth strategy touches the request and before anything
        // is logged.
        GoRequestValidator.validate(this);

        // Auth is optional. When present, it receives this request before logging and sending, so
        // whatever it adds is seen by both.
        if (authStrategy != null) {
            authStrategy.addAuthData(this);
        }

        logStrategy.logBeforeSendingRequest(this);

        // The executor gets the whole request. A cancel() made while this call runs is noticed by
        // this method only after it returns.
        final ExecutorResponse response = goRequestExecutor.execute(this);
        GoResponse<T> goResponse;

        // Cancellation is checked twice, after execution and after transformation, and either hit
        // returns null instead of a response. A request cancelled during execution skips the
        // success log and the transform.
        if (isCancelled()) {
            goResponse = null;
        } else {
            logStrategy.logSuccessResponseReceived(this, response.getStatusCode(), response.getResponseMessage(), response.getHeaderFields());

            // The cast to GoResponse<T> is unchecked: T is fixed by the caller's assignment, not
            // compared with clazz.
            goResponse = transformer.transform(response, clazz);

            if (isCancelled()) {
                goResponse = null;
            } else {
                // Headers and status are copied from the executor response onto the result after
                // transformation.
                goResponse.setHeaderFields(response.getHeaderFields());
                goResponse.setStatusCode(response.getStatusCode());
            }
        }

        return goResponse;
    }

    /**
     * Only sets the flag; execute() reacts at its next check by returning null.
     */
    public void cancel() {
        isCancelled = true;
    }

    public boolean isCancelled() {
        return isCancelled;
    }

    /**
     * Appends "?" (or "&" when the URL already has a query string) and the encoded query params.
     * Example: "/search" with {q="a b"} gives
     * "/search?q=a+b". With several params, their order follows the map's iteration order.
     */
    public String getEncodedUrl() {
        final StringBuilder url = new StringBuilder(getUrl());

        if (getQueryParams() != null && !getQueryParams().isEmpty()) {
            url.append(url.indexOf("?") < 0 ? "?" : "&");
            url.append(encodeParams(getQueryParams()));
        }

        return url.toString();
    }

    /**
     * A raw body wins over body params. With neither, the result is an empty array, never null.
     * Body params become a form string in UTF-8, so {a="1"} gives the bytes of "a=1". The stream
     * body is not consulted here.
     */
    public byte[] getEncodedBody() throws UnsupportedEncodingException {
        byte[] body = new byte[0];

        if (getBody() != null) {
            body = getBody();
        } else if (getBodyParams() != null && !getBodyParams().isEmpty()) {
            body = encodeParams(getBodyParams()).getBytes(DEFAULT_PARAMS_ENCODING);
        }

        return body;
    }

    /**
     * Appends each entry as key=value followed by '&', then drops the final '&'. Keys and values
     * are both URL-encoded, so {k="x&y"} gives "k=x%26y". A null or empty map gives an empty
     * string, and entry order follows the map's iteration.
     */
    private String encodeParams(final Map<String, String> queryParams) {
        final String s;

        if (queryParams != null) {
            final StringBuilder encodedParams = new StringBuilder();

            try {
                for (final Map.Entry<String, String> entry : queryParams.entrySet()) {
                    encodedParams.append(URLEncoder.encode(entry.getKey(), DEFAULT_PARAMS_ENCODING));
                    encodedParams.append('=');
                    encodedParams.append(URLEncoder.encode(entry.getValue(), DEFAULT_PARAMS_ENCODING));
                    encodedParams.append('&');
                }

                s = encodedParams.toString();

                if (s.length() > 0 && s.charAt(s.length() - 1) == '&') {
                    return s.substring(0, s.length() - 1);
                } else {
                    return s;
                }
            } catch (final UnsupportedEncodingException uee) {
                throw new RuntimeException("Encoding not supported: " + DEFAULT_PARAMS_ENCODING, uee);
            }
        } else {
            s = "";
        }

        return s;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public void setClass(final Class clazz) {
        this.clazz = clazz;
    }

    public void setQueryParams(final Map<String, String> queryParams) {
        this.queryParams = queryParams;
    }

    public void setBodyParams(final Map<String, String> bodyParams) {
        this.bodyParams = bodyParams;
    }

    public void setHeaders(final Map<String, String> headers) {
        this.headers = headers;
    }

    public void setMethod(final Method method) {
        this.method = method;
    }

    public void setBody(final byte[] body) {
        this.body = body;
    }

    public void setBody(final String body) {
        // Uses the platform default charset, unlike the UTF-8 used for params.
        this.body = body.getBytes();
    }

    public void setBodyInputStream(final InputStream bodyInputStream) {
        this.bodyInputStream = bodyInputStream;
    }

    public void setBodyContentType(final String bodyContentType) {
        this.bodyContentType = bodyContentType;
    }

    public void setBodyCompression(final Compression compression) {
        bodyCompression = compression;
    }

    public void setDefaultResponseCharset(final String defaultResponseCharset) {
        this.defaultResponseCharset = defaultResponseCharset;
    }

    public void setLogStrategy(final LogStrategy logStrategy) {
        this.logStrategy = logStrategy;
    }

    public void setAuthStrategy(final AuthStrategy authStrategy) {
        this.authStrategy = authStrategy;
    }

    public void setTransformer(final Transformer transformer) {
        this.transformer = transformer;
    }

    public void setRequestExecutor(final GoRequestExecutor requestExecutor) {
        this.goRequestExecutor = requestExecutor;
    }

    public void setTimeout(final long timeout) {
        this.timeout = timeout;
    }

    public void setDeduceBodyLength(final boolean deduceBodyLength) {
        this.deduceBodyLength = deduceBodyLength;
    }

    public String getUrl() {
        return url;
    }

    public Class getClazz() {
        return clazz;
    }

    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    public Map<String, String> getBodyParams() {
        return bodyParams;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Method getMethod() {
        return method;
    }

    public byte[] getBody() {
        return body;
    }

    public InputStream getBodyInputStream() {
        return bodyInputStream;
    }

    public String getBodyContentType() {
        return bodyContentType;
    }

    public Compression getBodyCompression() {
        return bodyCompression;
    }

    public String getDefaultResponseCharset() {
        return defaultResponseCharset;
    }

    public LogStrategy getLogStrategy() {
        return logStrategy;
    }

    public AuthStrategy getAuthStrategy() {
        return authStrategy;
    }

    public Transformer getTransformer() {
        return transformer;
    }

    public GoRequestExecutor getGoRequestExecutor() {
        return goRequestExecutor;
    }

    public long getTimeout() {
        return timeout;
    }

    public CachePolicy getCachePolicy() {
        return cachePolicy;
    }

    public void setCachePolicy(final CachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
    }

    /**
     * True only when a stream body is present and the flag is set; the flag alone with a byte body
     * gives false.
     */
    public boolean canDeduceBodyLength() {
        return getBodyInputStream() != null && deduceBodyLength;
    }

    public void addQueryParam(final String key, final String value) {
        // Creates a HashMap on first use. Otherwise it puts into the held map, which may be the
        // caller's own map passed to setQueryParams, so that map gains the entry. A repeated key
        // replaces the earlier value.
        if (queryParams == null) {
            queryParams = new HashMap<>();
        }
        queryParams.put(key, value);
    }

    public void addBodyParam(final String key, final String value) {
        // Same lazy creation and replace-on-repeat rule as for query params.
        if (bodyParams == null) {
            bodyParams = new HashMap<>();
        }
        bodyParams.put(key, value);
    }

    public void addHeader(final String key, final String value) {
        // Same lazy creation and replace-on-repeat rule; a header name differing only in case is a
        // separate key in the HashMap.
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(key, value);
    }

    @Override
    public String toString() {
        // Includes the encoded URL, and decodes the byte body with the platform default charset.
        // The stream is shown only by its own toString.
        return "GoRequest{" +
                "encodedUrl='" + getEncodedUrl() + '\'' +
                ", url='" + url + '\'' +
                ", clazz=" + clazz +
                ", queryParams=" + queryParams +
                ", bodyParams=" + bodyParams +
                ", headers=" + headers +
                ", method=" + method +
                ", body=" + (body == null ? "" : new String(body)) +
                ", bodyInputStream=" + bodyInputStream +
                ", bodyContentType='" + bodyContentType + '\'' +
                ", defaultResponseCharset='" + defaultResponseCharset + '\'' +
                ", logStrategy=" + logStrategy +
                ", authStrategy=" + authStrategy +
                ", transformer=" + transformer +
                ", goRequestExecutor=" + goRequestExecutor +
                ", timeout=" + timeout +
                ", deduceBodyLength=" + deduceBodyLength +
                '}';
    }

    /**
     * HTTP verb; Builder defaults to GET.
     */
    public enum Method {
        GET,
        POST,
        DELETE,
        PUT,
        HEAD
    }

    /**
     * NONE carries a null header value, which sets it apart from the other two constants, whose
     * values are "gzip" and "deflate".
     */
    public enum Compression {
        NONE(null),
        GZIP("gzip"),
        DEFLATE("deflate");

        private String headerValue;

        Compression(final String headerValue) {
            this.headerValue = headerValue;
        }

        public String getHeaderValue() {
            return headerValue;
        }
    }

    /**
     * Left null unless set; Builder has no default for it.
     */
    public enum CachePolicy {
        USE_PROTOCOL_CACHE_POLICY,
        RELOAD_IGNORING_CACHE_DATA
    }

    /**
     * Collects settings and copies them onto a new request in create(). The method starts as GET
     * and compression as NONE; everything else starts as null, zero or false.
     */
    public static class Builder {

        private String url;
        private Class clazz;
        private Map<String, String> queryParams;
        private Map<String, String> bodyParams;
        private Map<String, String> headers;
        private LogStrategy logStrategy;
        private Method method = Method.GET;
        private byte[] body;
        private InputStream bodyInputStream;
        private String bodyContentType;
        private Compression bodyCompression = Compression.NONE;
        private String defaultResponseCharset;
        private AuthStrategy authStrategy;
        private Transformer transformer;
        private GoRequestExecutor requestExecutor;
        private long timeout;
        private CachePolicy cachePolicy;
        private boolean deduceBodyLength;

        /**
         * The only fallbacks filled in here are a DummyLogStrategy and an OkHttpGoRequestExecutor
         * when those are null. Maps and body arrays are passed by reference, so two requests from
         * one builder share them, and a later addHeader on either request changes both.
         */
        public GoRequest create() {
            final GoRequest goRequest = new GoRequest();
            goRequest.setUrl(url);
            goRequest.setClass(clazz);
            goRequest.setQueryParams(queryParams);
            goRequest.setBodyParams(bodyParams);
            goRequest.setHeaders(headers);
            goRequest.setMethod(method);
            goRequest.setBody(body);
            goRequest.setBodyInputStream(bodyInputStream);
            goRequest.setBodyContentType(bodyContentType);
            goRequest.setBodyCompression(bodyCompression);
            goRequest.setDefaultResponseCharset(defaultResponseCharset);
            goRequest.setLogStrategy(logStrategy == null ? new DummyLogStrategy() : logStrategy);
            goRequest.setAuthStrategy(authStrategy);
            goRequest.setTransformer(transformer);
            goRequest.setRequestExecutor(requestExecutor == null ? new OkHttpGoRequestExecutor() : requestExecutor);
            goRequest.setTimeout(timeout);
            goRequest.setDeduceBodyLength(deduceBodyLength);
            goRequest.setCachePolicy(cachePolicy);
            return goRequest;
        }

        public Builder setUrl(final String url) {
            this.url = url;
            return this;
        }

        public Builder setClass(final Class clazz) {
            this.clazz = clazz;
            return this;
        }

        public Builder setQueryParams(final Map<String, String> queryParams) {
            this.queryParams = queryParams;
            return this;
        }

        public Builder setBodyParams(final Map<String, String> bodyParams) {
            this.bodyParams = bodyParams;
            return this;
        }

        public Builder setHeaders(final Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder setMethod(final Method method) {
            this.method = method;
            return this;
        }

        public Builder setBody(final byte[] body) {
            this.body = body;
            return this;
        }

        public Builder setBody(final String body) {
            // Platform default charset, as in the request's own setBody(String).
            this.body = body.getBytes();
            return this;
        }

        public Builder setBodyInputStream(final InputStream bodyInputStream) {
            this.bodyInputStream = bodyInputStream;
            return this;
        }

        public Builder setBodyContentType(final String bodyContentType) {
            this.bodyContentType = bodyContentType;
            return this;
        }

        public Builder setBodyCompression(final Compression compression) {
            bodyCompression = compression;
            return this;
        }

        public Builder setDefaultResponseCharset(final String defaultResponseCharset) {
            this.defaultResponseCharset = defaultResponseCharset;
            return this;
        }

        public Builder setLogStrategy(final LogStrategy logStrategy) {
            this.logStrategy = logStrategy;
            return this;
        }

        public Builder setAuthStrategy(final AuthStrategy authStrategy) {
            this.authStrategy = authStrategy;
            return this;
        }

        public Builder setTransformer(final Transformer transformer) {
            this.transformer = transformer;
            return this;
        }

        public Builder addQueryParam(final String key, final String value) {
            // Creates the map on first use; a repeated key keeps only the last value. The same
            // rule holds for body params and headers below.
            if (queryParams == null) {
                queryParams = new HashMap<>();
            }
            queryParams.put(key, value);
            return this;
        }

        public Builder addBodyParam(final String key, final String value) {
            if (bodyParams == null) {
                bodyParams = new HashMap<>();
            }
            bodyParams.put(key, value);
            return this;
        }

        public Builder addHeader(final String key, final String value) {
            if (headers == null) {
                headers = new HashMap<>();
            }
            headers.put(key, value);
            return this;
        }

        public Builder setRequestExecutor(final GoRequestExecutor requestExecutor) {
            this.requestExecutor = requestExecutor;
            return this;
        }

        public Builder setTimeout(final long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setDeduceBodyLength(final boolean deduceBodyLength) {
            this.deduceBodyLength = deduceBodyLength;
            return this;
        }

        public Builder setCachePolicy(final CachePolicy cachePolicy) {
            this.cachePolicy = cachePolicy;
            return this;
        }
    }
}
