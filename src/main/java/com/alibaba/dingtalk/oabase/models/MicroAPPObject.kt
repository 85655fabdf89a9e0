package com.alibaba.dingtalk.oabase.models

import java.io.Serializable

/**
 * A micro app of an organization's work bench: its app id, its agent id and the address it opens.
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
}
