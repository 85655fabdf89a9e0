/*
 * Turns taps and long presses on chat list items into IChatMsgItemClickListener calls, unless a
 * clickable or long-clickable view inside the item should get them. Intercepted events feed a
 * GestureDetector; onInterceptTouchEvent returns true only once a long press has fired, and the
 * flag is cleared on each ACTION_DOWN. For either gesture, the item's view tree is searched
 * topmost-first in item-local coordinates for a visible view with listeners or a matching span. A
 * tap on such a view is left to it; a long press on one is delivered through performLongClick.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.touch

import android.os.Build
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkim.chatv2.plugin.list.interfaces.IChatMsgItemClickListener
import com.alibaba.android.dingtalkim.topic.ILongClickSpan
import unnamed.FeatureFlags
import unnamed.Logger

class ChatMsgItemTouchListener(
    private val recyclerView: RecyclerView,
    private val listener: IChatMsgItemClickListener
) : RecyclerView.OnItemTouchListener {

    companion object ChatMsgTouchLogger {
        private fun log(msg: String) {
            Logger.log("ChatMsgItemTouchListenerXXX", msg)
        }
    }

    /**
     * Set when the detector reports a long press and cleared on each ACTION_DOWN; it makes
     * onInterceptTouchEvent claim the rest of the gesture and makes a later tap report as handled.
     */
    private var longPressHandled = false

    private val gestureDetector = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(e: MotionEvent) {
            handleLongPress(e)
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return handleSingleTap(e)
        }
    })

    /**
     * Read once; when true, long-click detection below Android R checks for a real listener by
     * reflection instead of trusting isLongClickable alone.
     */
    private val longClickEnabled = FeatureFlags.isOptLongClickUnderAndroidREnabled()

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN) {
            longPressHandled = false
        }
        // The detector needs every event, ACTION_DOWN included, to time the long press;
        // onTouchEvent is empty, so once this returns true the remaining events are dropped and
        // the children receive ACTION_CANCEL.
        gestureDetector.onTouchEvent(e)
        return longPressHandled
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) { }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) { }

    private fun handleLongPress(e: MotionEvent) {
        // Set before any lookup, so the gesture is intercepted even when no item lies under the
        // finger.
        longPressHandled = true

        val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return
        val position = recyclerView.getChildAdapterPosition(child)
        if (position == RecyclerView.NO_POSITION) return

        // A long-clickable child under the touch point handles the long press itself
        if (isLongClickOnChildView(child, e.x, e.y)) {
            // The search is repeated to obtain the view itself, with coordinates made item-local
            // by subtracting the item's left and top.
            val target = findLongClickableChild(child, e.x - child.left, e.y - child.top)
            target?.performLongClick()
        } else {
            listener.onLongClick(child, position, e.rawX, e.rawY)
        }
    }

    private fun handleSingleTap(e: MotionEvent): Boolean {
        if (longPressHandled) return true
        val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return false
        val position = recyclerView.getChildAdapterPosition(child)
        if (position == RecyclerView.NO_POSITION) {
            return false
        }
        // Returning false leaves the tap to the touched child's own click handling or span.
        if (isClickOnChildView(child, e.x, e.y)) {
            return false
        }
        listener.onClick(child, position)
        return true
    }

    private fun isClickOnChildView(itemView: View, rawX: Float, rawY: Float): Boolean {
        // The values passed in are RecyclerView-local e.x and e.y, so subtracting the item's
        // position gives item-local coordinates for the search.
        val relativeX = rawX - itemView.left
        val relativeY = rawY - itemView.top

        val clickableView = findClickableChild(itemView, relativeX, relativeY)

        log("isClickOnChildView clickableView=$clickableView")

        return clickableView != null
    }

    private fun isLongClickOnChildView(itemView: View, rawX: Float, rawY: Float): Boolean {
        val relativeX = rawX - itemView.left
        val relativeY = rawY - itemView.top

        val longClickableView = findLongClickableChild(itemView, relativeX, relativeY)

        log("isLongClickOnChildView longClickableView=$longClickableView")

        return longClickableView != null
    }

    private fun findClickableChild(view: View, x: Float, y: Float): View? {
        if (view !is ViewGroup) return null
        // Children are scanned last to first, topmost in drawing order, and a deeper match wins
        // over its parent: in a clickable bubble holding a linked text view, a tap on the link
        // returns the text view, elsewhere the bubble.
        for (i in view.childCount - 1 downTo 0) {
            val child = view.getChildAt(i)
            if (child.visibility != View.VISIBLE) continue
            if (x >= child.left && x < child.right && y >= child.top && y < child.bottom) {
                val found = findClickableChild(child, x - child.left, y - child.top)
                if (found != null) return found
                if (isClickableView(child, x - child.left, y - child.top)) {
                    return child
                }
            }
        }
        return null
    }

    private fun findLongClickableChild(view: View, x: Float, y: Float): View? {
        if (view !is ViewGroup) return null
        for (i in view.childCount - 1 downTo 0) {
            val child = view.getChildAt(i)
            if (child.visibility != View.VISIBLE) continue
            if (x >= child.left && x < child.right && y >= child.top && y < child.bottom) {
                val found = findLongClickableChild(child, x - child.left, y - child.top)
                if (found != null) return found
                // No point is passed on here, so a long-click span anywhere in the text qualifies.
                if (isLongClickableView(child)) {
                    return child
                }
            }
        }
        return null
    }

    private fun isClickableView(view: View, x: Float, y: Float): Boolean {
        if (view.visibility != View.VISIBLE) return false
        // Check for built-in clickable spans
        if (hasClickableSpan(view, false, x, y)) {
            return true
        }
        // Normal view click listener
        return view.isClickable && view.hasOnClickListeners()
    }

    private fun hasClickableSpan(view: View, isLongClickable: Boolean, x: Float, y: Float): Boolean {
        if (view !is TextView) return false

        // Determine if current view contains rich text with clickable spans
        val text = view.text
        if (text !is Spanned) return false

        // For taps a ClickableSpan must lie under the point; for long presses it is enough that
        // any ClickableSpan in the text also implements ILongClickSpan.
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java)
        if (!isLongClickable) {
            // For single taps, text without any ClickableSpan is not handled
            if (spans.isNullOrEmpty()) return false

            // Perform inner point check for rich text links
            return getClickableSpanAt(view, x, y) != null
        }

        for (any in spans) {
            when(any) {
                is ILongClickSpan -> return true
            }
        }

        return false
    }

    private fun isLongClickableView(view: View): Boolean {
        if (view.visibility != View.VISIBLE) return false

        // Text with a long-click span counts as long-clickable
        if (hasClickableSpan(view, true, 0f, 0f)) {
            return true
        }

        if (!view.isLongClickable) {
            return false
        }

        // Below Android R hasOnLongClickListeners is unavailable, so with the flag off every
        // long-clickable view counts, and with it on reflection decides.
        if (this.longClickEnabled) {
            return hasOnLongClickListenersCompat(view)
        }

        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Below Android R any long-clickable view counts
            true
        } else {
            view.hasOnLongClickListeners()
        }
    }

    private fun hasOnLongClickListenersCompat(view: View): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return view.hasOnLongClickListeners()
        }

        // Reads View's private listener holder; if there is none, or any step throws, the result
        // is false after logging.
        return try {
            val listenerInfoField = View::class.java.getDeclaredField("mListenerInfo")
            listenerInfoField.isAccessible = true
            val listenerInfo = listenerInfoField.get(view)
            if (listenerInfo != null) {
                val onLongClickField = listenerInfo.javaClass.getDeclaredField("mOnLongClickListener")
                onLongClickField.isAccessible = true
                onLongClickField.get(listenerInfo) != null
            } else {
                false
            }
        } catch (e: Exception) {
            Logger.error("ChatMsgItemTouchListenerXXX","hasOnLongClickListenersCompat error", e)
            false
        }
    }

    private fun getClickableSpanAt(textView: TextView, x: Float, y: Float): ClickableSpan? {
        val text = textView.text
        if (text is Spanned) {
            val layout = textView.layout ?: return null
            // Touch coordinates are view-local, so padding is removed: with paddingTop 8, y 50
            // finds the line at layout height 42, then the character offset nearest x on it.
            val line = layout.getLineForVertical(y.toInt() - textView.paddingTop)
            val offset = layout.getOffsetForHorizontal(line, x - textView.paddingLeft)
            val spans = text.getSpans(offset, offset, ClickableSpan::class.java)
            return spans.firstOrNull()
        }
        return null
    }
}
