/*
 * Stand-in for the push receiver of the IDL client (outside code): a handler of the pushed messages
 * of one topic, each decoded to the handler's model, answered with an ack.
 */
package com.laiwang.idl.client.push;

public abstract class ReceiverMessageHandler<T> {
    private final String topic;
    private final Class<T> modelClass;

    /** How a handled push is answered: taken, or refused with a reason. */
    public interface AckCallback {
        void success();

        void failed(String reason);

        /** The id of the pushed message. */
        String getMid();
    }

    public ReceiverMessageHandler(String topic, Class<T> modelClass) {
        this.topic = topic;
        this.modelClass = modelClass;
    }

    public abstract void onReceived(T model, AckCallback callback);
}
