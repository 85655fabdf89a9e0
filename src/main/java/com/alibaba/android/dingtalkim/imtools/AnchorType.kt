package com.alibaba.android.dingtalkim.imtools

/**
 * Why the chat page shows an anchor to a message.
 */
enum class AnchorType {
    DO_LATER
}
