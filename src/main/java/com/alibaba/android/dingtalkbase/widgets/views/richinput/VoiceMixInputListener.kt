package com.alibaba.android.dingtalkbase.widgets.views.richinput

/**
 * Told of the mixed voice-and-text input's recording on the rich input toolbar.
 */
interface VoiceMixInputListener {
    fun onVoiceMixInputStart() {}

    fun onVoiceMixInputEnd() {}
}
