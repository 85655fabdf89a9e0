package com.alibaba.android.calendarui.widget.base

/** Which view a click on a day's record came from: the one-day view or the three-day view. */
enum class WeatherRecordFrom {
    FROM_DIURNAL,
    FROM_THREE_DIURNAL
}
