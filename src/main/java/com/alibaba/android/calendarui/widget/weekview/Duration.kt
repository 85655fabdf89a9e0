package com.alibaba.android.calendarui.widget.weekview

/** A length of time on the week view's time grid (see its implementations). */
interface Duration
