/*
 * A single process-wide mute flag, created eagerly; each toggle flips the volatile value, and both
 * getters read it.
 */
package unnamed

/** Whether the feed's videos play muted; starts unmuted. */
class MuteManager private constructor() {
    @Volatile
    private var muted = false

    fun isMute(): Boolean = muted

    fun isMuted(): Boolean = muted

    fun toggleMute() {
        muted = !muted
    }

    fun toggle() = toggleMute()

    companion object {
        private val INSTANCE = MuteManager()

        @JvmStatic
        fun getInstance(): MuteManager = INSTANCE
    }
}
