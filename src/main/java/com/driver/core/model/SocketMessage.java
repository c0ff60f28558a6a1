package com.driver.core.model;

/**
 * One WebSocket frame as SocketClient posts it on EventBus: type "socket_code", then ws_mode,
 * status (ws_code), the message and the data as JSON text. ParentActivity hands the four strings
 * to onSocketEvent.
 */
public class SocketMessage {
    private final String type, first, second, third, fourth;

    public SocketMessage(String type, String first, String second, String third, String fourth) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public String getType() {
        return type;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public String getThird() {
        return third;
    }

    public String getFourth() {
        return fourth;
    }
}
