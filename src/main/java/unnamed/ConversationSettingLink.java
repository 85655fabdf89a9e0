/*
 * Handles a click on the chat setting link: it logs the click along with whether the chat is a
 * group, then opens global search when that is enabled and the per-conversation search otherwise.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalk.search.base.SearchInterface;
import com.alibaba.android.dingtalkim.utils.ConversationSettingUtils;
import com.alibaba.wukong.im.Conversation;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;

public class ConversationSettingLink extends BaseChatSettingLink {
    private static transient IpChange $ipChange;

    @Override
    public void onSettingLinkClick(@NonNull Activity activity, @NonNull Conversation conversation, long value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1605590010")) {
            ipChange.ipc$dispatch("1605590010", new Object[]{this, activity, conversation, Long.valueOf(value)});
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        // The type parameter is mtm for group conversations and oto for any other.
        hashMap.put("type", ChatTypeUtils.isGroupConversation(conversation) ? "mtm" : "oto");
        SpmTracker.getInstance().ctrlClicked("chat_setting_link_click", hashMap);
        // The global path logs a second event and opens search with an empty query scoped to the
        // conversation id, reading this object's activity and conversation fields rather than the
        // parameters, then returns so conversation search is not opened as well.
        if (SearchInterface.getInstance().isGlobalSearchEnabled()) {
            SpmTracker.getInstance().ctrlClicked("chat_search_global_link");
            SearchInterface.getInstance().openGlobalSearch(this.activity, "", this.conversation.conversationId(), 264);
            return;
        }
        ConversationSettingUtils.openConversationSearch(activity, conversation);
    }

    public ConversationSettingLink(Activity activity, Conversation conversation, long value) {
        super(activity, conversation, value);
    }
}
