/*
 * For a conversation with a non-empty id, records a click, opens a mini-app page built from that
 * id through the main module's URL opener, and turns off a first-entry preference flag.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.wukong.im.Conversation;

public class GroupTodoOpener extends ConversationAction {

    public GroupTodoOpener(Activity activity, Conversation conversation, long redPoint) {
        super(activity, conversation, redPoint);
    }

    @Override
    public void perform(@NonNull Activity activity, @NonNull Conversation conv, long redPoint) {
        if (conv != null && !TextUtils.isEmpty(conv.conversationId())) {
            SpmTracker.getInstance().ctrlClicked("GroupToDo");
            // The id is spliced in as is, between two fixed percent-encoded fragments, so it lands
            // inside the page parameter of the deep link.
            String url = StringUtils.concat("dingtalk://dingtalkclient/action/open_mini_app?miniAppId=YOUR_MINI_APP_ID&page=pages%2Fgroup-task%2Fgroup-task%3Fcid%3D",
                    conv.conversationId(), "%26from%3Dnewtask_groupchat_todo&ddMode=push");
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            MainModuleInterface.getInstance().openUrl(activity, bundle);
            // This runs only inside the id check, so an empty or null id leaves the first-entry
            // flag untouched.
            PreferenceStore.putBoolean("pref_key_group_to_do_first_entry", false);
        }
    }
}
