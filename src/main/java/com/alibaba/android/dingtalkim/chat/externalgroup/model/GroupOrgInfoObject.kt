package com.alibaba.android.dingtalkim.chat.externalgroup.model

import java.io.Serializable

/**
 * The organization an external group belongs to, as its QR code shows it.
 */
class GroupOrgInfoObject : Serializable {
    var orgName: String? = null
}
