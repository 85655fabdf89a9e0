/*
 * Stores the outcome of one conversation load in the preference counter that OfflineConvFixer
 * checks before it schedules a load. Each instance is created by one ConversationLoadTask and
 * takes that task's key and count.
 */
package unnamed;

import com.alibaba.doraemon.utils.PrefUtils;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;

import java.util.List;

public class ConversationLoadCallback implements Callback<List<Conversation>> {
    public final ConversationLoadTask loadTask;


    @Override // com.alibaba.wukong.Callback
    public void onProgress(List<Conversation> list, int i) {
    }

    @Override // com.alibaba.wukong.Callback
    public void onSuccess(List<Conversation> list) {
        TraceManager2.log("HistoryOfflineConvFixUtils", "load success size=" + CollectionUtils2.size(list));
        // Integer.MAX_VALUE is never below 3, so later fixer calls for this user schedule no
        // further load.
        PrefUtils.setInt(loadTask.prefKey, Integer.MAX_VALUE);
    }

    @Override // com.alibaba.wukong.Callback
    public void onException(String str, String str2) {
        TraceManager2.logParts("HistoryOfflineConvFixUtils", "load exception, code=", str, ",reason=", str2);
        // This writes the count captured when the task was built, not the value stored now. For
        // example, a task built with 2 writes 3, and from then on the fixer's below-3 check fails.
        PrefUtils.setInt(loadTask.prefKey, loadTask.attemptCount + 1);
    }

    public ConversationLoadCallback(ConversationLoadTask conversationLoadTask) {
        this.loadTask = conversationLoadTask;
    }
}
