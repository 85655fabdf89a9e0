/*
 * Shows the home business entries as a horizontal row of icon-and-title items that fades in as an
 * app bar scrolls away. Every constructor inflates the same container layout, looks up the row
 * container and scroll view, and then fills the row from HomeEntryFactory. The lookups must come
 * first because addEntry reads linearContainer. FadeInBehavior ties this view's alpha to the
 * AppBarLayout position, and dispatchTouchEvent drops touches while that alpha is below 0.8, so a
 * barely visible row cannot be tapped.
 */
package com.alibaba.android.teleconf.home.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout

import java.io.Serializable

import unnamed.HomeEntryFactory
import unnamed.HomeEntryItem
import unnamed.R
import unnamed.ToastUtils

internal class HomeBizEntriesCollapsedLayout : FrameLayout {

    @JvmField
    val linearContainer: LinearLayout
    @JvmField
    val scrollView: HorizontalScrollView

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_meeting_home_entry_collapsed_layout, this)
        linearContainer = findViewById(R.id.linear_container)
        scrollView = findViewById(R.id.scroll_view)
        loadEntries()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_meeting_home_entry_collapsed_layout, this)
        linearContainer = findViewById(R.id.linear_container)
        scrollView = findViewById(R.id.scroll_view)
        loadEntries()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_meeting_home_entry_collapsed_layout, this)
        linearContainer = findViewById(R.id.linear_container)
        scrollView = findViewById(R.id.scroll_view)
        loadEntries()
    }

    private fun loadEntries() {
        HomeEntryFactory.createEntries().forEach {
            addEntry(it)
        }
    }

    private fun addEntry(entry: HomeEntryItem) {
        val itemView = LayoutInflater.from(context).inflate(R.layout.layout_meeting_home_entry_collapsed_item, this, false)
        itemView.findViewById<ImageView>(R.id.item_image).setImageResource(entry.collapsedIconRes())
        itemView.findViewById<TextView>(R.id.item_text).setText(entry.title())
        val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Only items after the first get an 8dp left margin, so three entries give two gaps and no
        // space before the first item.
        if (linearContainer.childCount > 0) {
            layoutParams.leftMargin = ToastUtils.dp2px(context, 8.0f)
        }
        linearContainer.addView(itemView, layoutParams)
        itemView.setOnClickListener {
            // The view's context must be an Activity, or this cast fails when the item is tapped.
            entry.open(context as Activity)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning false marks the touch as not consumed, so neither the row nor its items see
        // it.
        if (alpha < 0.8f) {
            // 透明度很大时，不能响应点击
            return false
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The constructor taking a context and attributes lets the behavior be created from a layout's
     * behavior attribute.
     */
    internal class FadeInBehavior(context: Context?, attrs: AttributeSet?) : CoordinatorLayout.Behavior<View>(context, attrs), Serializable {
        override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
            // Example: a 300px app bar over a 100px row gives a range of 200. An app bar top of 0
            // gives alpha 0, a top of -100 gives 0.5, and -200 or lower is capped at 1.
            val range = dependency.height - child.height
            val offset = kotlin.math.min(-dependency.top.toFloat() / range, 1f)
            child.alpha = offset
            // Returning true reports that the child changed, since its alpha was just set.
            return true
        }

        override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
            return dependency is AppBarLayout
        }
    }
}
