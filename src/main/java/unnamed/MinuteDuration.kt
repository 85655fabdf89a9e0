/*
 * Represents a Duration as a plain count of minutes.
 */
package unnamed

import com.alibaba.android.calendarui.widget.weekview.Duration

@JvmInline
value class MinuteDuration(
    val minutes: Int,
) : Duration
