/*
 * Turns taps and drags on the week view into actions. A tap can toggle the collapsed rest-day
 * area, go to the weather-record handler, or report the tapped time slot. A drag reports the slot
 * under the finger. Coordinates become a Calendar through the view state's column and hour
 * geometry. The adapter is assigned from outside.
 */
package unnamed

import android.content.Context
import com.alibaba.android.calendarui.widget.base.WeatherRecordFrom
import com.alibaba.android.calendarui.widget.weekview.ViewState
import com.alibaba.android.calendarui.widget.weekview.WeekView
import java.util.Calendar

internal class WeekTouchHandler(
        private val context: Context,
        private val viewState: ViewState
) {

    /**
     * While this is null, taps and drags reach no callbacks, but a tap on the collapse area still
     * toggles the collapsed state.
     */
    internal var adapter: WeekView.Adapter<*>? = null

    /**
     * 通过点击位置判断被点击的Calendar
     */
    private fun findTouchedCalendar(touchX: Float, touchY: Float): Calendar? {
        // A column matches when touchX lies within left and left + dayWidth, with both ends
        // included. A point on a shared edge goes to the earlier column in iteration order.
        // Returns null when no column matches.
        viewState.dayColumnStarts().forEach { (day, left) ->
            val right = left + viewState.dayWidth()
            if (left <= touchX && touchX <= right) {
                val hourHeight = viewState.hourHeight()
                // Y is shifted into grid coordinates by the scroll origin and the grid top. With
                // hourHeight 100 and an adjusted y of 250, the hour offset is 2 and the minutes
                // are (250 − 200) / 100 × 60 = 30, so minHour 8 gives 10:30.
                val adjustedTouchY = touchY - viewState.scrollOrigin().y - viewState.gridBounds().top
                val hourOffset = (adjustedTouchY / hourHeight).toInt()
                val minuteOffset = ((adjustedTouchY - (hourOffset * hourHeight)) / hourHeight * 60).toInt()
                return CalendarUtils.withTime(day, viewState.minHour() + hourOffset, minuteOffset)
            }
        }
        return null
    }

    fun handleClick(touchX: Float, touchY: Float) {
        // 日历容器索引 = 触摸点 > 时间网格区域
        val isCalendarColumn = touchX > viewState.timeColumnWidth()
        // 休息日缩略区背景点击逻辑
        if (viewState.collapseAreaBounds().contains(touchX, touchY) && viewState.isCollapseAreaEnabled()) {

            // The adapter is refreshed after the toggle so that the changed layout is drawn.
            viewState.setCollapsed(!viewState.isCollapsed())

            adapter?.refresh()

        } else if (CalendarHelper.featureSwitch().isEnabled() && viewState.moreAreaBounds().contains(touchX, touchY)) {//更多体温点击
            // todo on diurnal biz click

        } else if (isCalendarColumn) {//事件点击
            // 隐藏区域判断
            val calendarBeans = viewState.calendarBeans()
            val currentCalendarBean = calendarBeans.find { it.contains(touchX, touchY) }
            //打开自查问卷
            val isIntercept = CalendarHelper.weatherRecordHandler().onRecordClick(currentCalendarBean?.calendar(),
                if (viewState.isSingleDay()) WeatherRecordFrom.FROM_DIURNAL else WeatherRecordFrom.FROM_THREE_DIURNAL)
            // If the record handler takes the click, no time click is reported.
            if (isIntercept) return
            val isForbid = adapter?.isClickForbidden(touchX, touchY) == true
            // Touches at or above the grid top are ignored.
            if (!isForbid && touchY > viewState.gridBounds().top) {
                val touchedCalendar = findTouchedCalendar(touchX, touchY) ?: return
                adapter?.onTimeClick(touchedCalendar)
            }
        }
    }

    fun handleMove(x: Float, y: Float) {

        // 日历容器索引 = 触摸点 > 时间网格区域
        if (x <= viewState.timeColumnWidth()) return
        // A null adapter does not count as forbidding the move, but the onTimeMove call that
        // follows then does nothing.
        if (adapter?.isMoveForbidden(x, y) != true && y > viewState.gridBounds().top) {

            val touchedCalendar = findTouchedCalendar(x, y) ?: return

            adapter?.onTimeMove(touchedCalendar)
        }
    }

    fun onAttach() {
        adapter?.onAttach()
    }

    fun onDetach() {
        adapter?.onDetach()
    }
}
