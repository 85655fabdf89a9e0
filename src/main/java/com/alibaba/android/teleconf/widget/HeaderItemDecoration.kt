/*
 * A RecyclerView decoration. On every draw pass it finds the header of the section at the top,
 * binds that header into a detached view holder, measures and lays it out by hand, and paints it
 * over the list. When the next header reaches the top, the painted copy is shifted up by the
 * overlap. The holder is cached across frames and rebound each time.
 */
package com.alibaba.android.teleconf.widget

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the header row of the current section drawn at the top of a list while the list scrolls:
 * a row is a header when [isHeader] says so for its position. The pinned copy is drawn over
 * [background]; with [shouldFadeOutHeader] it is pushed up by the next header.
 */
class HeaderItemDecoration(
    private val parent: RecyclerView,
    private val shouldFadeOutHeader: Boolean,
    private val isHeader: (itemPosition: Int) -> Boolean,
    private val clipToPadding: Boolean,
    private val background: Drawable?,
    private val drawDivider: Boolean
) : RecyclerView.ItemDecoration() {

    interface HeaderViewObserver {
        fun onHeaderViewUpdated(v: View?)
    }

    /**
     * Called with the header view on every draw pass that paints one, not only when the header
     * changes.
     */
    private var observer: HeaderViewObserver? = null
    /**
     * The last holder created, paired with the adapter position it was bound for.
     */
    private var currentHeader: Pair<Int, RecyclerView.ViewHolder>? = null

    fun setHeaderViewObserver(observer: HeaderViewObserver?) {
        this.observer = observer
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // An empty list has no first child, so nothing is drawn.
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        // The top child may have no adapter position, for example while it is being removed. In
        // that case the pinned header is skipped for this frame.
        if (topPosition == RecyclerView.NO_POSITION) {
            return
        }
        val headerView = headerViewFor(topPosition, parent) ?: return
        observer?.onHeaderViewUpdated(headerView)
        var offset = 0f
        if (shouldFadeOutHeader) {
            for (i in 1 until parent.childCount) {
                val child = parent.getChildAt(i)
                val pos = parent.getChildAdapterPosition(child)
                // Scans the visible rows below the top one for the first header whose top edge is
                // still inside the pinned header's height.
                if (pos != RecyclerView.NO_POSITION && isHeader(pos) && child.top < headerView.height) {
                    // The offset is the overlap as a negative shift. With a header height of 48
                    // and the next header's top at 30, the offset is -18, so the pinned copy's
                    // bottom meets the next header's top.
                    offset = (child.top - headerView.height).toFloat()
                    break
                }
            }
        }
        // The translation is undone by restore, so later decorations draw unshifted.
        c.save()
        c.translate(0f, offset)
        background?.setBounds(0, 0, headerView.width, headerView.height)
        background?.draw(c)
        headerView.draw(c)
        c.restore()
    }

    private fun headerViewFor(position: Int, parent: RecyclerView): View? {
        var headerPosition = position
        // Walks back from the top row to the nearest header. If there is no header at or above it,
        // nothing is pinned.
        while (headerPosition >= 0 && !isHeader(headerPosition)) {
            headerPosition--
        }
        if (headerPosition < 0) {
            return null
        }
        val adapter = parent.adapter ?: return null
        val type = adapter.getItemViewType(headerPosition)
        val cached = currentHeader
        // The cached holder is reused only for the same position and view type. It is rebound on
        // every draw so that its content follows adapter changes.
        val holder = if (cached != null && cached.first == headerPosition && cached.second.itemViewType == type) {
            @Suppress("UNCHECKED_CAST")
            val typed = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            typed.onBindViewHolder(cached.second, headerPosition)
            cached.second
        } else {
            @Suppress("UNCHECKED_CAST")
            val typed = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            // In any other case a new holder is created and bound, and it replaces the cache.
            typed.createViewHolder(parent, type).also {
                typed.onBindViewHolder(it, headerPosition)
                currentHeader = Pair(headerPosition, it)
            }
        }
        val view = holder.itemView
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        // The height is left unspecified so the header takes its natural height. The width is
        // exact: the list's width minus its horizontal padding.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val lp = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.measure(
            ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, lp.width),
            ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, lp.height)
        )
        // The view is never attached to the list, so it is laid out at the origin, and the canvas
        // translation places it.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }
}
