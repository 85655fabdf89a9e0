/*
 * Keeps horizontal drags inside its first child and lets the parent intercept only a mainly
 * leftward drag that the child can no longer follow to the right. onInterceptTouchEvent routes
 * every event to handleTouchEvent. That method claims the gesture on down, decides again on each
 * move past the slop, and releases it on up or cancel.
 */
package com.alibaba.odyssey.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

class NestedScrollablePagerHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var downX = 0f
    private var downY = 0f
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private fun getFirstChild(): View? = if (childCount == 0) null else getChildAt(0)

    fun handleTouchEvent(ev: MotionEvent) {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                // Horizontal movement counts half, so dx -40 and dy 10 score 20 against 10.
                val scaledDx = abs(dx) * 0.5f
                val scaledDy = abs(dy) * 1f
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // With no first child the call gives null, and null != false keeps the claim;
                    // dx -40 with the child at its right end releases it.
                    if (scaledDx <= scaledDy || dx >= 0 || getFirstChild()?.canScrollHorizontally(1) != false) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }
}
