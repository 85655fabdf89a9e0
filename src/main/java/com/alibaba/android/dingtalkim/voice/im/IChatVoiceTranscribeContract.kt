package com.alibaba.android.dingtalkim.voice.im

import android.util.Pair

/**
 * Voice to text in the chat input: the view is the input the recognized text goes into, the
 * presenter runs the recognition.
 */
interface IChatVoiceTranscribeContract {
    interface IChatVoiceTranscribeView {
        fun setInputTextWithCursor(text: CharSequence?, newPos: Int)
        fun setInputTextContent(text: CharSequence?)
        fun stopRecording()
        fun onVolumeUpdate(volume: Int)
        fun showError(msg: String?)
        fun vibrate(timeInMillis: Int)
        fun getInputTextContent(): CharSequence

        /** The input's text before and after the cursor. */
        fun getCursorInputTextPair(): Pair<CharSequence, CharSequence>
        fun getCid(): String?
    }

    interface IChatVoiceTranscribePresenter {
        fun startVoiceTranscribe()
        fun endVoiceTranscribe()
        fun reset()
    }
}
