/*
 * Handles pushed ConversationPrivateModel messages: each non-null one is logged in a trace with
 * its conversation id and the callback's mid, then handed with the callback to
 * PushAckHandler.handle.
 */
package unnamed;

import com.alibaba.wukong.idl.im.models.ConversationPrivateModel;
import com.laiwang.idl.client.push.ReceiverMessageHandler;

public class ConversationPrivateReceiver extends ReceiverMessageHandler<ConversationPrivateModel> {
    @Override
    public void onReceived(ConversationPrivateModel msg, AckCallback callback) {
        if (msg == null) {
            return;
        }

        TraceLogger2 traceLogger = null;
        try {
            traceLogger = TraceManager2.startTrace("[TAG] ConvPri");
            traceLogger.log("[Push] ConvPri cid=" + msg.conversationId, callback != null ? callback.getMid():"");

            PushAckHandler.handle(callback, msg);
        } finally {
            // Runs even if handling throws; traceLogger is still null here if startTrace itself
            // threw.
            TraceManager2.endTrace(traceLogger);
        }
    }

    public ConversationPrivateReceiver() {
        super("conp", ConversationPrivateModel.class);
    }
}
