/*
 * Runnable queued by ConversationIdCallback. It opens the chat conversation whose id that callback
 * holds, from the activity of its AccountCheckListener, and marks the navigation extras with
 * im_navigator_from set to cmail.
 */
package unnamed;

import android.os.Bundle;

import com.alibaba.android.dingtalkim.base.IMInterface;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class OpenConversationTask implements Runnable {
    private static transient IpChange $ipChange;
    public final ConversationIdCallback callback;

    public OpenConversationTask(ConversationIdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (AndroidInstantRuntime.support($ipChange, "-1783179032")) {
            $ipChange.ipc$dispatch("-1783179032", new Object[]{this});
            return;
        }
        Bundle extras = new Bundle();
        // The id travels both in the extras and as a direct argument of navToConversation.
        extras.putString("conversation_id", this.callback.conversationId);
        extras.putString("im_navigator_from", "cmail");
        IMInterface.getInstance().navToConversation(this.callback.accountCheck.activity, this.callback.conversationId, extras, false);
    }
}
