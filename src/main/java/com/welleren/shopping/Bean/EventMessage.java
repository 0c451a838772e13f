/*
 * An immutable pair of type and message strings, set once in the constructor. With no setters,
 * each event needs a new instance.
 */
package com.welleren.shopping.Bean;

/**
 * EventBus 消息，在线支付结果由微信支付回调发给 OrderDialog
 */
public class EventMessage {

    private String type;
    private String message;

    public EventMessage(String type, String message) {
        this.type = type;
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
