package unnamed

import com.alibaba.wukong.im.Conversation

/**
 * Whether the "banned" toast is left out for a conversation: a conversation the user can no longer
 * open shows no toast, since nothing can be done in it anyway.
 */
object ConvBanHelper {
    @JvmStatic
    fun shouldSkipBanToast(conversation: Conversation?): Boolean = conversation == null || !conversation.isValid
}
