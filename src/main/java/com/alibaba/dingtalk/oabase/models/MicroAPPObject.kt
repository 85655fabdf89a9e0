package com.alibaba.dingtalk.oabase.models

import java.io.Serializable

/**
 * A micro app of an organization's work bench: its app id, its agent id, the address it opens, its
 * name (and its names by language) and the user that sends its work notices.
 */
class MicroAPPObject : Serializable {
    @JvmField
    var appId: Long = 0

    @JvmField
    var agent: Long = 0

    @JvmField
    var name: String? = null

    @JvmField
    var homepageLink: String? = null

    @JvmField
    var nameZhCn: String? = null

    @JvmField
    var nameZhTw: String? = null

    @JvmField
    var nameEnUs: String? = null

    @JvmField
    var nameJaJp: String? = null

    @JvmField
    var senderUid: Long = 0
}
