package com.alibaba.android.dingtalkim.base.model

/**
 * What the input pilot page is told of the input: the conversation, the message replied to, the
 * typed rich text and the quote.
 */
class InputPilotContext {
    var cid: String? = null
    var msgId: Long? = null
    var payloadV2: String? = null
    var transactionId: String? = null
    var quoteContent: String? = null
}
