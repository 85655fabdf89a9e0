package com.alibaba.android.calendarui.widget.weekview

import android.content.Context
import android.util.AttributeSet
import android.view.View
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
    private var firstVisibleDate: Calendar? = null
    private var numberOfVisibleDays = 7
    private var adapter: WeekViewAdapter? = null

    fun setSupportFastScroll(support: Boolean) { supportFastScroll = support }

    fun setShowFirstDayOfWeekFirst(show: Boolean) { showFirstDayOfWeekFirst = show }

    fun setHeaderBackgroundColor(color: Int) { setBackgroundColor(color) }

    fun setFirstDayOfWeek(day: Int) {
        firstDayOfWeek = day
        invalidate()
    }

    fun setNumberOfVisibleDays(days: Int) {
        numberOfVisibleDays = days
        invalidate()
    }

    fun setAdapter(adapter: WeekViewAdapter) {
        this.adapter = adapter
        adapter.bindView(this)
        invalidate()
    }

    /** Shows [date] as the first visible day. */
    fun goToDate(date: Calendar) {
        firstVisibleDate = date.clone() as Calendar
        invalidate()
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
