package unnamed

import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgConvThreadService
import com.alibaba.android.dingtalkim.thread.fragment.ConvThreadDetailsFromType
import com.alibaba.wukong.im.IMEngine

// The actions of a thread's "more" menu besides closing it (ConvThreadMenuItem). The order of an
// action is the icon it shows.

/** Forwards the thread's root message through the conversation picker. */
class ForwardMenuItem(menuContext: MenuContext) : BaseMenuAction(menuContext) {
    override val title: String
        get() = ResourceUtils.getString(activity, R.string.dt_im_conv_thread_menu_forward)
    override val order: Int
        get() = R.string.ding_icons_Forward_L_outlined

    override fun execute() {
        ForwardHandler().handle(activity, conversation, message, menuHost.chatPage.forwardSource(), null, null)
        closeMenuIfCollapsed()
    }
}

/** Opens the thread's details with the input ready for a reply. */
class ReplyMenuItem(menuContext: MenuContext) : BaseMenuAction(menuContext) {
    override val title: String
        get() = ResourceUtils.getString(activity, R.string.dt_im_conv_thread_menu_reply)
    override val order: Int
        get() = R.string.ding_icons_Reply_L_outlined

    override fun execute() {
        ConvThreadHelper.toConvThreadDetailsActivity(activity, conversation, message,
            ConvThreadDetailsFromType.ConvThreadListReplyIcon.getType())
    }
}

/** Recalls the thread; offered to its author and to the group's administrators. */
class RecallMenuItem(menuContext: MenuContext) : BaseMenuAction(menuContext) {
    override val title: String
        get() = ResourceUtils.getString(activity, R.string.dt_im_conv_thread_menu_recall)
    override val order: Int
        get() = R.string.ding_icons_Recall_L_outlined

    override fun canShow(): Boolean {
        if (!super.canShow()) {
            return false
        }
        return message.senderId() == IMEngine.getUid() ||
            ConversationUtils4.checkConversation(ConvThreadHelper.resolveConversation(menuHost, message), 0)
    }

    override fun execute() {
        getService(ChatMsgConvThreadService::class.java)?.recallConvThread(message)
    }
}

/**
 * Keeps the thread among the user's favorites. This build has no favorites service, so the action
 * is never offered.
 */
class FavoriteMenuItem(menuContext: MenuContext) : BaseMenuAction(menuContext) {
    override val title: String
        get() = ResourceUtils.getString(activity, R.string.dt_im_conv_thread_menu_favorite)
    override val order: Int
        get() = R.string.ding_icons_Favorites_filled

    override fun canShow(): Boolean = false

    override fun execute() {
    }
}
