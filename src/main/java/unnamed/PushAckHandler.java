package unnamed;

import com.laiwang.idl.client.push.ReceiverMessageHandler;

/**
 * Answers a handled push: taken when it carried a model, refused otherwise.
 */
public final class PushAckHandler {
    private PushAckHandler() {
    }

    public static void handle(ReceiverMessageHandler.AckCallback callback, Object model) {
        if (callback == null) {
            return;
        }
        if (model != null) {
            callback.success();
        } else {
            callback.failed("empty push");
        }
    }
}
