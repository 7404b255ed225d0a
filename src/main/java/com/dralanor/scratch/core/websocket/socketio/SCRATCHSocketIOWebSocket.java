package com.dralanor.scratch.core.websocket.socketio;

/**
 * A socket.io connection: events are emitted to it and listened for on it.
 */
public interface SCRATCHSocketIOWebSocket {
    void connect();

    void disconnect();

    void emit(String event, Object... args);

    SCRATCHSocketIOWebSocket on(String event, Callback callback);

    SCRATCHSocketIOWebSocket once(String event, Callback callback);

    SCRATCHSocketIOWebSocket off(String event);

    SCRATCHSocketIOWebSocket off(String event, Callback callback);

    interface Callback {
        void call(Object... args);
    }
}
