package unnamed

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * A touch listener that hands every touch to onTouch and, when a press ends as a tap (released
 * near where it started, within the long-press timeout) that onTouch did not consume, calls
 * onClick. The press is always taken, so that the release of the same touch arrives here.
 */
class ClickTouchListener(
    private val onClick: (View) -> Unit,
    private val onTouch: (View, MotionEvent) -> Boolean
) : View.OnTouchListener {
    private var downX = 0f
    private var downY = 0f
    private var downTime = 0L

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val consumed = onTouch.invoke(v, event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                downTime = event.eventTime
            }
            MotionEvent.ACTION_UP -> {
                val slop = ViewConfiguration.get(v.context).scaledTouchSlop
                val isTap = Math.abs(event.x - downX) <= slop && Math.abs(event.y - downY) <= slop &&
                    event.eventTime - downTime <= ViewConfiguration.getLongPressTimeout()
                if (isTap && !consumed) {
                    onClick(v)
                }
            }
        }
        return consumed || event.actionMasked == MotionEvent.ACTION_DOWN
    }
}
