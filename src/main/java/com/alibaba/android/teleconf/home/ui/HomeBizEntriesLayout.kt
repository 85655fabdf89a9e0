/*
 * Shows a horizontally scrolling row of entry tiles built from HomeEntryFactory, with a custom
 * scrollbar thumb drawn over a track. Construction inflates the layout, finds the views, hooks a
 * scroll listener and adds one tile per entry. onMeasure sets the tiles' right margins so a whole
 * number of tiles plus half of the next fit the width. onLayout changes and each scroll then call
 * updateScrollbar, which sizes and moves the thumb from the current widths and scroll offset.
 */
package com.alibaba.android.teleconf.home.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import unnamed.HomeEntryFactory
import unnamed.HomeEntryItem
import unnamed.R
import unnamed.ToastUtils

class HomeBizEntriesLayout : FrameLayout {

    private val linearContainer: LinearLayout
    private val scrollView: HorizontalScrollView
    private val scrollbarTrack: View
    private val scrollbarThumb: View
    /**
     * Gap per tile, in pixels, used only when counting how many tiles fit in onMeasure.
     */
    private val itemSpacing: Int = ToastUtils.dpToPx(context,4f)
    /**
     * Kept in a field so the same instance can be added to and removed from a ViewTreeObserver;
     * each callback recomputes the thumb from scrollX.
     */
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener { updateScrollbar() }

    /**
     * Each constructor repeats the same steps to assign the non-null view fields; populateEntries
     * comes last because addEntry needs linearContainer.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_meeting_home_entry_layout, this)
        linearContainer = findViewById(R.id.linear_container)
        scrollView = findViewById(R.id.scroll_view)
        scrollbarTrack = findViewById(R.id.scrollbar_track)
        scrollbarThumb = findViewById(R.id.scrollbar_thumb)
        scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        populateEntries()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_meeting_home_entry_layout, this)
        linearContainer = findViewById(R.id.linear_container)
        scrollView = findViewById(R.id.scroll_view)
        scrollbarTrack = findViewById(R.id.scrollbar_track)
        scrollbarThumb = findViewById(R.id.scrollbar_thumb)
        scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        populateEntries()
    }

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_meeting_home_entry_layout, this)
        linearContainer = findViewById(R.id.linear_container)
        scrollView = findViewById(R.id.scroll_view)
        scrollbarTrack = findViewById(R.id.scrollbar_track)
        scrollbarThumb = findViewById(R.id.scrollbar_thumb)
        scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        populateEntries()
    }

    /**
     * Populates the entries list from HomeEntryFactory.
     */
    private fun populateEntries() {
        val entries = HomeEntryFactory.createEntries()
        entries.forEach { addEntry(it) }
    }

    private fun addEntry(entry: HomeEntryItem) {
        // Inflated against this parent but not attached; addView below gives it the container's
        // default LinearLayout params with wrap-content size, which the cast in onMeasure relies
        // on.
        val itemView = LayoutInflater.from(context).inflate(R.layout.layout_meeting_home_entry_item, this, false)
        itemView.apply {
            findViewById<View>(R.id.item_image_bg).setBackgroundColor(entry.backgroundColor(this.context))
            findViewById<ImageView>(R.id.item_image).setImageResource(entry.iconRes)
            findViewById<TextView>(R.id.item_text).text = entry.title
        }
        // 将每个 item 视图添加到容器中
        linearContainer.addView(itemView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        // The view's context is cast to Activity, so clicks need this layout to be hosted in an
        // Activity context.
        itemView.setOnClickListener {
            this@HomeBizEntriesLayout.context.let { context ->
                entry.onClick((context as Activity))
            }
        }
    }

    /**
     * Thumb width follows the visible share of the content, and its offset follows the scroll
     * fraction: track 100, view 300 and content 600 give a thumb of 50, and scrollX 150 of range
     * 300 moves it by 50 * 150 / 300 = 25. Multiplying before dividing keeps integer precision.
     */
    private fun updateScrollbar() {
        val viewWidth = scrollView.width
        val contentWidth = linearContainer.width
        val trackWidth = scrollbarTrack.width
        // Widths are zero before the first layout pass; onLayout calls again once they are known.
        if (viewWidth == 0 || contentWidth == 0 || trackWidth == 0) {
            return
        }

        // Content that fits needs no scrollbar, and returning here also keeps the scroll range
        // below from being zero in the division.
        if (contentWidth <= viewWidth) {
            scrollbarTrack.visibility = View.GONE
            scrollbarThumb.visibility = View.GONE
            return
        } else {
            scrollbarTrack.visibility = View.VISIBLE
            scrollbarThumb.visibility = View.VISIBLE
        }
        // 滚动条thumb宽度 = 滚动条宽度 * (可视区域宽度 / 内容区域宽度)
        val thumbWidth = trackWidth * viewWidth / contentWidth
        val layoutParams = scrollbarThumb.layoutParams
        // Layout params are reassigned only on change, since reassigning them triggers a new
        // layout.
        if (layoutParams.width != thumbWidth) {
            layoutParams.width = thumbWidth
            scrollbarThumb.layoutParams = layoutParams
        }

        // 计算滚动条thumb的位置
        val scrollRange = contentWidth - viewWidth
        val thumbTranslation = (trackWidth - thumbWidth) * scrollView.scrollX / scrollRange
        scrollbarThumb.translationX = thumbTranslation.toFloat()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Only a change in bounds can change the widths the thumb depends on.
        if (changed) {
            updateScrollbar()
        }
    }

    override fun onDetachedFromWindow() {
        // Leave the window's observer and register again for the next attach.
        viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        super.onDetachedFromWindow()
    }

    /**
     * Spreads the tiles so a whole number of them plus half of the next fit the width. Every tile
     * is taken to be as wide as the first.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (linearContainer.childCount <= 1) {
            return
        }

        val widthSize = measuredWidth
        if (widthSize <= 0) return
        val targetWidthSize = widthSize - linearContainer.paddingLeft
        var maxItemCount = linearContainer.childCount

        val firstChild = linearContainer.getChildAt(0)
        val itemWidth = firstChild.measuredWidth

        // 找出未超宽前最多能容纳几个 item
        for (i in 1 until linearContainer.childCount) {
            val tempWidth = itemWidth * i + (itemWidth / 2) + (itemSpacing * i)
            if (tempWidth > targetWidthSize) {
                maxItemCount = maxOf(i - 1, 1)
                break
            }
        }

        // The width left after the full tiles and the half tile is split over maxItemCount gaps;
        // in the example (344-240-30)/4 = 18.
        val cellSpacing = (targetWidthSize - itemWidth * maxItemCount - (itemWidth / 2)) / maxItemCount
        var requestLayout = false
        repeat(linearContainer.childCount) {
            val child = linearContainer.getChildAt(it)
            val layoutParams = child.layoutParams as LinearLayout.LayoutParams
            // The last tile gets no right margin. Margins are written only when they differ, so a
            // stable width does not force another pass.
            if (it != linearContainer.childCount - 1 && layoutParams.rightMargin != cellSpacing) {
                layoutParams.rightMargin = cellSpacing
                requestLayout = true
            }
        }

        // Margins changed after the first measure, so measuring again makes the container's size
        // include them.
        if (requestLayout) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
