/*
 * Plays one raw resource through a new MediaPlayer that prepares asynchronously, starts when ready
 * and releases itself on completion or on error, so a caller makes a single call and keeps no
 * reference.
 */
package unnamed

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import androidx.annotation.RawRes

class SoundPlayer {

    companion object {

        /**
         * usage and type are passed straight to AudioAttributes as its usage and content-type
         * constants.
         */
        fun playRawSound(context: Context, @RawRes rawResId: Int, usage: Int, type: Int) {
            val mediaPlayer = MediaPlayer()
            val afd = context.resources.openRawResourceFd(rawResId)

            mediaPlayer.setAudioAttributes(
                AudioAttributes.Builder().setUsage(usage).setContentType(type).build()
            )
            mediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            // The descriptor is closed as soon as setDataSource returns; the player does not use
            // the caller's copy after that.
            afd.close()

            mediaPlayer.setOnPreparedListener {startOnPrepared(mediaPlayer, it)}
            mediaPlayer.setOnCompletionListener {releaseOnCompletion(mediaPlayer, it)}
            mediaPlayer.setOnErrorListener { mp, what, extra ->
                releaseOnError(mediaPlayer, mp, what, extra)
            }

            mediaPlayer.prepareAsync()
        }

        private fun startOnPrepared(mediaPlayer: MediaPlayer, it: MediaPlayer) {
            mediaPlayer.start()
        }

        private fun releaseOnCompletion(mediaPlayer: MediaPlayer, it: MediaPlayer) {
            mediaPlayer.release()
        }

        /**
         * Returning true marks the error as handled, so the completion listener is not called as
         * well and release runs just once.
         */
        private fun releaseOnError(mediaPlayer: MediaPlayer, mp: MediaPlayer, what: Int, extra: Int): Boolean {
            mediaPlayer.release()
            return true
        }
    }
}
