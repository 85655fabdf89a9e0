/*
 * Checks that TimeParser turns a time text into epoch milliseconds and yields 0 when it can't: the
 * default pattern needs a numeric offset after the seconds, surrounding spaces are trimmed, and
 * blank or null text gives 0.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.time.OffsetDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeParserTest {
    @Test
    public void defaultPatternReadsTheOffsetAfterTheSeconds() {
        long expected = OffsetDateTime.parse("2024-01-02T03:04:05+08:00").toInstant().toEpochMilli();
        assertEquals(expected, TimeParser.parseDefaultTime(" 2024/01/02 03:04:05 +0800 "));
        assertEquals(0L, TimeParser.parseDefaultTime("2024/01/02 03:04:05"));
        assertEquals(0L, TimeParser.parseTime("   ", "yyyy"));
        assertEquals(0L, TimeParser.parseTime(null, "yyyy"));
    }
}
