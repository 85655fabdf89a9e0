/*
 * Push event with a channel id, a push type and a string body.
 */
package com.dingtalk.mzwa.data

data class MzwaMessagePushEvent (
    val channelId: String,
    val pushType: String,
    val body: String
)
