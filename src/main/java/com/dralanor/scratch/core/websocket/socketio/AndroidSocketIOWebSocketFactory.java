/*
 * Builds sockets that all share the IO.Options given at construction, which is null with the
 * no-argument constructor; create(uri) passes null params, so the uri is used unchanged.
 */
package com.dralanor.scratch.core.websocket.socketio;

import io.socket.client.IO;

import java.util.Map;

public class AndroidSocketIOWebSocketFactory implements SCRATCHSocketIOWebSocketFactory {

    private final IO.Options opts;

    public AndroidSocketIOWebSocketFactory() {
        this(null);
    }

    public AndroidSocketIOWebSocketFactory(IO.Options opts) {
        this.opts = opts;
    }

    @Override
    public SCRATCHSocketIOWebSocket create(String uri) {
        return create(uri, null);
    }

    @Override
    public SCRATCHSocketIOWebSocket create(String uri, Map<String, Object> params) {
        return new AndroidSocketIOWebSocket(uri, params, opts);
    }
}
