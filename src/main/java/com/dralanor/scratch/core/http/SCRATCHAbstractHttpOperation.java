/*
 * Runs an HTTP call as an asynchronous operation. start only queues the operation on the network
 * queue; internalRun then fetches headers, builds the request for the chosen method, executes it,
 * and turns the reply or error into a dispatched result. Fetched headers are kept in
 * requestHeaders, which the resend check reuses after a failure. Responses and provider-fetched
 * headers are handled on the operation queue at the operation's priority. Cancellation is checked
 * between stages, and a cancelled result is dispatched unless a result has already gone out.
 */
package com.dralanor.scratch.core.http;

import com.dralanor.scratch.core.SCRATCHStringUtils;
import com.dralanor.scratch.core.Validate;
import com.dralanor.scratch.core.credential.SCRATCHHttpHeaderProvider;
import com.dralanor.scratch.core.http.errormapping.SCRATCHDefaultHttpErrorMappingStrategy;
import com.dralanor.scratch.core.http.errormapping.SCRATCHHttpErrorMappingStrategy;
import com.dralanor.scratch.core.json.SCRATCHJsonParserException;
import com.dralanor.scratch.core.operation.SCRATCHAbstractOperation;
import com.dralanor.scratch.core.operation.SCRATCHDispatchQueue;
import com.dralanor.scratch.core.operation.SCRATCHError;
import com.dralanor.scratch.core.operation.SCRATCHJsonParserError;
import com.dralanor.scratch.core.operation.SCRATCHNetworkQueue;
import com.dralanor.scratch.core.operation.SCRATCHOperationError;
import com.dralanor.scratch.core.operation.SCRATCHOperationQueue;
import com.dralanor.scratch.core.operation.SCRATCHOperationResult;
import com.dralanor.scratch.core.operation.SCRATCHQueueTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SCRATCHAbstractHttpOperation<T> extends SCRATCHAbstractOperation<T> {
    /**
     * Passed unchanged to the request factory for every HTTP method.
     */
    public enum CachePolicy {
        USE_PROTOCOL_CACHE_POLICY,
        RELOAD_IGNORING_CACHE_DATA
    }

    /**
     * Used by handleError to turn a transport error into operation errors; setErrorMappingStrategy
     * can replace it but rejects null.
     */
    protected SCRATCHHttpErrorMappingStrategy errorMappingStrategy = new SCRATCHDefaultHttpErrorMappingStrategy();
    private final SCRATCHNetworkQueue networkQueue;
    protected SCRATCHHttpRequestFactory httpRequestFactory;
    protected String baseUrl;
    /**
     * Built anew in preExecute on each run, including resends, so it stays null until headers
     * arrive; cancel aborts whichever request is held here.
     */
    protected SCRATCHHttpRequest httpRequest;
    protected int httpTimeoutInSeconds;
    protected CachePolicy cachePolicy;
    /**
     * Copy of the headers the current request was built with, handed to the resend check so the
     * provider can judge the failed request.
     */
    private Map<String, String> requestHeaders;
    /**
     * May be null; then no headers are fetched and an HTTP error never triggers a resend.
     */
    protected final SCRATCHHttpHeaderProvider headerProvider;

    public SCRATCHAbstractHttpOperation(String baseUrl, SCRATCHNetworkQueue networkQueue, SCRATCHOperationQueue operationQueue, SCRATCHDispatchQueue dispatchQueue, SCRATCHHttpRequestFactory httpRequestFactory, SCRATCHHttpHeaderProvider headerProvider, int httpTimeoutInSeconds, CachePolicy cachePolicy) {
        super(operationQueue, dispatchQueue);
        this.networkQueue = networkQueue;
        this.httpRequestFactory = httpRequestFactory;
        this.baseUrl = baseUrl;
        this.headerProvider = headerProvider;
        this.httpTimeoutInSeconds = httpTimeoutInSeconds;
        this.cachePolicy = cachePolicy;
    }

    @Override
    public synchronized void start() {
        // No work happens here; the network queue runs the operation later. It is synchronized on
        // the same monitor as cancel.
        networkQueue.add(this);
    }

    @Override
    protected void internalRun() {
        // Cancellation is checked before the header fetch, after headers arrive, before executing
        // and after executing, because each stage can take time.
        if (checkIfCancelledAndDispatchCancelledIfRequired()) {
            return;
        }

        preExecute(new Runnable() {
            @Override
            public void run() {
                if (checkIfCancelledAndDispatchCancelledIfRequired()) {
                    return;
                }

                doExecute();
                if (checkIfCancelledAndDispatchCancelledIfRequired()) {
                    return;
                }

                postExecute();
            }
        });
    }

    /**
     * Dispatch is skipped when resultDispatched is already set, so a cancel noticed after a result
     * went out only returns true.
     */
    private boolean checkIfCancelledAndDispatchCancelledIfRequired() {
        boolean isCancelled = isCancelledField.get();
        if (isCancelled && !resultDispatched.get()) {
            dispatchResult(createCancelledOperationResult());
        }
        return isCancelled;
    }

    protected void doExecute() {
        httpRequest.execute(new SCRATCHHttpRequestCallback() {
            @Override
            public void didReceiveResponse(SCRATCHHttpResponse httpresponse) {
                handleResponse(httpresponse);
            }

            @Override
            public void didReceiveError(SCRATCHHttpError error) {
                // The decision uses the failed request's URL and the headers it was sent with.
                boolean shouldResendRequestOnHttpError = shouldResendRequestOnHttpError(
                        httpRequest.getUrl(), error, requestHeaders);

                if (shouldResendRequestOnHttpError) {
                    // A resend restarts from internalRun, so headers are fetched again and a new
                    // request is built; the number of resends depends only on how often the
                    // provider returns true.
                    internalRun();
                } else {
                    handleError(error);
                }
            }
        });
    }

    protected void handleResponse(final SCRATCHHttpResponse response) {
        operationQueue.add(new SCRATCHQueueTask() {
            @Override
            public void run() {
                // Cancellation is checked again on the operation queue because cancel may arrive
                // between the response and this task running.
                SCRATCHOperationResult<T> result = isCancelled() ? createCancelledOperationResult() : getOperationResult(response);
                dispatchResult(result);
            }

            @Override
            public Priority getPriority() {
                return priority;
            }
        });
    }

    protected void handleError(final SCRATCHHttpError error) {
        // The strategy may produce several errors from one HTTP error; all are dispatched together
        // in one result.
        List<SCRATCHOperationError> errors = errorMappingStrategy.mapErrors(error);
        dispatchOperationResultWithErrors(errors);
    }

    protected boolean shouldResendRequestOnHttpError(String requestUrl, SCRATCHHttpError error, Map<String, String> requestHeaders) {
        // Returns false when there is no header provider.
        boolean shouldResendRequestAfterProcessing = headerProvider != null && headerProvider.shouldResendAfterProcessHttpError(requestUrl, error.getHttpCode(), error.getBody(), requestHeaders);
        return shouldResendRequestAfterProcessing;
    }

    /**
     * With a provider, received headers are delivered through the operation queue, while a fetch
     * error and the no-provider case call back directly on the calling thread.
     */
    protected void getHeaders(String url, final HeaderReceivedCallback callback) {
        if (headerProvider != null) {
            headerProvider.fetchHeaders(url, new SCRATCHHttpHeaderProvider.HeadersReadyCallback() {
                @Override
                public void onHeadersReceived(final Map<String, String> headers) {
                    operationQueue.add(new SCRATCHQueueTask() {
                        @Override
                        public void run() {
                            callback.onReceivedHeaders(headers);
                        }

                        @Override
                        public SCRATCHQueueTask.Priority getPriority() {
                            return priority;
                        }
                    });
                }

                @Override
                public void onFetchHeadersError(List<SCRATCHOperationError> errors) {
                    callback.onFetchHeadersError(errors);
                }
            });
        } else {
            // preExecute copies this map into a HashMap, so the empty map is only read.
            callback.onReceivedHeaders(Collections.<String, String>emptyMap());
        }
    }

    protected abstract String getRequestPath();

    /**
     * Default sends no parameters; a new mutable map is returned on each call.
     */
    protected Map<String, Object> getParameters() {
        return new HashMap<>();
    }

    protected SCRATCHOperationResult<T> getOperationResult(final SCRATCHHttpResponse httpResponse) {
        try {
            // Only 200 to 299 counts as success, e.g. 204 goes to
            // convertHttpResponseToOperationResult while 304 or 404 goes to
            // convertInvalidHttpResponseToOperationResult.
            boolean isSuccessResponse = httpResponse.getStatusCode() >= 200 && httpResponse.getStatusCode() < 300;

            return isSuccessResponse ? convertHttpResponseToOperationResult(httpResponse) : convertInvalidHttpResponseToOperationResult(httpResponse.getStatusCode(), httpResponse);
        } catch (RuntimeException e) {
            // JSON parse failures become an error result; any other runtime exception is rethrown,
            // wrapped with the request URL, method and status code.
            if (e instanceof SCRATCHJsonParserException) {
                return createJsonParserErrorResult((SCRATCHJsonParserException) e);
            } else {
                throw new SCRATCHHttpResponseConvertionRuntimeException(buildExceptionMessageFromResponse(httpResponse), e);
            }
        }
    }

    /**
     * Reads the currently held httpRequest, so it describes the request that produced this
     * response.
     */
    private String buildExceptionMessageFromResponse(final SCRATCHHttpResponse httpResponse) {
        final StringBuilder messageBuilder = new StringBuilder();
        messageBuilder.append("Error while converting http response.");
        messageBuilder.append("\n");
        messageBuilder.append("HttpRequestUrl: ").append(httpRequest.getUrl());
        messageBuilder.append("\n");
        messageBuilder.append("HttpRequestMethod: ").append(httpRequest.getMethod());
        messageBuilder.append("\n");
        messageBuilder.append("ResponseStatusCode: ").append(httpResponse.getStatusCode());

        return messageBuilder.toString();
    }

    protected SCRATCHOperationResult<T> convertInvalidHttpResponseToOperationResult(int httpCode, final SCRATCHHttpResponse response) {
        SCRATCHOperationResult<T> result = createEmptyOperationResult();
        // The error carries the status code and raw body, e.g. a 404 reply yields one SCRATCHError
        // with code 404.
        SCRATCHOperationError error = new SCRATCHError(httpCode, response.getBody());
        result.initializeWithSingleError(error);

        return result;
    }

    protected abstract SCRATCHOperationResult<T> convertHttpResponseToOperationResult(SCRATCHHttpResponse httpResponse);

    protected void preExecute(final Runnable runnable) {
        // The URL is computed once, before the header fetch, and reused both to fetch headers and
        // to build the request.
        final String url = getRequestUrl();
        final SCRATCHAbstractHttpOperation<T> operation = this;

        getHeaders(url, new HeaderReceivedCallback() {
            @Override
            public void onReceivedHeaders(Map<String, String> headers) {
                if (checkIfCancelledAndDispatchCancelledIfRequired()) {
                    return;
                }

                // Locks the same monitor as start and cancel, so cancel never runs while
                // httpRequest is being replaced.
                synchronized (operation) {
                    // Copied so later changes to the provider's map do not alter the headers of
                    // this request.
                    requestHeaders = new HashMap<>(headers);
                    // GET is the only branch built without calling getRequestBody.
                    switch (getMethod()) {
                        case GET:
                            httpRequest = httpRequestFactory.createNewGetRequest(url, getParameters(), requestHeaders, httpTimeoutInSeconds, cachePolicy);
                            break;
                        case POST:
                            httpRequest = httpRequestFactory.createNewPostRequest(url, getParameters(), requestHeaders, getRequestBody(), httpTimeoutInSeconds, cachePolicy);
                            break;
                        case PUT:
                            httpRequest = httpRequestFactory.createNewPutRequest(url, getParameters(), requestHeaders, getRequestBody(), httpTimeoutInSeconds, cachePolicy);
                            break;
                        case PATCH:
                            httpRequest = httpRequestFactory.createNewPatchRequest(url, getParameters(), requestHeaders, getRequestBody(), httpTimeoutInSeconds, cachePolicy);
                            break;
                        case DELETE:
                            httpRequest = httpRequestFactory.createNewDeleteRequest(url, getParameters(), requestHeaders, getRequestBody(), httpTimeoutInSeconds, cachePolicy);
                            break;
                    }
                }
                // Runs outside the lock, so request execution does not hold the operation's
                // monitor.
                runnable.run();
            }

            @Override
            public void onFetchHeadersError(List<SCRATCHOperationError> errors) {
                // A header fetch failure ends the operation with those errors and no request is
                // sent.
                SCRATCHOperationResult<T> operationResult = createEmptyOperationResult();
                operationResult.initializeWithErrors(errors);
                dispatchResult(operationResult);
            }
        });
    }

    /**
     * Empty hook, called only when the operation is not cancelled after doExecute returns.
     */
    protected void postExecute() {
    }

    private String getRequestUrl() {
        String requestPath = getRequestPath();

        String requestUrl;
        // Relative paths are appended to the base URL with no separator added, e.g. base "api/"
        // and path "items" give "api/items"; absolute paths are used as is.
        if (SCRATCHUrlUtils.isRelativeUrl(requestPath)) {
            requestUrl = SCRATCHStringUtils.defaultString(baseUrl) + requestPath;
        } else {
            requestUrl = requestPath;
        }

        return requestUrl;
    }

    /**
     * Default is GET; subclasses override it to send a body with POST, PUT, PATCH or DELETE.
     */
    protected SCRATCHHttpMethod getMethod() {
        return SCRATCHHttpMethod.GET;
    }

    /**
     * Default is no body; the non-GET branches of preExecute pass this to the factory.
     */
    protected SCRATCHHttpRequestBody getRequestBody() {
        return null;
    }

    protected SCRATCHOperationResult<T> createJsonParserErrorResult(SCRATCHJsonParserException e) {
        SCRATCHOperationResult<T> operationResult = createEmptyOperationResult();
        SCRATCHOperationError operationError = new SCRATCHJsonParserError(e);
        operationResult.initializeWithSingleError(operationError);

        return operationResult;
    }

    public void setHttpRequestFactory(SCRATCHHttpRequestFactory httpRequestFactory) {
        this.httpRequestFactory = httpRequestFactory;
    }

    @Override
    public synchronized void cancel() {
        if (httpRequest != null) {
            httpRequest.cancel();
        }

        super.cancel();
    }

    protected void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setErrorMappingStrategy(SCRATCHHttpErrorMappingStrategy errorMappingStrategy) {
        Validate.notNull(errorMappingStrategy);

        this.errorMappingStrategy = errorMappingStrategy;
    }

    /**
     * Implemented in preExecute: receiving headers builds the request and continues the run, while
     * an error dispatches an error result.
     */
    public interface HeaderReceivedCallback {
        void onReceivedHeaders(Map<String, String> headers);

        void onFetchHeadersError(List<SCRATCHOperationError> errors);
    }
}
