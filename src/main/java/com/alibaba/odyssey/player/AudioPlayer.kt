/*
 * Wraps one Android MediaPlayer that streams a URL and starts by itself once async preparation
 * finishes, reporting the end of playback to an optional Listener. Callers set the listener, call
 * play, then control it with pause, start, mute, unmute and stop; release frees the player and
 * drops the listener.
 */
package com.alibaba.odyssey.player

import android.media.MediaPlayer
import unnamed.Log3
import unnamed.OdysseyLogger

class AudioPlayer {

    interface Listener {
        fun onComplete()
    }

    companion object {}

    private var listener: Listener? = null
    private var mediaPlayer: MediaPlayer? = null

    @Suppress("NestedBlockDepth")
    fun play(mediaUrl: String) {
        // Each call builds a new player; the old mediaPlayer is released before it is overwritten.
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer().apply {
            setDataSource(mediaUrl)
            prepareAsync() // 异步准备
            // Playback starts only from the prepared callback, since start is not allowed before
            // preparation completes.
            setOnPreparedListener {
                this.start()
            }
            setOnCompletionListener { listener?.onComplete() }
            setOnErrorListener { _, what, extra ->
                log("onError, what: $what, extra: $extra")
                Log3.error("AudioPlayer", "onError, what: $what, extra: $extra")
                // Returning false marks the error as unhandled, so MediaPlayer goes on to call the
                // completion listener, which also fires onComplete.
                false
            }
        }
    }

    fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
        listener = null
    }

    /**
     * After reset the player is idle with no data source, so start alone will not resume; play
     * must be called again.
     */
    fun stop() {
        mediaPlayer?.stop()
        mediaPlayer?.reset()
    }

    fun isPlaying(): Boolean {
        return mediaPlayer?.isPlaying ?: false
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    private fun log(vararg msgList: String) {
        OdysseyLogger.log("AudioPlayer", *msgList)
    }

    fun unmute() {
        mediaPlayer?.setVolume(1.0f, 1.0f)
    }

    fun mute() {
        mediaPlayer?.setVolume(0.0f, 0.0f)
    }

    fun pause() {
        mediaPlayer?.pause()
    }

    fun start() {
        mediaPlayer?.start()
    }
}
