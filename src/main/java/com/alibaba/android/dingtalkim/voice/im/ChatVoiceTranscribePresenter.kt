package com.alibaba.android.dingtalkim.voice.im

import unnamed.Logger

/**
 * Runs voice to text for the chat input: recognized text is put in at the cursor, between the text
 * before and after it. This build has no speech recognizer, so a recording recognizes no text and
 * ending it only stops the recording.
 */
class ChatVoiceTranscribePresenter(
    private val view: IChatVoiceTranscribeContract.IChatVoiceTranscribeView
) : IChatVoiceTranscribeContract.IChatVoiceTranscribePresenter {
    private var transcribing = false

    override fun startVoiceTranscribe() {
        transcribing = true
        Logger.log(TAG, "start cid=", view.getCid())
    }

    override fun endVoiceTranscribe() {
        if (!transcribing) {
            return
        }
        transcribing = false
        view.stopRecording()
    }

    override fun reset() {
        transcribing = false
    }

    companion object {
        private const val TAG = "ChatVoiceTranscribe"
    }
}
