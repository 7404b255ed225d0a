/*
 * Fetches a KillswitchInfo from a remote endpoint and reports the result to a KillSwitchCallback,
 * using an API key, version, language and base URL fixed at construction. startKillSwitchRequest
 * checks connectivity first, then has FetchKillswitchApi build a GET request and runs it on a new
 * thread. The success callback therefore arrives on that worker thread, while the offline failure
 * arrives on the calling thread.
 */
package com.dralanor.gokillswitch.internal.dralanor;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.dralanor.gohttp.GoRequest;
import com.dralanor.gohttp.GoResponse;
import com.dralanor.gohttp.exception.GoRequestException;
import com.dralanor.gohttp.exception.GoRequestServerException;
import com.dralanor.gokillswitch.KillswitchApi;
import com.dralanor.gokillswitch.internal.Connectivity;
import com.dralanor.gokillswitch.internal.KillswitchInfo;

/**
 * This version of the DralanorKillswitchApi has variable api key, language and base url properties.
 */

public class DralanorCustomableKillswitchApi implements KillswitchApi {
    private static final String LOGTAG = "DralanorKillswitchApi";

    private final Context context;
    private final String apiKey;
    private final String version;
    private final String language;
    private final String baseUrl;

    /**
     * Unlike DralanorKillswitchApi, the version is sent exactly as given, without sanitizing.
     * Language and base URL also come from the caller instead of the device and resources.
     */
    public DralanorCustomableKillswitchApi(Context context, String apiKey, String version, String language, String baseUrl) {
        this.context = context;
        this.apiKey = apiKey;
        this.version = version;
        this.language = language;
        this.baseUrl = baseUrl;
    }

    @Override
    public void startKillSwitchRequest(final KillSwitchCallback callback) {
        // verifies if connected
        if (!Connectivity.isConnected(context)) {
            // No thread is started when offline, so this failure callback runs synchronously,
            // before startKillSwitchRequest returns.
            callback.onKillSwitchInfoFailed();
        } else {
            // Each call starts its own thread, so overlapping calls each send a request and each
            // deliver their own callback.
            final Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    final GoRequest request = FetchKillswitchApi.fetchKillswitchRequest(apiKey, version, language, baseUrl);

                    try {
                        // execute blocks only this worker thread, and get returns the object
                        // produced by the request's Gson transformer.
                        final GoResponse<KillswitchInfo> response = request.execute();
                        final KillswitchInfo killswitchInfo = response.get();
                        callback.onKillSwitchInfoReceived(killswitchInfo);
                    } catch (GoRequestException e) {
                        Log.e(LOGTAG, "Killswitch exception", e);
                        callback.onKillSwitchInfoFailed();
                    } catch (InterruptedException ignored) {
                    } catch (GoRequestServerException e) {
                        // A 404 is logged as a bad API key and any other status is logged with its
                        // code, but both end in the same failure callback.
                        if (e.getStatusCode() == 404) {
                            Log.e(LOGTAG, "Invalid API KEY");
                        } else {
                            Log.e(LOGTAG, "Killswitch error, status code = " + e.getStatusCode());
                        }
                        callback.onKillSwitchInfoFailed();
                    } catch (JsonSyntaxException e) {
                        Log.e(LOGTAG, "Killswitch exception", e);
                        callback.onKillSwitchInfoFailed();
                    }
                }
            });
            thread.start();
        }
    }
}
