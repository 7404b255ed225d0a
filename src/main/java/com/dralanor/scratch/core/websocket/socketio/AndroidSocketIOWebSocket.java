/*
 * Adapts a Socket.IO client socket to the project's socket interface and converts JSON arguments
 * between the project's JSON types and org.json in both directions. Outgoing arguments to emit
 * become org.json values by re-parsing their text. Incoming listener arguments are turned back
 * into minimal-json backed nodes by a CallbackWrapper. Each callback is registered through such a
 * wrapper, and wrappers compare by the identity of the callback, so off can find them again.
 */
package com.dralanor.scratch.core.websocket.socketio;

import android.util.Log;

import com.eclipsesource.json.JsonArray;
import com.eclipsesource.json.JsonObject;
import com.dralanor.scratch.core.http.SCRATCHUrlUtils;
import com.dralanor.scratch.core.json.SCRATCHJsonArray;
import com.dralanor.scratch.core.json.SCRATCHJsonNode;
import com.dralanor.scratch.core.json.SCRATCHMutableJsonArray;
import com.dralanor.scratch.core.json.SCRATCHMutableJsonNode;
import com.dralanor.scratch.core.json.minimal.MinimalJsonArray;
import com.dralanor.scratch.core.json.minimal.MinimalJsonNode;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AndroidSocketIOWebSocket implements SCRATCHSocketIOWebSocket {
    private static final String LOG = AndroidSocketIOWebSocket.class.getName();

    private final Socket socket;

    public AndroidSocketIOWebSocket(String uri, Map<String, Object> params, IO.Options opts) {
        try {
            this.socket = IO.socket(generateUri(uri, params), opts);
        } catch (URISyntaxException e) {
            throw new RuntimeException("Could not create websocket", e);
        }
    }

    /**
     * Uses an already built socket as is, with no URI building.
     */
    AndroidSocketIOWebSocket(Socket socket) {
        this.socket = socket;
    }

    static String generateUri(String uri, Map<String, Object> params) {
        // Null or empty params leave the uri unchanged; otherwise a '?' and the escaped query
        // string from SCRATCHUrlUtils are appended.
        if (params == null || params.isEmpty()) {
            return uri;
        }
        return uri + "?" + SCRATCHUrlUtils.getEscapedQueryString(params);
    }

    @Override
    public void emit(String event, Object... args) {
        // Converts the arguments in place, so an array passed explicitly as the varargs is altered
        // for the caller too.
        for (int i = 0; i < args.length; i++) {
            args[i] = toJsonOrgJson(args[i]);
        }
        socket.emit(event, args);
    }

    @Override
    public void connect() {
        this.socket.connect();
    }

    @Override
    public void disconnect() {
        this.socket.disconnect();
    }

    @Override
    public SCRATCHSocketIOWebSocket on(String event, Callback callback) {
        this.socket.on(event, wrap(callback));
        return this;
    }

    @Override
    public SCRATCHSocketIOWebSocket once(String event, Callback callback) {
        this.socket.once(event, wrap(callback));
        return this;
    }

    @Override
    public SCRATCHSocketIOWebSocket off(String event) {
        // Drops every listener registered for the event.
        this.socket.off(event);
        return this;
    }

    @Override
    public SCRATCHSocketIOWebSocket off(String event, Callback callback) {
        // Passes a new wrapper around the callback. Wrappers are equal when they wrap the same
        // callback, so the one registered with on() or once() is removed.
        this.socket.off(event, wrap(callback));
        return this;
    }

    /**
     * Round-trips through the node's text form; if org.json rejects it, the error is logged and
     * null is returned, so null is what gets emitted.
     */
    private static JSONObject toJSONObject(SCRATCHMutableJsonNode scratchMutableJsonNode) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(scratchMutableJsonNode.toString());
        } catch (JSONException e) {
            Log.e(LOG, e.getMessage(), e);
        }
        return jsonObject;
    }

    private static JSONArray toJSONArray(SCRATCHMutableJsonArray scratchMutableJsonArray) {
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(scratchMutableJsonArray.toString());
        } catch (JSONException e) {
            Log.e(LOG, e.getMessage(), e);
        }
        return jsonArray;
    }

    /**
     * Re-parses the org.json text with minimal-json and wraps the result in the project's node
     * type.
     */
    private static SCRATCHJsonNode toScratchJsonNode(JSONObject jsonObject) {
        JsonObject minimalJsonNode = JsonObject.readFrom(jsonObject.toString());
        return new MinimalJsonNode(minimalJsonNode);
    }

    private static SCRATCHJsonArray toScratchJsonArray(JSONArray jsonArray) {
        JsonArray minimalJsonArray = JsonArray.readFrom(jsonArray.toString());
        return new MinimalJsonArray(minimalJsonArray);
    }

    private static CallbackWrapper wrap(Callback callback) {
        return new CallbackWrapper(callback);
    }

    /**
     * Values that are neither an org.json object nor an array, such as strings and numbers, pass
     * through unchanged.
     */
    private static Object toScratchJson(Object object) {
        if (object instanceof JSONObject) {
            return toScratchJsonNode((JSONObject) object);
        } else if (object instanceof JSONArray) {
            return toScratchJsonArray((JSONArray) object);
        }
        return object;
    }

    private static Object toJsonOrgJson(Object object) {
        if (object instanceof SCRATCHMutableJsonNode) {
            return toJSONObject((SCRATCHMutableJsonNode) object);
        } else if (object instanceof SCRATCHMutableJsonArray) {
            return toJSONArray((SCRATCHMutableJsonArray) object);
        }
        return object;
    }

    /**
     * Bridges a project callback to the socket library's listener interface, converting incoming
     * arguments first.
     */
    private static class CallbackWrapper implements Emitter.Listener {
        private final Callback wrapped;

        private CallbackWrapper(final Callback wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof CallbackWrapper && ((CallbackWrapper) other).wrapped == wrapped;
        }

        @Override
        public int hashCode() {
            // Uses the callback's identity hash to agree with equals, which compares by reference.
            return System.identityHashCode(wrapped);
        }

        @Override
        public void call(final Object... args) {
            // Replaces each argument in the library's array, then passes that same array to the
            // callback.
            for (int i = 0; i < args.length; i++) {
                Object object = args[i];
                args[i] = toScratchJson(object);
            }

            wrapped.call(args);
        }
    }

}
