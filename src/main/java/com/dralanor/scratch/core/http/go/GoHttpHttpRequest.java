/*
 * Builds one GoRequest in the constructor from the base URL, path, headers, optional body, timeout
 * and cache policy, then runs it when execute is called. Subclasses choose the HTTP method and
 * where the parameters go through prepareRequest, which execute calls just before sending. Null
 * responses, GoRequest failures, interruptions and server errors are reported through the callback
 * as a response or as one of three error wrappers. Other runtime exceptions are logged with the
 * URL and rethrown without a callback.
 */
package com.dralanor.scratch.core.http.go;

import android.util.Log;

import com.dralanor.gohttp.GoRequest;
import com.dralanor.gohttp.GoResponse;
import com.dralanor.gohttp.LogStrategy;
import com.dralanor.gohttp.exception.GoRequestException;
import com.dralanor.gohttp.exception.GoRequestServerException;
import com.dralanor.gohttp.executor.GoRequestExecutor;
import com.dralanor.gohttp.transformer.InputStreamTransformer;
import com.dralanor.scratch.core.Validate;
import com.dralanor.scratch.core.http.SCRATCHAbstractHttpOperation;
import com.dralanor.scratch.core.http.SCRATCHHttpRequest;
import com.dralanor.scratch.core.http.SCRATCHHttpRequestBody;
import com.dralanor.scratch.core.http.SCRATCHHttpRequestCallback;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public abstract class GoHttpHttpRequest implements SCRATCHHttpRequest {

    /**
     * Kept as the caller's map and converted to strings only when execute runs.
     */
    private final Map<String, Object> parameters;
    private GoRequest request;
    /**
     * Translates this library's cache policies into GoRequest ones; a policy with no entry in the
     * map gives null to the builder.
     */
    private static final Map<SCRATCHAbstractHttpOperation.CachePolicy, GoRequest.CachePolicy> CACHE_POLICY_MAP = new HashMap<SCRATCHAbstractHttpOperation.CachePolicy, GoRequest.CachePolicy>();

    private static final String TAG = GoHttpHttpRequest.class.getSimpleName();
    /**
     * Base URL and path joined as given, with no separator added: "base/api" plus "/items" gives
     * "base/api/items".
     */
    private String requestedURL;

    static {
        CACHE_POLICY_MAP.put(SCRATCHAbstractHttpOperation.CachePolicy.RELOAD_IGNORING_CACHE_DATA, GoRequest.CachePolicy.RELOAD_IGNORING_CACHE_DATA);
        CACHE_POLICY_MAP.put(SCRATCHAbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY, GoRequest.CachePolicy.USE_PROTOCOL_CACHE_POLICY);
    }

    public GoHttpHttpRequest(GoRequestExecutor executor, LogStrategy logStrategy, String baseURL, String path, Map<String, Object> parameters, Map<String, String> headers, SCRATCHHttpRequestBody requestBody, long timeoutInMillis, SCRATCHAbstractHttpOperation.CachePolicy cachePolicy) {
        {
            // Only the log strategy is validated here.
            Validate.notNull(logStrategy);
            this.parameters = parameters;
            this.requestedURL = baseURL + path;

            // Responses are kept as a raw InputStream, and GoHttpHttpResponse does the decoding
            // later.
            GoRequest.Builder builder = new GoRequest.Builder()
                    .setLogStrategy(logStrategy)
                    .setHeaders(headers)
                    .setTransformer(new InputStreamTransformer())
                    .setClass(InputStream.class)
                    .setRequestExecutor(executor)
                    .setTimeout(timeoutInMillis).setCachePolicy(CACHE_POLICY_MAP.get(cachePolicy));

            // GET passes a null body and skips this block; the content type is set only when the
            // body supplies one.
            if (requestBody != null) {
                builder.setBodyInputStream(requestBody.getRequestBody());

                if (requestBody.getRequestContentType() != null) {
                    builder.setBodyContentType(requestBody.getRequestContentType());
                }
            }
            request = builder.create();

            // The URL is set on the built request; the method and parameters are added later by
            // prepareRequest.
            request.setUrl(requestedURL);


        }
    }


    @Override
    public void execute(SCRATCHHttpRequestCallback httpRequestCallback) {
        // The conversion runs on every execute call, so it sees the current contents of the
        // parameters map.
        Map<String, String> goParameters = GoHttpParametersHelper.toStringMap(parameters);


        prepareRequest(request, goParameters);
        try {
            GoResponse<InputStream> goResponse = request.execute();

            // A null response is reported as a cancellation error, not as a response.
            if (goResponse == null) {
                httpRequestCallback.didReceiveError(new GoHttpRequestCancelled());
            } else {
                httpRequestCallback.didReceiveResponse(new GoHttpHttpResponse(goResponse));
            }
        } catch (GoRequestException e) {
            httpRequestCallback.didReceiveError(new GoHttpRequestExceptionHttpResponse(e));
        } catch (InterruptedException e) {
            // Restores the interrupt flag, which is cleared when InterruptedException is thrown,
            // so code higher up the stack can still see the interruption.
            Thread.currentThread().interrupt();
            httpRequestCallback.didReceiveError(new GoHttpRequestExceptionHttpResponse(e));
        } catch (GoRequestServerException e) {
            httpRequestCallback.didReceiveError(new GoHttpServerErrorHttpResponse(e));
        } catch (RuntimeException e) {
            // Unexpected runtime failures are logged with the URL and then rethrown, and the
            // callback is not notified.
            logExceptionWitStackTrace(e);
            throw e;
        }
    }


    /**
     * Called by execute before each send; implementations set the method and attach the converted
     * parameters as query or body parameters.
     */
    protected abstract void prepareRequest(GoRequest request, Map<String, String> goParameters);


    @Override
    public void cancel() {
        // Acts on the single GoRequest built in the constructor.
        request.cancel();
    }

    @Override
    public String getMethod() {
        return "";
    }


    /**
     * Logs the exception with its full stack trace and the requested URL.
     */
    public void logExceptionWitStackTrace(Exception e) {
        Log.e(GoHttpHttpRequest.class.getName(), "REQUEST EXCEPTION: " + e.getMessage() + "\n\n\tREQUESTED URL:" + requestedURL, e);
    }

    @Override
    public String getUrl() {
        return requestedURL;
    }
}
