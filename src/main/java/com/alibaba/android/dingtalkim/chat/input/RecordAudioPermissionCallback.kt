package com.alibaba.android.dingtalkim.chat.input

import unnamed.PermissionCallback
import unnamed.ToastUtils

/**
 * The answer to the chat input's microphone request: once granted the user presses talk again;
 * a refusal is told.
 */
class RecordAudioPermissionCallback : PermissionCallback() {
    override fun grant() {
    }

    override fun onDenied() {
        ToastUtils.showTextToast("Microphone permission was denied")
    }
}
