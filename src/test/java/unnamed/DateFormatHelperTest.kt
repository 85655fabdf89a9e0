/*
 * Checks that the helper joins strings with no separator, giving an empty string when there are no
 * arguments, and that it treats a Friday as a workday and the Saturday after it as not.
 */
package unnamed

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DateFormatHelperTest {
    /**
     * The month is zero-based as in Calendar, so callers pass a Calendar constant; the time of day
     * stays at the moment the instance was made.
     */
    private fun day(year: Int, month: Int, dayOfMonth: Int): Calendar =
        Calendar.getInstance().apply { set(year, month, dayOfMonth) }

    @Test
    fun joinsWithoutSeparatorAndCountsWeekdaysAsWorkdays() {
        val helper = DateFormatHelper()
        assertEquals("ab", helper.joinStrings("a", "b"))
        assertEquals("", helper.joinStrings())
        assertTrue(helper.isWorkday(day(2024, Calendar.JANUARY, 5)))
        assertFalse(helper.isWorkday(day(2024, Calendar.JANUARY, 6)))
    }
}
