/*
 * Declares a transcription session contract: start with a callback, stop, and release.
 */
package com.alibaba.android.dingtalkim

import unnamed.TranscribeSessionCallback

interface ITranscribeManager {
    fun startButAsyncStartSession(sessionCallback : TranscribeSessionCallback)
    fun stopButAsyncStopSession()
    fun release()
}
