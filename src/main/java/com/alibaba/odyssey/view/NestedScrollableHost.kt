/*
 * Lets a scrollable child sit inside a ViewPager2 by deciding, on each intercepted touch, whether
 * the nearest ViewPager2 ancestor may take the gesture. onInterceptTouchEvent passes each event to
 * handleParentIntercept. That method stores the down point, then on each move weighs the drag
 * against the touch slop and the pager axis and sets the parent's disallow-intercept flag. Scroll
 * ability comes from canScrollInDirection, which asks the registered NestedScrollableChild before
 * the first child view. A preventOrientation attribute read in init can hand one drag sign back to
 * the pager.
 */
package com.alibaba.odyssey.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import unnamed.FeedStyleableRes
import kotlin.math.abs
import kotlin.math.sign

class NestedScrollableHost @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Device touch slop in pixels, set in readAttributes.
     */
    private var touchSlop = 0
    /**
     * Position of the last ACTION_DOWN; move deltas are measured from it.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * When set, this answers scroll queries instead of the first child.
     */
    private var nestedScrollableChild: NestedScrollableChild? = null
    private var preventOrientation = PreventOrientation.NO_PREVENT

    init {
        readAttributes(attrs)
    }

    private fun getFirstChild(): View? = if (childCount == 0) null else getChildAt(0)

    private fun getParentPagerView(): ViewPager2? {
        var v: View? = parent as? View
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v as? ViewPager2
    }

    fun canScrollInDirection(orientation: Int, delta: Float): Boolean {
        // Content moves opposite to the finger, so delta 30 gives direction -1 and asks about
        // scrolling back toward the start; delta 0 gives 0. Any other orientation throws
        // IllegalArgumentException.
        val direction = -sign(delta).toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> {
                nestedScrollableChild?.canScrollHorizontally(direction)
                    ?: getFirstChild()?.canScrollHorizontally(direction)
                    ?: false
            }

            ViewPager2.ORIENTATION_VERTICAL -> {
                nestedScrollableChild?.canScrollVertically(direction)
                    ?: getFirstChild()?.canScrollVertically(direction)
                    ?: false
            }

            else -> throw IllegalArgumentException()
        }
    }

    fun handleParentIntercept(ev: MotionEvent) {
        val pager = getParentPagerView() ?: return
        val orientation = pager.orientation
        // If the content cannot scroll either way along the pager axis, the parent's flag is left
        // as it is.
        val pagerCanScroll = canScrollInDirection(orientation, -1f) || canScrollInDirection(orientation, 1f)
        if (!pagerCanScroll) return

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                val isPagerHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                // Movement along the pager axis counts half, so a horizontal pager with dx 40 and
                // dy 15 scores 20 against 15, and the drag counts as horizontal.
                val scaledDx = abs(dx) * if (isPagerHorizontal) 0.5f else 1f
                val scaledDy = abs(dy) * if (isPagerHorizontal) 1f else 0.5f
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // True when the drag runs mainly across the pager axis; the pager is then
                    // allowed to intercept.
                    if (isPagerHorizontal == (scaledDy > scaledDx)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // The child keeps the gesture only if it can scroll that way and
                        // preventOrientation does not match the drag sign; with POS_HORIZON, dx 25
                        // lets the pager intercept.
                        parent.requestDisallowInterceptTouchEvent(
                            canScrollInDirection(orientation, if (isPagerHorizontal) dx else dy) &&
                            when (preventOrientation) {
                                PreventOrientation.POS_HORIZON -> dx > 0
                                PreventOrientation.NEG_HORIZON -> dx < 0
                                PreventOrientation.POS_VERTICAL -> dy > 0
                                PreventOrientation.NEG_VERTICAL -> dy < 0
                                else -> false
                            }.not()
                        )
                    }
                }
            }
        }
    }

    fun readAttributes(attrs: AttributeSet?) {
        // Set even when attrs is null, which leaves preventOrientation at NO_PREVENT.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        attrs?.let { attr ->
            context.theme.obtainStyledAttributes(
                attrs,
                FeedStyleableRes.FeedNestedScrollableHost,
                0,
                0
            ).apply {
                try {
                    // fromValue throws NoSuchElementException for a value that matches no entry.
                    preventOrientation = PreventOrientation.fromValue(
                        getInt(
                            FeedStyleableRes.FeedNestedScrollableHost_feed_prevent_orientation,
                            PreventOrientation.NO_PREVENT.value
                        )
                    )
                } finally {
                    recycle()
                }
            }
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleParentIntercept(e)
        // Only the parent's flag is steered; interception here stays the FrameLayout default.
        return super.onInterceptTouchEvent(e)
    }

    fun setNestedScrollableChild(nestedScrollableChild: NestedScrollableChild) {
        this.nestedScrollableChild = nestedScrollableChild
    }

    enum class PreventOrientation(val value: Int, val text: String) {
        NO_PREVENT(0, "noPrevent"),
        POS_HORIZON(1, "posHorizon"),
        NEG_HORIZON(2, "negHorizon"),
        POS_VERTICAL(3, "posVertical"),
        NEG_VERTICAL(4, "negVertical");

        companion object {
            fun fromValue(value: Int) = values().first { it.value == value }
        }
    }
}
