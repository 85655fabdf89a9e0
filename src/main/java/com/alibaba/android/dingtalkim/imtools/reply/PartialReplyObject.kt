package com.alibaba.android.dingtalkim.imtools.reply

import java.io.Serializable

/**
 * The part of a message's text the user chose to quote in a reply.
 */
class PartialReplyObject(@JvmField val text: String?) : Serializable
