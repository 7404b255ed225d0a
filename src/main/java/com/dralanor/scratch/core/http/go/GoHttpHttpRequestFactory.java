/*
 * Creates method-specific GoRequest wrappers that share one executor, one log strategy and the
 * current base URL. Each create method turns its timeout from seconds into milliseconds and passes
 * the other arguments through unchanged. The base URL is read when a request is created, so
 * setBaseUrl affects only requests created after it. Logging is set up once in the constructor to
 * report exceptions, communication errors and error status codes through Android's Log.
 */
package com.dralanor.scratch.core.http.go;

import android.util.Log;

import com.dralanor.gohttp.executor.GoRequestExecutor;
import com.dralanor.gohttp.log.SimpleLogStrategy;
import com.dralanor.scratch.core.Validate;
import com.dralanor.scratch.core.http.SCRATCHAbstractHttpOperation;
import com.dralanor.scratch.core.http.SCRATCHHttpRequest;
import com.dralanor.scratch.core.http.SCRATCHHttpRequestBody;
import com.dralanor.scratch.core.http.SCRATCHHttpRequestFactory;
import com.dralanor.scratch.preferences.SCRATCHUpdatableApplicationPreferenceStoreLayer;

import java.util.HashSet;
import java.util.Map;

public class GoHttpHttpRequestFactory implements SCRATCHHttpRequestFactory {

    private final GoRequestExecutor requestExecutor;
    private String baseURL;
    private SCRATCHUpdatableApplicationPreferenceStoreLayer applicationPreferences;
    private SimpleLogStrategy logStrategy;

    public GoHttpHttpRequestFactory(GoRequestExecutor requestExecutor, String baseURL, SCRATCHUpdatableApplicationPreferenceStoreLayer applicationPreferences) {

        // Chains to the two-argument constructor first, so the executor, base URL and log strategy
        // are set before the preferences are validated.
        this(requestExecutor, baseURL);
        Validate.notNull(applicationPreferences);
        this.applicationPreferences = applicationPreferences;
    }

    public GoHttpHttpRequestFactory(GoRequestExecutor requestExecutor, String baseURL) {
        {
            // Only the executor is validated; the base URL is stored as given.
            Validate.notNull(requestExecutor);
            this.requestExecutor = requestExecutor;
            this.baseURL = baseURL;
            // Builds the shared log strategy once; every request from this factory reuses it.
            updateLogStrategy();
        }
    }

    public GoHttpHttpRequestFactory(GoRequestExecutor requestExecutor) {
        // With an empty base URL, each path must be a full URL, because the two are simply
        // concatenated.
        this(requestExecutor, "");
    }

    @Override
    public void setValidateCertificates(boolean validateCertificates) {
        // Changes the shared executor, so the setting applies to every request that uses it.
        requestExecutor.setValidateCertificates(validateCertificates);

    }

    @Override
    public SCRATCHHttpRequest createNewGetRequest(String path, Map<String, Object> parameters, Map<String, String> headers, int timeoutInSeconds, SCRATCHAbstractHttpOperation.CachePolicy cachePolicy) {
        // Seconds become milliseconds, so a 30-second timeout gives 30000. GET takes no request
        // body.
        return new GoHttpHttpRequestGet(requestExecutor, logStrategy, baseURL, path, parameters, headers, 1000 * timeoutInSeconds, cachePolicy);
    }

    @Override
    public SCRATCHHttpRequest createNewPostRequest(String path, Map<String, Object> parameters, Map<String, String> headers, SCRATCHHttpRequestBody requestBody, int timeoutInSeconds, SCRATCHAbstractHttpOperation.CachePolicy cachePolicy) {
        return new GoHttpHttpRequestPost(requestExecutor, logStrategy, baseURL, path, parameters, headers, requestBody, 1000 * timeoutInSeconds, cachePolicy);
    }

    @Override
    public SCRATCHHttpRequest createNewPutRequest(String path, Map<String, Object> parameters, Map<String, String> headers, SCRATCHHttpRequestBody requestBody, int timeoutInSeconds, SCRATCHAbstractHttpOperation.CachePolicy cachePolicy) {
        return new GoHttpHttpRequestPut(requestExecutor, logStrategy, baseURL, path, parameters, headers, requestBody, 1000 * timeoutInSeconds, cachePolicy);
    }

    @Override
    public SCRATCHHttpRequest createNewDeleteRequest(String path, Map<String, Object> parameters, Map<String, String> headers, SCRATCHHttpRequestBody requestBody, int timeoutInSeconds, SCRATCHAbstractHttpOperation.CachePolicy cachePolicy) {
        // Unlike GET, DELETE is given the request body.
        return new GoHttpHttpRequestDelete(requestExecutor, logStrategy, baseURL, path, parameters, headers, requestBody, 1000 * timeoutInSeconds, cachePolicy);
    }


    @Override
    public SCRATCHHttpRequest createNewPatchRequest(String path, Map<String, Object> parameters, Map<String, String> headers, SCRATCHHttpRequestBody requestBody, int timeoutInSeconds, SCRATCHAbstractHttpOperation.CachePolicy cachePolicy) {
        throw new RuntimeException("GoHttpHttpRequestFactory.createNewPatchRequest() not implemented");
    }

    public void setBaseUrl(String baseUrl) {
        // Requests built before this call keep the URL they built in their constructor; only later
        // ones use the new base URL.
        this.baseURL = baseUrl;
    }


    /**
     * Update the underlying strategy used to "Log" in GoHTTP
     */
    private void updateLogStrategy() {

        // Only these three logging parts are placed in the set given to the strategy.
        SimpleLogStrategy simpleLogStrategy = new SimpleLogStrategy(createLoggerAdapter());
        HashSet<SimpleLogStrategy.LoggingPart> loggingParts = new HashSet<SimpleLogStrategy.LoggingPart>();
        loggingParts.add(SimpleLogStrategy.LoggingPart.EXCEPTIONS);
        loggingParts.add(SimpleLogStrategy.LoggingPart.COMMUNICATION_ERRORS);
        loggingParts.add(SimpleLogStrategy.LoggingPart.ERROR_RESPONSE_STATUS_CODE);
        simpleLogStrategy.setLoggingParts(loggingParts);

        this.logStrategy = simpleLogStrategy;
    }

    /**
     * Create a Logger adapter that forwards GoHTTP logs to android.util.Log.
     *
     * @return a Logger adapter
     */
    private SimpleLogStrategy.LoggerAdapter createLoggerAdapter() {
        return new SimpleLogStrategy.LoggerAdapter() {
            @Override
            public void i(String tag, String msg) {
                Log.i(tag, msg);
            }

            @Override
            public void e(String tag, String msg) {
                Log.e(tag, msg);
            }

            @Override
            public void e(String tag, String msg, Throwable tr) {
                Log.e(tag, msg, tr);
            }

        };
    }
}
