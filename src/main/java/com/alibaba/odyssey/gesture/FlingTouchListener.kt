/*
 * Turns touches on a view into press, release and vertical fling callbacks. Each event passes
 * through a GestureDetector, which reports the down and the fling. The release is read directly
 * from the event's action.
 */
package com.alibaba.odyssey.gesture

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class FlingTouchListener(
    view: View,
    private val onTouchDown: () -> Unit = {},
    private val onTouchUp: () -> Unit = {},
    private val onFlingDown: () -> Unit = {},
    private val onFlingUp: () -> Unit = {},
) : View.OnTouchListener {

    private val gestureDetector: GestureDetector = GestureDetector(
        view.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                // Positive velocityY means downward. For example, velocityY 800 with velocityX 200
                // calls onFlingDown, and a fling at exactly 45 degrees calls neither callback.
                if (abs(velocityY) > abs(velocityX) && velocityY > 0) {
                    onFlingDown.invoke()
                } else if (abs(velocityY) > abs(velocityX) && velocityY < 0) {
                    onFlingUp.invoke()
                }

                return super.onFling(e1, e2, velocityX, velocityY)
            }


            override fun onDown(e: MotionEvent): Boolean {
                this@FlingTouchListener.onTouchDown.invoke()
                return true
            }
        }
    )

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        // ACTION_UP and ACTION_CANCEL both call onTouchUp, so a cancelled gesture still reaches it.
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            onTouchUp()
        }
        // Returning false means the view's own onTouchEvent still runs for every event, so the
        // listener only observes and never consumes.
        return false
    }
}
