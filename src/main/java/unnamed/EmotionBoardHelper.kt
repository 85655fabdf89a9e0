/*
 * Answers the chat input's feature checks; every check returns true whatever the host is.
 */
package unnamed

import com.alibaba.android.dingtalkim.plugin.host.IChatMsgHost

/**
 * 聊天页输入区的配置容器：表情、语音与快捷点赞在这个页面是否可用（聊天页都可用；
 * 会话自身的限制由输入服务另行判断）
 */
class EmotionBoardHelper(val host: IChatMsgHost) {
    fun isEmotionEnabled(): Boolean = true

    fun isVoiceEnabled(): Boolean = true

    fun isQuickPraiseEnabled(): Boolean = true
}
