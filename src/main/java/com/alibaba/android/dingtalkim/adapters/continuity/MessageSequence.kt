package com.alibaba.android.dingtalkim.adapters.continuity

/** Where a message stands in a run of messages from one sender; bubbles are drawn after it. */
enum class MessageSequence {
    Default
}
