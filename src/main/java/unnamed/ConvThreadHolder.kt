package unnamed

import com.alibaba.wukong.im.Conversation

/**
 * The threads side of a conversation's message list.
 */
class ConvThreadHolder(@JvmField val conversation: Conversation)
