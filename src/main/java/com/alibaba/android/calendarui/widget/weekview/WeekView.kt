/*
 * Draws a multi-day time grid, places the adapter's events on it by hour, and passes taps to a
 * touch handler. Each onDraw measures the columns and the hour height into viewState, the same
 * object the touch handler was built with, so a tap is read against the last drawn layout.
 * getFirstVisibleDay picks the first column. goToDate, setFirstDayOfWeek and
 * setNumberOfVisibleDays change its inputs and redraw. setAdapter gives the one adapter both to
 * drawing and to the touch handler.
 */
package com.alibaba.android.calendarui.widget.weekview

import android.content.Context
import android.util.AttributeSet
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import unnamed.WeekTouchHandler
import unnamed.CalendarUtils
import com.alibaba.android.calendar.widget.weekview.WeekViewAdapter
import java.util.Calendar

/**
 * The time-grid view of several days side by side (week or three days). It keeps its display
 * settings and the day it shows first; its adapter answers touches on the grid.
 */
class WeekView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    @JvmField val viewState = ViewState()
    private var supportFastScroll = false
    private var showFirstDayOfWeekFirst = true
    private var firstDayOfWeek = Calendar.MONDAY
    /**
     * Null until goToDate is called; until then getFirstVisibleDay starts from today.
     */
    private var firstVisibleDate: Calendar? = null
    private var numberOfVisibleDays = 7
    private val linePaint = Paint().apply { color = Color.LTGRAY }
    private val eventPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val touchHandler = WeekTouchHandler(context, viewState)
    private var adapter: WeekViewAdapter? = null

    fun setSupportFastScroll(support: Boolean) { supportFastScroll = support }

    fun setShowFirstDayOfWeekFirst(show: Boolean) { showFirstDayOfWeekFirst = show }

    fun setHeaderBackgroundColor(color: Int) { setBackgroundColor(color) }

    fun setFirstDayOfWeek(day: Int) {
        firstDayOfWeek = day
        invalidate()
    }

    fun getNumberOfVisibleDays(): Int = numberOfVisibleDays

    fun setNumberOfVisibleDays(days: Int) {
        numberOfVisibleDays = days
        invalidate()
    }

    fun setAdapter(adapter: WeekViewAdapter) {
        this.adapter = adapter
        adapter.bindView(this)
        touchHandler.adapter = adapter
        invalidate()
    }

    /** The first day shown: the date gone to, or the week start of today. */
    fun getFirstVisibleDay(): Calendar {
        // Cloned so the week-start rollback below never moves firstVisibleDate or the caller's
        // Calendar.
        val start = (firstVisibleDate ?: Calendar.getInstance()).clone() as Calendar
        // Rolls back to the week's first day when no date was chosen, or when a full week shows
        // with showFirstDayOfWeekFirst on. With Monday (2) first and a Wednesday (4) it goes (4 -
        // 2 + 7) % 7 = 2 days back; on a Sunday (1) it goes (1 - 2 + 7) % 7 = 6 back. The + 7
        // keeps the operand non-negative.
        if (firstVisibleDate == null || (showFirstDayOfWeekFirst && numberOfVisibleDays == 7)) {
            start.add(Calendar.DAY_OF_MONTH, -((start.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7))
        }
        return CalendarUtils.withTime(start, 0, 0)
    }

    /** Draws the hour lines of the visible days and, over them, the adapter's events by their hours. */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // At least one column, so the width division below never divides by zero.
        val days = numberOfVisibleDays.coerceAtLeast(1)
        // The time column is 40 dp, turned into pixels by the screen density.
        val timeColumn = 40 * resources.displayMetrics.density
        val dayWidth = (width - timeColumn) / days
        // All 24 hours fit the view's height: a 1200 px tall view gives 50 px per hour.
        val hourHeight = height / 24f
        viewState.widthPerDay = dayWidth
        viewState.hourHeight = hourHeight
        viewState.timeColumnWidth = timeColumn
        viewState.gridBounds.set(timeColumn, 0f, width.toFloat(), height.toFloat())
        // Rebuilt on each draw so the columns follow the current first day and day count.
        viewState.dayColumnStarts.clear()
        for (index in 0 until days) {
            // A fresh Calendar for each column, since add() changes it in place and each Pair must
            // keep its own day.
            val day = getFirstVisibleDay()
            day.add(Calendar.DAY_OF_MONTH, index)
            viewState.dayColumnStarts.add(Pair(day, timeColumn + index * dayWidth))
        }
        for (hour in 0 until 24) {
            canvas.drawLine(timeColumn, hour * hourHeight, width.toFloat(), hour * hourHeight, linePaint)
        }
        val firstDay = getFirstVisibleDay().timeInMillis
        // The start of the day after the last column; events starting at or after it are skipped.
        val rangeEnd = getFirstVisibleDay().apply { add(Calendar.DAY_OF_MONTH, days) }.timeInMillis
        for (event in adapter?.getEvents() ?: emptyList()) {
            // The event's column is the last one starting at or before its start, that is, the day
            // it begins on.
            val dayIndex = viewState.dayColumnStarts.indexOfLast { it.first.timeInMillis <= event.showStartTimeMillis }
            if (event.showStartTimeMillis < firstDay || event.showStartTimeMillis >= rangeEnd || dayIndex < 0) continue
            val dayStart = viewState.dayColumnStarts[dayIndex].first.timeInMillis
            // Hours since the column's day start, times hourHeight: an event at 09:30 with 50 px
            // per hour starts 9.5 × 50 = 475 px down.
            val top = (event.showStartTimeMillis - dayStart) / 3600000f * hourHeight
            // Capped at one day, so an event running past midnight stops at the bottom of its
            // column.
            val bottom = ((event.showEndTimeMillis - dayStart).coerceAtMost(DAY)) / 3600000f * hourHeight
            val left = timeColumn + dayIndex * dayWidth
            eventPaint.color = event.color
            // At least half an hour tall so short events stay visible, inset 1 px from each column
            // edge.
            canvas.drawRect(left + 1, top, left + dayWidth - 1, maxOf(bottom, top + hourHeight / 2), eventPaint)
            canvas.drawText(event.title ?: "", left + 4, top + viewState.eventTextPaint.textSize, viewState.eventTextPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only a finger lifting is passed on, as a click at that point.
        if (event.action == MotionEvent.ACTION_UP) {
            touchHandler.handleClick(event.x, event.y)
        }
        // Returning true claims the gesture, so the view keeps getting its later events up to
        // ACTION_UP.
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        touchHandler.onAttach()
    }

    override fun onDetachedFromWindow() {
        touchHandler.onDetach()
        super.onDetachedFromWindow()
    }

    /** Shows [date] as the first visible day. */
    fun goToDate(date: Calendar) {
        // Cloned so later changes to the caller's Calendar don't shift the view.
        firstVisibleDate = date.clone() as Calendar
        invalidate()
    }

    private companion object {
        const val DAY = 86400000L
    }

    /** Answers touches on the grid and supplies the events of type [T]. */
    abstract class Adapter<T> {
        abstract fun refresh()
        abstract fun isClickForbidden(x: Float, y: Float): Boolean
        abstract fun onTimeClick(time: Calendar)
        abstract fun isMoveForbidden(x: Float, y: Float): Boolean
        abstract fun onTimeMove(time: Calendar)
        abstract fun onAttach()
        abstract fun onDetach()
    }
}
