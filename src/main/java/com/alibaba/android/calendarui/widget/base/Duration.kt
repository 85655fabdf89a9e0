package com.alibaba.android.calendarui.widget.base

/** A length of time held as a whole number of some unit (see its implementations). */
interface Duration
