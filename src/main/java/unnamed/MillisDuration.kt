/*
 * Represents a Duration as a whole number of milliseconds held in an Int.
 */
package unnamed

import com.alibaba.android.calendarui.widget.base.Duration

@JvmInline
value class MillisDuration(val millis: Int) : Duration
