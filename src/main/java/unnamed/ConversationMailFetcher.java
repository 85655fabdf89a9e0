package unnamed;

import com.alibaba.alimei.sdk.api.SdkCalls;
import com.alibaba.alimei.sdk.model.MailSnippetModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.im.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Gathers what a mail written from a conversation refers to: the mails shared in the conversation
 * (the mail server links none to a conversation, so the list is empty) and a new key tying the
 * mail to be written back to the conversation.
 */
public class ConversationMailFetcher {

    private final Conversation conversation;
    private final ApiEventListener<FetchResult> callback;

    public ConversationMailFetcher(Conversation conversation, ApiEventListener<FetchResult> callback) {
        this.conversation = conversation;
        this.callback = callback;
    }

    /** Answers the callback (on the main thread). */
    public void fetch() {
        FetchResult result = new FetchResult();
        result.mailList = new ArrayList<>();
        result.uuid = UUID.randomUUID().toString();
        if (callback != null) {
            SdkCalls.post(() -> callback.onDataReceived(result));
        }
    }

    /** The mails of the conversation and the key of the mail to be written. */
    public static class FetchResult {

        public List<MailSnippetModel> mailList;
        public String uuid;
    }
}
