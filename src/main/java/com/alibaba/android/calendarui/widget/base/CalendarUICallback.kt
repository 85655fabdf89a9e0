package com.alibaba.android.calendarui.widget.base

/** Told the result of something a calendar view asked for. */
fun interface CalendarUICallback<T> {
    fun onSuccess(result: T?)
}
