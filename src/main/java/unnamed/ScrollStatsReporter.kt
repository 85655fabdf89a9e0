package unnamed

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Counts of what happens while the chat list scrolls: where each card row's height came from (0 the
 * message, 1 the height cache, 2 the view model, 3 the fallback), events by name, and the scroll
 * speeds seen. Kept in memory for the process.
 */
class ScrollStatsReporter {

    private val counts = ConcurrentHashMap<String, AtomicLong>()

    private fun count(key: String) {
        counts.getOrPut(key) { AtomicLong() }.incrementAndGet()
    }

    /** A card row's height was taken from this source. */
    fun report(messageId: Long, source: Int) {
        count("card_height_$source")
    }

    /** An event of the list (a message update, a decrypt reset, ...). */
    fun report(event: String) {
        count(event)
    }

    fun record(event: String) {
        count(event)
    }

    /** A scroll's speed (pixels a millisecond) and the rows it passed. */
    fun reportScrollSpeed(speed: Float, itemCount: Int) {
        count(if (speed > FAST_SCROLL_SPEED) "scroll_fast" else "scroll_slow")
    }

    companion object {
        private const val FAST_SCROLL_SPEED = 3f

        @JvmField
        val instance = ScrollStatsReporter()

        @JvmStatic
        fun getInstance(): ScrollStatsReporter = instance
    }
}
