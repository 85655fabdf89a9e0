/*
 * Fills the compose intent for a conversation with the in-app marker, new-mail action, this app's
 * package, NEW_TASK flag and sender account. It adds the conversation and its messages, read from
 * the navigator behind the wrapped callbacks. The feature switch decides whether the conversation
 * travels as its id or as the whole object.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.doraemon.navigator.IntentRewriter;

import java.io.Serializable;

public class ConversationIntentRewriter implements IntentRewriter {
    public final ConversationComposeCallback composeCallback;
    public final String accountName;

    public ConversationIntentRewriter(ConversationComposeCallback composeCallback, String accountName) {
        this.composeCallback = composeCallback;
        this.accountName = accountName;
    }

    @Override
    public Intent onIntentRewrite(Intent intent) {
        intent.putExtra("from_within_app", true);
        intent.setAction("com.alibaba.alimei.intent.action.NEW_MAIL");
        intent.setPackage(AppContextHolder2.getInstance().getContext().getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("account_name", accountName);
        // When enabled, only the conversation id goes in the intent. The message list is put in
        // LargeDataStore under the same key when it has more than 10 entries, and then stays out
        // of the intent. With 11 messages it goes to the store; with 10, or a null list, it goes
        // in the intent.
        if (MailFeatureSwitch.isConversationIdEnabled()) {
            intent.putExtra("conversation_id",
                    composeCallback.callback.navigator.conversation.conversationId());
            // Long message lists are handed over through the store instead of the intent
            if (composeCallback.callback.navigator.messages != null && composeCallback.callback.navigator.messages.size() > 10) {
                LargeDataStore.put("mail_message_list",
                        (Serializable) composeCallback.callback.navigator.messages);
            } else {
                intent.putExtra("mail_message_list",
                        (Serializable) composeCallback.callback.navigator.messages);
            }
        } else {
            // With the switch off, the conversation object and the whole message list, whatever
            // its size, are both put in the intent.
            intent.putExtra("conversation",
                    composeCallback.callback.navigator.conversation);
            intent.putExtra("mail_message_list",
                    (Serializable) composeCallback.callback.navigator.messages);
        }
        return intent;
    }
}
