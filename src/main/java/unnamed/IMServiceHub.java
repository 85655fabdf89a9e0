package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The IM calls of the chat rows that the IM engine has no member for; held in this process.
 * The message service keeps which messages' bubble buttons were answered.
 */
public final class IMServiceHub {
    private static final IMServiceHub INSTANCE = new IMServiceHub();

    private final MessageService messageService = new MessageService();

    public static IMServiceHub getInstance() {
        return INSTANCE;
    }

    public MessageService getMessageService() {
        return messageService;
    }

    public static final class MessageService {
        private final Set<String> answeredBubbles = Collections.synchronizedSet(new HashSet<>());

        /** Marks the bubble buttons of message mid of conversation cid as answered; true once stored. */
        public void updateMessageBubble(String cid, long mid, ApiEventListener<Boolean> listener) {
            if (cid == null) {
                if (listener != null) {
                    listener.onException("400", "no conversation");
                }
                return;
            }
            answeredBubbles.add(cid + ":" + mid);
            if (listener != null) {
                listener.onDataReceived(true);
            }
        }

        public boolean isBubbleAnswered(String cid, long mid) {
            return answeredBubbles.contains(cid + ":" + mid);
        }
    }
}
