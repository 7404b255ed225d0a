/*
 * Creates socket.io connections for a URI, optionally with connection parameters.
 */
package com.dralanor.scratch.core.websocket.socketio;

import java.util.Map;

public interface SCRATCHSocketIOWebSocketFactory {
    SCRATCHSocketIOWebSocket create(String uri);

    SCRATCHSocketIOWebSocket create(String uri, Map<String, Object> params);
}
