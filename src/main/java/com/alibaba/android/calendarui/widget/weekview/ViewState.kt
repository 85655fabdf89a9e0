package com.alibaba.android.calendarui.widget.weekview

import android.graphics.PointF
import android.graphics.RectF
import android.text.TextPaint
import unnamed.CalendarBean
import java.util.Calendar

/**
 * The measured state of the week view: sizes of the time grid and header, the paints events are
 * drawn with, the day columns on screen and the areas a touch can hit. The view fills it in as it
 * lays out; the touch handler and the chip renderer read it.
 */
class ViewState {
    @JvmField var widthPerDay: Float = 0f
    @JvmField var hourHeight: Float = 0f
    @JvmField var timeColumnWidth: Float = 0f
    @JvmField var headerTop: Float = 0f
    @JvmField var headerPadding: Float = 0f
    @JvmField var allDayRowSpacing: Float = 0f
    @JvmField var eventPaddingVertical: Float = 0f
    @JvmField var eventMarginHorizontal: Float = 0f
    @JvmField var minHour: Int = 0
    @JvmField var singleDay: Boolean = false
    @JvmField var ltr: Boolean = true
    @JvmField var collapseAreaEnabled: Boolean = false
    @JvmField var collapsed: Boolean = false
    @JvmField val eventTextPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
    @JvmField val allDayEventTextPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
    @JvmField val scrollOrigin = PointF()
    @JvmField val gridBounds = RectF()
    @JvmField val collapseAreaBounds = RectF()
    @JvmField val moreAreaBounds = RectF()
    /** The left edge of each day column on screen, keyed by its day. */
    @JvmField val dayColumnStarts = ArrayList<Pair<Calendar, Float>>()
    @JvmField val calendarBeans = ArrayList<CalendarBean>()

    fun getWidthPerDay(): Float = widthPerDay
    fun dayWidth(): Float = widthPerDay
    fun hourHeight(): Float = hourHeight
    fun timeColumnWidth(): Float = timeColumnWidth
    fun getHeaderTop(): Float = headerTop
    fun getHeaderPadding(): Float = headerPadding
    fun getAllDayRowSpacing(): Float = allDayRowSpacing
    fun getEventPaddingVertical(): Float = eventPaddingVertical
    fun getEventMarginHorizontal(): Float = eventMarginHorizontal
    fun getEventTextPaint(): TextPaint = eventTextPaint
    fun eventTextPaint(): TextPaint = eventTextPaint
    fun allDayEventTextPaint(): TextPaint = allDayEventTextPaint
    fun minHour(): Int = minHour
    fun isSingleDay(): Boolean = singleDay
    fun isLtr(): Boolean = ltr
    fun isCollapseAreaEnabled(): Boolean = collapseAreaEnabled
    fun isCollapsed(): Boolean = collapsed
    fun setCollapsed(collapsed: Boolean) { this.collapsed = collapsed }
    fun scrollOrigin(): PointF = scrollOrigin
    fun gridBounds(): RectF = gridBounds
    fun collapseAreaBounds(): RectF = collapseAreaBounds
    fun moreAreaBounds(): RectF = moreAreaBounds
    fun dayColumnStarts(): List<Pair<Calendar, Float>> = dayColumnStarts
    fun calendarBeans(): List<CalendarBean> = calendarBeans
}
