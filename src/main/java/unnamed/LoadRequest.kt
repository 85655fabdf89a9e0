package unnamed

import com.alibaba.wukong.im.Message

/**
 * 一次按条件加载消息的请求：游标消息、数量、方向（向更早的消息为 backward）与是否向服务端拉取
 */
class LoadRequest(
        @JvmField val cursorMessage: Message?,
        @JvmField val count: Int,
        @JvmField val backward: Boolean,
        @JvmField val withRpc: Boolean
)
