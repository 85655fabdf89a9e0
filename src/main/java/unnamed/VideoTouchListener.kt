/*
 * Turns a video card's raw touch events into tap and long-press callbacks. ACTION_DOWN records the
 * start point and schedules the long-press runnable on the main handler after the system
 * long-press timeout. Moving past the touch slop first cancels the runnable and marks the gesture
 * as moved. After the runnable sets pressing, moves, up and cancel are forwarded with the start
 * point. Otherwise, an up with no movement counts as a tap.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * The touches of a video card: a tap calls onRegionTap; a long press calls onTouchDown and then,
 * until the finger lifts, onTouchMove with where the press began (bx, by) and where the finger is
 * (cx, cy), and onTouchUp or onTouchCancel at the end.
 */
class VideoTouchListener(
    private val view: View,
    private val onRegionTap: (x: Float, y: Float) -> RegionTapResult,
    private val onTouchDown: (x: Float, y: Float) -> Unit,
    private val onTouchMove: (bx: Float, by: Float, cx: Float, cy: Float) -> Unit,
    private val onTouchUp: (bx: Float, by: Float, cx: Float, cy: Float) -> Unit,
    private val onTouchCancel: (bx: Float, by: Float, cx: Float, cy: Float) -> Unit
) : RegionTouchListener {
    private val handler = Handler(Looper.getMainLooper())
    private var beginX = 0f
    private var beginY = 0f
    /**
     * Screen y of the start; the press callbacks and the slop test compare raw positions against
     * it.
     */
    private var beginRawY = 0f
    private var moved = false
    private var pressing = false
    /**
     * Fires only if no up, cancel or move past the slop has removed it before the timeout.
     */
    private val longPress = Runnable {
        pressing = true
        onTouchDown(beginX, beginRawY)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val slop = ViewConfiguration.get(view.context).scaledTouchSlop
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                beginX = event.rawX
                beginY = event.y
                beginRawY = event.rawY
                moved = false
                pressing = false
                handler.postDelayed(longPress, ViewConfiguration.getLongPressTimeout().toLong())
            }
            MotionEvent.ACTION_MOVE -> {
                if (pressing) {
                    // While pressing, the slop no longer matters: every move is forwarded.
                    onTouchMove(beginX, beginRawY, event.rawX, event.rawY)
                } else if (Math.abs(event.rawX - beginX) > slop || Math.abs(event.rawY - beginRawY) > slop) {
                    moved = true
                    handler.removeCallbacks(longPress)
                }
            }
            MotionEvent.ACTION_UP -> {
                // Removing the runnable first stops an up that comes just before the timeout from
                // turning into a late press.
                handler.removeCallbacks(longPress)
                if (pressing) {
                    pressing = false
                    onTouchUp(beginX, beginRawY, event.rawX, event.rawY)
                } else if (!moved) {
                    // A tap reports coordinates relative to the view, unlike the press callbacks,
                    // which use raw ones.
                    onRegionTap(event.x, event.y)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                handler.removeCallbacks(longPress)
                if (pressing) {
                    pressing = false
                    onTouchCancel(beginX, beginRawY, event.rawX, event.rawY)
                }
            }
        }
        // Returning true on ACTION_DOWN keeps the rest of the gesture coming to this listener.
        return true
    }
}
