package com.alibaba.android.calendarui.widget.monthview

/** Told the start of the day a month grid cell was tapped on. */
fun interface MonthViewItemClickListener {
    fun onClick(dayStartMillis: Long)
}
