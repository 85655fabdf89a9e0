/*
 * Schedules a background load of the ids of conversations whose status is OFFLINE, limited per
 * user by a preference counter. The counter is keyed by uid and read with 0 as its fallback.
 * ConversationLoadCallback sets it to the attempt count plus one on failure, or to
 * Integer.MAX_VALUE on success. Loads are scheduled only while the counter is below 3.
 */
package unnamed;

import com.alibaba.doraemon.utils.PrefUtils;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.conversation.ConversationImpl;

import java.util.ArrayList;
import java.util.List;

public class OfflineConvFixer {
    public static void fixOfflineConversations(List<ConversationImpl> list) {
        long uid = IMEngine.getUid();
        // Without a positive uid there is no per-user key, so nothing is scheduled.
        if (uid <= 0) {
            return;
        }
        String str = "history_offline_conv_fix_" + uid;
        int i = PrefUtils.getInt(str, 0);
        if (i < 3 && !CollectionUtils2.isEmpty(list)) {
            ArrayList arrayList = new ArrayList();
            for (ConversationImpl conversationImpl : list) {
                if (conversationImpl != null && conversationImpl.status() == Conversation.ConversationStatus.OFFLINE) {
                    arrayList.add(conversationImpl.conversationId());
                }
            }
            // Null entries and conversations in any other status are left out; if none remain, no
            // task is submitted and the counter is not touched.
            if (!CollectionUtils2.isEmpty(arrayList)) {
                TraceManager2.log("HistoryOfflineConvFixUtils", "req list=" + arrayList);
                TaskExecutorProvider.getInstance().getExecutor().execute(new ConversationLoadTask(arrayList, str, i));
            }
        }
    }
}
