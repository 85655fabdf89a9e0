package com.alibaba.android.calendarui.widget.monthview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.alibaba.android.calendar.widget.ICalendarViewEvent
import com.alibaba.android.calendar.widget.monthview.MonthViewAdapter
import unnamed.CalendarSettings
import java.util.Calendar

/**
 * The month grid: six weeks from the week start on or before the shown month's first day. A tap
 * on a day opens it (the view is then expanded) and tells the item click listeners; moving to
 * another month tells the preload listener, so that its events load.
 */
class MonthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** Told the first day of a month the grid moves to. */
    fun interface OnPageChangePreLoadListener {
        fun onPageChangePreLoad(calendar: Calendar)
    }

    private companion object {
        const val DAY = 86400000L
    }

    private val itemClickListeners = ArrayList<MonthViewItemClickListener>()
    private var preLoadListener: OnPageChangePreLoadListener? = null
    private var adapter: MonthViewAdapter? = null
    private var month: Calendar = monthOf(Calendar.getInstance())
    private var expanded = false
    private var paused = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY; textSize = 28f }

    fun setOnPageChangePreLoadListener(listener: OnPageChangePreLoadListener?) { preLoadListener = listener }

    fun addItemClickListener(listener: MonthViewItemClickListener) { itemClickListeners.add(listener) }

    fun setAdapter(adapter: MonthViewAdapter) {
        this.adapter = adapter
        invalidate()
    }

    /** Shows the month of [calendar] at once. */
    fun jumpToCalendar(calendar: Calendar) = scrollToCalendar(calendar, false)

    fun scrollToToday() = scrollToCalendar(Calendar.getInstance(), true)

    /** Shows the month of [calendar]; a month change is told to the preload listener. */
    fun scrollToCalendar(calendar: Calendar, smooth: Boolean) {
        val target = monthOf(calendar)
        if (target.timeInMillis != month.timeInMillis) {
            month = target
            preLoadListener?.onPageChangePreLoad(target.clone() as Calendar)
            adapter?.getDataDelegate()?.let { delegate ->
                val gridStart = getFirstVisibleDay().timeInMillis
                delegate.loadMore(gridStart, gridStart + 42 * DAY - 1)
                delegate.onDateChanged(target.timeInMillis)
            }
        }
        invalidate()
    }

    /** The first day the grid shows. */
    fun getFirstVisibleDay(): Calendar {
        val day = month.clone() as Calendar
        val back = (day.get(Calendar.DAY_OF_WEEK) - CalendarSettings.getCalendar().firstDayOfWeek + 7) % 7
        day.add(Calendar.DAY_OF_MONTH, -back)
        return day
    }

    fun isExpanded(): Boolean = expanded

    fun collapse() {
        expanded = false
        invalidate()
    }

    /** Draws the grid again; with [reload] its month's events are asked for again. */
    fun refresh(reload: Boolean) {
        if (reload && !paused) {
            preLoadListener?.onPageChangePreLoad(month.clone() as Calendar)
        }
        invalidate()
    }

    fun onPause() { paused = true }

    fun onResume() { paused = false }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && width > 0 && height > 0) {
            val column = (event.x * 7 / width).toInt().coerceIn(0, 6)
            val row = (event.y * 6 / height).toInt().coerceIn(0, 5)
            val day = getFirstVisibleDay()
            day.add(Calendar.DAY_OF_MONTH, row * 7 + column)
            val line = kotlin.math.floor((event.y - row * height / 6f - paint.textSize) / paint.textSize).toInt()
            val dayEvents = eventsOf(day.timeInMillis)
            val touchDelegate = adapter?.getTouchEventDelegate()
            if (line >= 0 && line < dayEvents.size && touchDelegate != null) {
                touchDelegate.onEventClick(dayEvents[line])
                return true
            }
            expanded = true
            for (listener in ArrayList(itemClickListeners)) {
                listener.onClick(day.timeInMillis)
            }
            invalidate()
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val day = getFirstVisibleDay()
        val cellWidth = width / 7f
        val cellHeight = height / 6f
        for (cell in 0 until 42) {
            paint.color = if (day.get(Calendar.MONTH) == month.get(Calendar.MONTH)) Color.DKGRAY else Color.LTGRAY
            val left = (cell % 7) * cellWidth + 8f
            val top = (cell / 7) * cellHeight + paint.textSize
            canvas.drawText(day.get(Calendar.DAY_OF_MONTH).toString(), left, top, paint)
            eventsOf(day.timeInMillis).forEachIndexed { line, dayEvent ->
                paint.color = dayEvent.color
                canvas.drawText(dayEvent.title ?: "", left, top + (line + 1) * paint.textSize, paint)
            }
            day.add(Calendar.DAY_OF_MONTH, 1)
        }
    }

    /** The adapter's events on the day starting at [dayStart], by start time. */
    private fun eventsOf(dayStart: Long): List<ICalendarViewEvent> =
        (adapter?.getEvents() ?: emptyList())
            .filter { it.showStartTimeMillis < dayStart + DAY && it.showEndTimeMillis > dayStart }
            .sortedBy { it.showStartTimeMillis }

    private fun monthOf(calendar: Calendar): Calendar {
        val first = Calendar.getInstance()
        first.clear()
        first.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1)
        return first
    }
}
