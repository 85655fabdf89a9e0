package com.alibaba.android.dingtalkim.chat.input.pilot.model

/**
 * What the input pilot is helping with.
 */
enum class InputPilotScene {
    MSG_REPLY
}
