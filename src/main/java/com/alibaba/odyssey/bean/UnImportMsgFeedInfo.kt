package com.alibaba.odyssey.bean

data class UnImportMsgFeedInfo(
    override var unreadCount: Int,
    val sessionSimpleInfos: List<SessionSimpleInfo>
) : BaseMsgFeedInfo {
    override fun isUIContentSame(other: BaseMsgFeedInfo?): Boolean {
        return when {
            this === other -> true
            // Null or any other BaseMsgFeedInfo type is never the same.
            other !is UnImportMsgFeedInfo -> false
            else -> {
                return true
            }
        }
    }

}
