package unnamed

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalkbase.utils.DingtalkBaseConsts
import com.alibaba.android.dingtalkim.chatv2.utils.LastMessageParam
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message

/**
 * One line of a thread's reply preview: the sender's name as the group shows it, a colon and the
 * reply's text. A reply without text gives an empty preview.
 */
class ThreadPreviewFormatter(private val param: LastMessageParam) {

    fun format(group: Conversation?, msg: Message): SpannableString {
        val text = MessageTextHelper.getMessageText(param.context, msg)
        if (text.isNullOrEmpty()) {
            return SpannableString("")
        }
        val name = senderName(group, msg)
        val preview = SpannableString("$name: $text")
        // The name stands out from the text in the level-2 colour.
        preview.setSpan(ForegroundColorSpan(ResourceUtils.getColor(param.context, ColorRes4.ui_common_level2_base_color)),
                0, name.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return preview
    }

    private fun senderName(group: Conversation?, msg: Message): String {
        val uid = msg.senderId()
        if (group != null) {
            val scheme = ConversationUtils.getNameScheme(group, DingtalkBaseConsts.NAME_SCHEME_CATEGORY.SESSION)
            val cached = NameCacheHelper.getCachedNameWrapper(group.conversationId(), ConversationUtils.getSessionOrgId(group), uid, scheme)?.displayName()
            if (!cached.isNullOrEmpty()) {
                return cached
            }
            ContactInterface.getInstance().getAliasInConversation(group.conversationId(), uid)?.let { if (it.isNotEmpty()) return it }
        }
        return ContactInterface.getInstance().getUserName(uid) ?: uid.toString()
    }
}
