/*
 * Runs the same connectivity check, worker-thread request and error handling as the customizable
 * variant, but builds the request from the Context and API key alone. FetchKillswitchApi derives
 * the sanitized app version, the device's default language and the resource-configured base URL
 * from that Context.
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

public class DralanorKillswitchApi implements KillswitchApi {
    private static final String LOGTAG = "DralanorKillswitchApi";

    private final Context context;
    private final String apiKey;

    public DralanorKillswitchApi(Context context, String apiKey) {
        this.context = context;
        this.apiKey = apiKey;
    }

    @Override
    public void startKillSwitchRequest(final KillSwitchCallback callback) {
        //verifies if connected
        if (!Connectivity.isConnected(context)) {
            // When offline, the failure is reported synchronously on the caller's thread and no
            // request is made.
            callback.onKillSwitchInfoFailed();
        } else {
            final Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The request is built inside the worker thread, so the package lookup and the
                    // resource read also happen off the caller's thread.
                    final GoRequest request = FetchKillswitchApi.fetchKillswitchRequest(context, apiKey);

                    try {
                        final GoResponse<KillswitchInfo> response = request.execute();
                        final KillswitchInfo killswitchInfo = response.get();
                        callback.onKillSwitchInfoReceived(killswitchInfo);
                    } catch (GoRequestException e) {
                        Log.e(LOGTAG, "Killswitch exception", e);
                        callback.onKillSwitchInfoFailed();
                    } catch (InterruptedException ignored) {
                    } catch (GoRequestServerException e) {
                        // A 404 is treated as an invalid key. Every other status code is logged
                        // with its number, and both cases call onKillSwitchInfoFailed.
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
