/*
 * Checks that the limiter flags the click that brings the count inside the time window up to its
 * limit, and that clicks older than the window stop counting.
 */
package unnamed

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ClickRateLimiterTest {
    @Test
    fun theNthClickInsideTheWindowCountsAsAMultiClick() {
        val limiter = ClickRateLimiter(10_000L, 3)
        assertFalse(limiter.isMultiClick())
        assertFalse(limiter.isMultiClick())
        assertTrue(limiter.isMultiClick())
    }

    @Test
    fun clicksOlderThanTheWindowNoLongerCount() {
        val limiter = ClickRateLimiter(50L, 2)
        assertFalse(limiter.isMultiClick())
        // Sleeping well past the 50 ms window drops the first click, so the next click counts as
        // the first again and only the one after it reaches the limit of two.
        Thread.sleep(120L)
        assertFalse(limiter.isMultiClick())
        assertTrue(limiter.isMultiClick())
    }
}
