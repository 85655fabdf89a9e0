package com.alibaba.android.dingtalkim.imtools.fastemotion

/**
 * Offers emotions matching what the user types, to send with one tap; the chat input tells it of
 * each change and closes the offer when the input is used otherwise.
 */
class FastSendEmotionManager {
    fun onInputChanged(input: String?) {
    }

    fun dismiss() {
    }
}
