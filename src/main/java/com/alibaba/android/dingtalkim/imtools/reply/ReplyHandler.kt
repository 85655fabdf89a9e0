package com.alibaba.android.dingtalkim.imtools.reply

/**
 * Sends a reply in the form its reply info calls for.
 */
interface ReplyHandler
