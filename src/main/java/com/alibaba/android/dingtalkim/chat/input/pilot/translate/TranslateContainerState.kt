package com.alibaba.android.dingtalkim.chat.input.pilot.translate

/**
 * Where the translation of the typed text stands.
 */
enum class TranslateContainerState {
    IDLE,
    TRANSLATING,
    DONE,
    ERROR
}
