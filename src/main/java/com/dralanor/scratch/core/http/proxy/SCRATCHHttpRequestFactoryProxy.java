package com.dralanor.scratch.core.http.proxy;

import com.dralanor.scratch.core.http.SCRATCHAbstractHttpOperation;
import com.dralanor.scratch.core.http.SCRATCHHttpError;
import com.dralanor.scratch.core.http.SCRATCHHttpRequest;
import com.dralanor.scratch.core.http.SCRATCHHttpRequestBody;
import com.dralanor.scratch.core.http.SCRATCHHttpRequestCallback;
import com.dralanor.scratch.core.http.SCRATCHHttpRequestFactory;
import com.dralanor.scratch.core.http.SCRATCHHttpResponse;
import com.dralanor.scratch.core.json.SCRATCHJsonRootNode;

import java.io.InputStream;
import java.util.Map;

/**
 * Wrapper around a different {@link SCRATCHHttpRequestFactory} that allows to override how the requests
 * are executed and how callback is dispatched.
 * <p/>
 * <p/>
 * Wraps the {@link SCRATCHHttpRequest} and {@link SCRATCHHttpRequestCallback} objects created by the delegate
 * {@link SCRATCHHttpRequestFactory} so that the following extension points can be provided by subclasses:
 * <ul>
 * <li>{@link SCRATCHHttpRequestFactoryProxy#beforeExecutingRequest(HttpRequestProxy, SCRATCHHttpRequestCallback)}: gives the ability
 * to do something before the request is executed.</li>
 * <li>{@link SCRATCHHttpRequestFactoryProxy#updateReceivedHttpResponseBeforeDispatch(SCRATCHHttpResponse, HttpRequestCallbackProxy, HttpRequestProxy)}
 * : gives the ability to update the received http response before it is dispatched to the original request callback that was provided by
 * client.</li>
 * </ul>
 */
public class SCRATCHHttpRequestFactoryProxy implements SCRATCHHttpRequestFactory {
    /**
     * The wrapped factory that actually builds each request. Every request it returns is wrapped,
     * so that its execution passes back through this instance's hooks.
     */
    private final SCRATCHHttpRequestFactory delegate;

    public SCRATCHHttpRequestFactoryProxy(SCRATCHHttpRequestFactory delegate) {
        this.delegate = delegate;
    }

    /**
     * Called right before a request gets executed. In this base implementation, the same request is directly returned
     * and nothing else happens.
     *
     * @param httpRequestProxy Proxy object to the request that is being executed.
     * @param requestCallback  The original request callback passed to {@link HttpRequestProxy#execute(SCRATCHHttpRequestCallback)}
     * @return The request; the base implementation returns the given one
     */
    protected SCRATCHHttpRequest beforeExecutingRequest(HttpRequestProxy httpRequestProxy, SCRATCHHttpRequestCallback requestCallback) {
        return httpRequestProxy;
    }

    /**
     * Allow to update the received <code>SCRATCHHttpResponse</code> before it gets dispatched to the callback that was registered
     * for the initial request. By default, returns the same response.
     *
     * @param httpResponse         The received response to dispatch to the initial callback
     * @param httpRequestCallback  The callback provided for current request execution
     * @param httpRequestProxy     The request object itself
     * @return Same http response or different
     */
    protected SCRATCHHttpResponse updateReceivedHttpResponseBeforeDispatch(SCRATCHHttpResponse httpResponse, HttpRequestCallbackProxy httpRequestCallback, HttpRequestProxy httpRequestProxy) {
        return httpResponse;
    }

    @Override
    public void setValidateCertificates(boolean validateCertificates) {
        // Certificate validation is handed straight to the delegate. The proxy keeps no state of
        // its own apart from the delegate.
        delegate.setValidateCertificates(validateCertificates);
    }

    @Override
    public HttpRequestProxy createNewGetRequest(String path, Map<String, Object> parameters, Map<String, String> headers, int timeoutInSeconds, SCRATCHAbstractHttpOperation.CachePolicy cachePolicy) {
        // The delegate's request is wrapped, so callers only ever hold the proxy. The real request
        // stays reachable through getDelegate().
        return createHttpRequestProxy(this, delegate.createNewGetRequest(path, parameters, headers, timeoutInSeconds, cachePolicy));
    }

    @Override
    public HttpRequestProxy createNewPostRequest(String path, Map<String, Object> parameters, Map<String, String> headers, SCRATCHHttpRequestBody requestBody, int timeoutInSeconds, SCRATCHAbstractHttpOperation.CachePolicy cachePolicy) {
        return createHttpRequestProxy(this, delegate.createNewPostRequest(path, parameters, headers, requestBody, timeoutInSeconds, cachePolicy));
    }

    @Override
    public HttpRequestProxy createNewPutRequest(String path, Map<String, Object> parameters, Map<String, String> headers, SCRATCHHttpRequestBody requestBody, int timeoutInSeconds, SCRATCHAbstractHttpOperation.CachePolicy cachePolicy) {
        return createHttpRequestProxy(this, delegate.createNewPutRequest(path, parameters, headers, requestBody, timeoutInSeconds, cachePolicy));
    }

    @Override
    public SCRATCHHttpRequest createNewPatchRequest(String path, Map<String, Object> parameters, Map<String, String> headers, SCRATCHHttpRequestBody requestBody, int timeoutInSeconds, SCRATCHAbstractHttpOperation.CachePolicy cachePolicy) {
        throw new RuntimeException("HttpRequestFactoryProxy.createNewPatchRequest() not implemented");
    }

    @Override
    public HttpRequestProxy createNewDeleteRequest(String path, Map<String, Object> parameters, Map<String, String> headers, SCRATCHHttpRequestBody body, int timeoutInSeconds, SCRATCHAbstractHttpOperation.CachePolicy cachePolicy) {
        return createHttpRequestProxy(this, delegate.createNewDeleteRequest(path, parameters, headers, body, timeoutInSeconds, cachePolicy));
    }

    /**
     * Creates a {@link SCRATCHHttpRequest} proxy object that delegates the creation of the callback proxy and any further request
     * execution to the parent SCRATCHHttpRequestFactoryProxy instance.
     */
    private SCRATCHHttpRequestFactoryProxy.HttpRequestProxy createHttpRequestProxy(SCRATCHHttpRequestFactoryProxy httpRequestFactoryProxy, SCRATCHHttpRequest httpRequestProxy) {
        return new HttpRequestProxy(this, httpRequestProxy);
    }

    /**
     * Creates a {@link SCRATCHHttpRequestCallback} proxy object that delegates the updating
     * the received http response to the parent SCRATCHHttpRequestFactoryProxy instance
     * ({@link SCRATCHHttpRequestFactoryProxy#updateReceivedHttpResponseBeforeDispatch(SCRATCHHttpResponse, HttpRequestCallbackProxy, HttpRequestProxy)}) before
     * it gets dispatched to the real provided callback.
     */
    private SCRATCHHttpRequestCallback createHttpRequestCallbackProxy(HttpRequestProxy httpRequestProxy, SCRATCHHttpRequestCallback requestCallback) {
        return new HttpRequestCallbackProxy(httpRequestProxy, requestCallback);
    }

    /**
     * Forwards every getter to the wrapped response. A subclass can override single getters and
     * return itself from updateReceivedHttpResponseBeforeDispatch to change part of a response
     * while keeping the rest.
     */
    public static class HttpResponseProxy implements SCRATCHHttpResponse {
        private final SCRATCHHttpResponse delegate;

        public HttpResponseProxy(SCRATCHHttpResponse delegate) {
            this.delegate = delegate;
        }

        public int getStatusCode() {
            return delegate.getStatusCode();
        }

        public Map<String, String> getHeaders() {
            return delegate.getHeaders();
        }

        public String getBody() {
            return delegate.getBody();
        }

        public InputStream getBodyData() {
            return delegate.getBodyData();
        }

        public SCRATCHJsonRootNode getJsonBody() {
            return delegate.getJsonBody();
        }

        public SCRATCHHttpResponse.ResponseSource getSource() {
            return delegate.getSource();
        }
    }

    /**
     * Only successful responses pass through the update hook. Errors reach the original callback
     * unchanged.
     */
    public static class HttpRequestCallbackProxy implements SCRATCHHttpRequestCallback {
        private final HttpRequestProxy httpRequestProxy;
        private final SCRATCHHttpRequestCallback delegate;

        public HttpRequestCallbackProxy(HttpRequestProxy httpRequestProxy, SCRATCHHttpRequestCallback delegate) {
            this.httpRequestProxy = httpRequestProxy;
            this.delegate = delegate;
        }

        public void didReceiveResponse(SCRATCHHttpResponse httpResponse) {
            // The hook is reached through the request's parent, so an override in a subclass of
            // the factory proxy takes effect here. Whatever the hook returns, including null, is
            // what the original callback receives.
            SCRATCHHttpResponse responseToDispatch = httpRequestProxy.parent.updateReceivedHttpResponseBeforeDispatch(httpResponse, this, httpRequestProxy);
            delegate.didReceiveResponse(responseToDispatch);
        }

        public void didReceiveError(SCRATCHHttpError error) {
            delegate.didReceiveError(error);
        }
    }

    /**
     * Keeps a reference to its factory proxy because a static nested class has no enclosing
     * instance. That reference is the only way execute() can reach the overridable hooks.
     */
    public static class HttpRequestProxy implements SCRATCHHttpRequest {
        private final SCRATCHHttpRequestFactoryProxy parent;
        private final SCRATCHHttpRequest delegate;

        public HttpRequestProxy(SCRATCHHttpRequestFactoryProxy parent, SCRATCHHttpRequest delegate) {
            this.parent = parent;
            this.delegate = delegate;
        }

        public SCRATCHHttpRequest getDelegate() {
            return delegate;
        }

        public void execute(SCRATCHHttpRequestCallback requestCallback) {
            // Runs on the calling thread, before the delegate starts the request.
            SCRATCHHttpRequest requestToExecute = parent.beforeExecutingRequest(this, requestCallback);
            // A new callback proxy is built on every execute. Each execution therefore keeps its
            // own original callback, even when the same request runs more than once.
            (requestToExecute == this ? delegate : requestToExecute).execute(parent.createHttpRequestCallbackProxy(this, requestCallback));
        }

        public void cancel() {
            // Cancel, getUrl and getMethod go straight to the delegate without any hook.
            delegate.cancel();
        }

        public String getUrl() {
            return delegate.getUrl();
        }

        public String getMethod() {
            return delegate.getMethod();
        }
    }
}
