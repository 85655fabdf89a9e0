package com.alibaba.android.dingtalkim.chat.input.monitor

/**
 * What kind of send the chat input made, for its reports.
 */
enum class SendType {
    TEXT,
    RICH_TEXT,
    SCHEDULE_RICH_TEXT,
    SINGLE_IMAGE
}
