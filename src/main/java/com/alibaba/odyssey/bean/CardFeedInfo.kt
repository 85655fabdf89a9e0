package com.alibaba.odyssey.bean

/** Info of a feed card sent by an agent: the agent's name and avatar. */
data class CardFeedInfo(
    override var unreadCount: Int,
    val agentIconMediaId: String?,
    val agentName: String?
) : BaseMsgFeedInfo {
    val name: String?
        get() = agentName

    val avatar: String?
        get() = agentIconMediaId

    override fun isUIContentSame(other: BaseMsgFeedInfo?): Boolean {
        if (this === other) return true
        if (other !is CardFeedInfo) return false
        return agentIconMediaId == other.agentIconMediaId && agentName == other.agentName
    }
}
