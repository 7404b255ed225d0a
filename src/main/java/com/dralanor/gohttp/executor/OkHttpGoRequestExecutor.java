/*
 * Sends a GoRequest over HTTP through an OkHttp client exposed as an HttpURLConnection. The
 * outcome becomes an ExecutorResponse, a server exception or a request exception. execute sets
 * timeouts and connection options, copies headers, writes an optionally compressed body, then
 * branches on the status code; each small private helper sets one request property. The client
 * field is shared state: execute writes timeouts onto it on every call, and
 * setValidateCertificates replaces it, reattaching the cache kept in the cache field. Cancellation
 * is checked at three points and yields null rather than an exception.
 */
package com.dralanor.gohttp.executor;

import com.dralanor.gohttp.GoRequest;
import com.dralanor.gohttp.exception.GoRequestException;
import com.dralanor.gohttp.exception.GoRequestServerException;
import com.dralanor.org.apache.commons.io.IOUtils;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class OkHttpGoRequestExecutor implements GoRequestExecutor {
    /**
     * Replaced as a whole by setValidateCertificates; execute reads whichever instance is current
     * on each call.
     */
    private OkHttpClient client;
    /**
     * Kept so it can be reattached whenever the client is rebuilt; null means no HTTP cache.
     */
    private Cache cache;

    public OkHttpGoRequestExecutor() {
        this(null);
    }

    public OkHttpGoRequestExecutor(Cache cache) {
        this.cache = cache;
        client = new OkHttpClient();
        if (cache != null) {
            client.setCache(cache);
        }
    }

    /**
     * Returns null when the request is cancelled before sending, after the body is written, or
     * once the response stream is open. A status below 100, or 400 and above, raises
     * GoRequestServerException with the error body. Any other status returns a response whose
     * input stream stays open and belongs to the caller.
     */
    @Override
    public ExecutorResponse execute(GoRequest goRequest) throws GoRequestException, InterruptedException, GoRequestServerException {
        if (goRequest.isCancelled()) {
            return null;
        }

        InputStream requestBodyIn = null;
        OutputStream out = null;
        ExecutorResponse response;

        try {
            // Timeouts are stored on the shared client in milliseconds, so each call overwrites
            // the values left by the previous one.
            client.setConnectTimeout(goRequest.getTimeout(), TimeUnit.MILLISECONDS);
            client.setReadTimeout(goRequest.getTimeout(), TimeUnit.MILLISECONDS);

            OkUrlFactory urlFactory = new OkUrlFactory(client);
            HttpURLConnection connection = urlFactory.open(new URL(goRequest.getEncodedUrl()));
            connection.setRequestMethod(goRequest.getMethod().name());

            // This header goes into the request's own header map and reaches the connection only
            // through setHeaders below, so it must be added first. Without a known length the body
            // is streamed in 4096-byte chunks.
            if (goRequest.canDeduceBodyLength()) {
                goRequest.addHeader("Content-Length", Integer.valueOf(goRequest.getBodyInputStream().available()).toString());
            } else {
                connection.setChunkedStreamingMode(4096);
            }

            // Order matters because setRequestProperty replaces values. A Content-Type entry in
            // the request's header map overrides the body content type, and the HEAD step runs
            // after the headers so its empty Accept-Encoding wins.
            setContentType(goRequest, connection);
            setHeaders(goRequest, connection);
            applyHeadBugFix(goRequest, connection);
            setContentEncoding(goRequest, connection);
            // Caching is turned off only for RELOAD_IGNORING_CACHE_DATA; every other policy lets
            // the connection use the cache.
            connection.setUseCaches(goRequest.getCachePolicy() != GoRequest.CachePolicy.RELOAD_IGNORING_CACHE_DATA);

            // GET and HEAD never send a body.
            if (goRequest.getMethod() != GoRequest.Method.GET && goRequest.getMethod() != GoRequest.Method.HEAD) {
                out = connection.getOutputStream();
                requestBodyIn = goRequest.getBodyInputStream();
                // With no body stream, the encoded body bytes are sent instead.
                if (requestBodyIn == null) {
                    requestBodyIn = new ByteArrayInputStream(goRequest.getEncodedBody());
                }

                // GZIP and DEFLATE wrap the raw stream; any other value writes the body
                // uncompressed. The Content-Encoding header was already set by setContentEncoding.
                switch (goRequest.getBodyCompression()) {
                    case GZIP:
                        out = new GZIPOutputStream(out);
                        break;
                    case DEFLATE:
                        out = new DeflaterOutputStream(out);
                        break;
                }

                IOUtils.copy(requestBodyIn, out);
                // Closing here, before the status is read, flushes the compressor's trailing bytes
                // and completes the body. The second quiet close in the finally block then has no
                // effect.
                IOUtils.closeQuietly(out);
            }

            if (goRequest.isCancelled()) {
                return null;
            }

            // Example: 404 takes this branch, while 200 or 399 take the success branch. The error
            // stream may be null, in which case an empty body is logged and thrown.
            if (connection.getResponseCode() < 100 || connection.getResponseCode() >= 400) {
                InputStream responseIn = connection.getErrorStream();
                byte[] responseBytes = responseIn != null ? IOUtils.toByteArray(responseIn) : new byte[0];

                goRequest.getLogStrategy().logErrorResponseReceived(goRequest, connection.getResponseCode(), connection.getResponseMessage(),
                        connection.getHeaderFields(), responseBytes);

                // Closed here because the exception carries only the copied bytes, not the stream.
                if (responseIn != null) {
                    responseIn.close();
                }
                throw new GoRequestServerException(connection.getResponseCode(), responseBytes);
            } else {
                InputStream responseIn = connection.getInputStream();

                // A cancel noticed after the stream opened closes it before returning null, since
                // no response object will own it.
                if (goRequest.isCancelled()) {
                    responseIn.close();
                    return null;
                }

                response = new ExecutorResponse(connection.getResponseCode(), connection.getResponseMessage(), responseIn, connection.getHeaderFields());
            }
        } catch (SocketTimeoutException e) {
            // SocketTimeoutException extends InterruptedIOException, so it must be caught first.
            // Otherwise a timeout would surface as InterruptedException instead of
            // GoRequestException.
            goRequest.getLogStrategy().logCommunicationException(goRequest, e);
            throw new GoRequestException("Unable to send request", e);
        } catch (InterruptedIOException e) {
            // Any other interrupted I/O is logged as a general exception and rethrown as
            // InterruptedException, keeping only the message.
            goRequest.getLogStrategy().logException(goRequest, e);
            throw new InterruptedException(e.getMessage());
        } catch (IOException e) {
            goRequest.getLogStrategy().logCommunicationException(goRequest, e);
            throw new GoRequestException("Unable to send request", e);

        } finally {
            // Only the request-side streams are closed; the success response stream is left open
            // for the caller.
            IOUtils.closeQuietly(requestBodyIn);
            IOUtils.closeQuietly(out);
        }

        return response;
    }

    /**
     * Builds a fresh client either way, so earlier timeouts are dropped until the next execute
     * sets them again. The cache, if any, is reattached to the new client.
     */
    @Override
    public void setValidateCertificates(boolean validate) {
        if (validate) {
            client = new OkHttpClient();
        } else {
            client = getUnsafeOkHttpClient();
        }

        if (cache != null) {
            client.setCache(cache);
        }
    }

    /**
     * Formats each header field as its key, a colon and the value list's toString, one per line.
     * For example, Content-Type with one value gives "Content-Type: [text/html]".
     */
    private String getHeaders(HttpURLConnection connection) {
        StringBuilder sb = new StringBuilder();
        Map<String, List<String>> map = connection.getHeaderFields();

        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            sb.append(entry.getKey());
            sb.append(": ");
            sb.append(entry.getValue());
            sb.append("\n");
        }

        return sb.toString();
    }

    /**
     * Blanks Accept-Encoding for HEAD requests only, replacing any value copied from the request's
     * headers.
     */
    private void applyHeadBugFix(GoRequest goRequest, HttpURLConnection connection) {
        if (goRequest.getMethod().equals(GoRequest.Method.HEAD)) {
            connection.setRequestProperty("Accept-Encoding", "");
        }
    }

    private void setHeaders(GoRequest goRequest, HttpURLConnection connection) {
        // A null or empty header map adds nothing.
        if (goRequest.getHeaders() != null && !goRequest.getHeaders().isEmpty()) {
            for (Map.Entry<String, String> entry : goRequest.getHeaders().entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    private void setContentType(GoRequest goRequest, HttpURLConnection connection) {
        if (goRequest.getBodyContentType() != null) {
            connection.setRequestProperty("Content-Type", goRequest.getBodyContentType());
        }
    }

    private void setContentEncoding(GoRequest goRequest, HttpURLConnection connection) {
        String headerValue = null;
        // With no compression value, or one whose header value is null, Content-Encoding stays
        // unset.
        if (goRequest.getBodyCompression() != null) {
            headerValue = goRequest.getBodyCompression().getHeaderValue();
        }
        if (headerValue != null) {
            connection.setRequestProperty("Content-Encoding", headerValue);
        }
    }

    /**
     * Builds a client whose SSL socket factory uses a trust manager that forwards every check to
     * the platform's default X509 trust manager. Its hostname verifier forwards to
     * HttpsURLConnection's default verifier.
     */
    private static OkHttpClient getUnsafeOkHttpClient() {
        try {
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust store.
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager platformTrustManager = null;
            // The first X509 trust manager found is used; if none is found, an exception is
            // thrown.
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    platformTrustManager = (X509TrustManager) trustManager;
                    break;
                }
            }
            if (platformTrustManager == null) {
                throw new IllegalStateException("No default X509TrustManager available");
            }
            final X509TrustManager defaultTrustManager = platformTrustManager;

            final TrustManager[] trustAllCerts = new TrustManager[] {new X509TrustManager() {

                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    defaultTrustManager.checkClientTrusted(chain, authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    defaultTrustManager.checkServerTrusted(chain, authType);
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return defaultTrustManager.getAcceptedIssuers();
                }

            }};

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAllCerts, new java.security.SecureRandom());

            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            final HostnameVerifier defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

            OkHttpClient okHttpClient = new OkHttpClient();
            okHttpClient.setSslSocketFactory(sslSocketFactory);
            okHttpClient.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return defaultHostnameVerifier.verify(hostname, session);
                }
            });

            return okHttpClient;
        } catch (Exception e) {
            // Every failure, including the IllegalStateException above and checked security
            // exceptions, is rethrown as an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
    }
}
