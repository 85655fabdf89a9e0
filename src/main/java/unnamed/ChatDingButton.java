/*
 * Adds a Ding entry to the conversation-plus panel; tapping it starts sending a Ding in the
 * current conversation. The constructor picks the icon from IconStyleConfig and the label from
 * whether Ding notification mode is on. isAvailable hides the entry unless
 * ConversationUtils.canSendDing allows the conversation and the chat plugin agrees. onClick
 * records a click statistic, launches the send flow, then calls setupAppsAddButton on the chat
 * view.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.ding.base.interfaces.DingInterface;
import com.alibaba.android.dingtalkim.IChatMsgView;
import com.alibaba.android.dingtalkim.base.config.ConversationPlusConfig;
import unnamed.ConversationUtils;
import com.alibaba.wukong.im.Conversation;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ChatDingButton extends ConversationPlusEntry {
    private static transient IpChange $ipChange;

    public ChatDingButton(Activity activity, @NonNull IChatMsgView magicMediaView) {
        super(activity, magicMediaView, ConversationPlusConfig.EntryType.Ding);
        boolean notificationMode = DingInterface.getInstance().isNotificationMode();
        // init button entry
        initEntry(IconStyleConfig.isNewIconStyle() ? DingStrings.ding_icons_Ding_L_filled : DingStrings.icon_ding_lightning_fill,
                notificationMode ? DingStrings.dt_ding_filter_notification : DingStrings.dt_im_message_action_ding,
                false);
    }

    @Override
    public boolean isAvailable() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-588550973")) {
            return (Boolean) change.ipc$dispatch("-588550973", new Object[]{this});
        }
        Conversation conversation = this.getConversation();
        if (!ConversationUtils.canSendDing(conversation)) {
            return false;
        } else {
            // With no chat plugin the entry shows whenever sending is allowed; otherwise the
            // plugin decides through needShowBaseButton, called with 5.
            return chatPlugin == null || chatPlugin.needShowBaseButton(5);
        }
    }

    @Override
    public void onClick(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1532800908")) {
            change.ipc$dispatch("1532800908", new Object[]{this, view});
        } else {
            Conversation conversation = this.getConversation();
            // When there is no conversation the click does nothing, and no statistic is logged.
            if (conversation != null) {
                chatMsgView.addAppModelClickStatistic("chat_sendding_button_click_ding", null);
                DingLauncher.startSendDing(activity, conversation);
                chatMsgView.setupAppsAddButton();
            }
        }
    }
}
