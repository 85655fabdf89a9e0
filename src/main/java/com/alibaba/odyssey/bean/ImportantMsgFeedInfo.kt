/*
 * Holds one important-message feed entry; isUIContentSame treats two entries as matching when cid,
 * avatar, name and tag all agree, whatever their unread counts.
 */
package com.alibaba.odyssey.bean

data class ImportantMsgFeedInfo @JvmOverloads constructor(
    override var unreadCount: Int,
    val cid: String,
    val avatar: String,
    val name: String,
    val tag: String? = null
) : BaseMsgFeedInfo {

    override fun isUIContentSame(other: BaseMsgFeedInfo?): Boolean {
        //unreadCount is left out of the comparison
        if (this === other) return true
        // Null or any other BaseMsgFeedInfo type never matches.
        if (other !is ImportantMsgFeedInfo) return false

        if (cid != other.cid) return false
        if (avatar != other.avatar) return false
        if (name != other.name) return false
        if (tag != other.tag) return false

        return true
    }

}
