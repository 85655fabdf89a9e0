/*
 * Computes the on-screen rectangle of an event chip drawn in the all-day header rows. Its
 * horizontal edges come from day counts between start-of-day timestamps, scaled by the per-day
 * width in ViewState. Its vertical position comes from the chip's row index.
 */
package unnamed

import android.graphics.RectF
import com.alibaba.android.calendarui.widget.weekview.ViewState

class EventChipRenderer(@JvmField val viewState: ViewState) {
    fun calculateChipRect(
        eventChip: EventChip,
        startPixel: Float
    ): RectF {
        val leftMillis: Long = startOfDay(eventChip.getEvent().getStartTime()).timeInMillis
        var rightMillis: Long
        if (eventChip.getEvent().isAllDay()) {
            rightMillis = startOfDay(eventChip.getEvent().getEndTime()).timeInMillis
            // an end time past midnight still covers that whole day
            if (eventChip.getEvent().getEndTime().timeInMillis != rightMillis) {
                // One day in milliseconds (24 × 60 × 60 × 1000). A timed end instant at 10:00
                // therefore pushes the right edge to the following midnight.
                rightMillis += 86400000L
            }
        } else {
            rightMillis = startOfDay(eventChip.getEvent().getEndTime()).timeInMillis
        }
        val startMillis: Long = startOfDay(eventChip.getOldEvent().getStartTime()).timeInMillis
        val eventWidth = viewState.getWidthPerDay()
        val eventHeight = viewState.getEventTextPaint().textSize + viewState.getEventPaddingVertical() * 2
        // Each row is one chip height plus the row spacing tall. With text size 30, vertical
        // padding 5 and spacing 4, the chip is 40 tall and row 2 sits 88 below header top plus
        // padding.
        val top: Float = (viewState.getHeaderTop()
                + viewState.getHeaderPadding() + eventChip.getRowIndex() * (viewState.getAllDayRowSpacing() + eventHeight))
        // The left edge moves left of startPixel by the count between this event's start day and
        // the old event's start day, times the day width. A count of 2 with width 100 and
        // startPixel 500 gives 300.
        val sLeft: Float = startPixel - CalendarHelper.getDurationCalculator().between(leftMillis, startMillis) * eventWidth
        val sRight: Float = ((CalendarHelper.getDurationCalculator().between(leftMillis, rightMillis) * eventWidth - viewState.getEventMarginHorizontal()
                + sLeft))
        return RectF(sLeft, top, sRight, (top + eventHeight))
    }
}
