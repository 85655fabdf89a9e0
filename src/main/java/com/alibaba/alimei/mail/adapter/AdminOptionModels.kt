package com.alibaba.alimei.mail.adapter

/**
 * The rows of the signature page's admin section.
 */
object AdminOptionModels {
    /** An organization whose signature the user, as its mail admin, can turn on for everyone. */
    class AdminOption(val orgId: Long, val orgName: String?, val description: String?)
}
