package com.alibaba.android.dingtalkui.navigate.tab

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A strip of tabs that scrolls sideways, with an indicator under the selected tab. Subclasses shape
 * the tab views (createTabItemView) and the indicator (getIndicator).
 */
open class DtScrollableTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    protected lateinit var tabScrollView: HorizontalScrollView
    protected lateinit var tabsContainer: LinearLayout
    private var indicator: View? = null
    private var selected = -1

    init {
        initViews()
    }

    /** Makes the scroll view and the row of tabs in it. */
    protected open fun initViews() {
        tabScrollView = HorizontalScrollView(context)
        tabScrollView.isHorizontalScrollBarEnabled = false
        tabsContainer = LinearLayout(context)
        tabsContainer.orientation = LinearLayout.HORIZONTAL
        tabScrollView.addView(tabsContainer)
        addView(tabScrollView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** The view of one tab: its title. */
    protected open fun createTabItemView(itemTitle: String?, itemIcon: String?, position: Int): View {
        val view = TextView(context)
        view.text = itemTitle
        view.gravity = Gravity.CENTER
        view.setOnClickListener { setSelect(position) }
        return view
    }

    /** The bar under the selected tab. */
    protected open fun getIndicator(): View {
        val bar = indicator ?: View(context).also {
            it.setBackgroundColor(Color.parseColor("#FF3370FF"))
            it.layoutParams = LayoutParams(0, 0, Gravity.BOTTOM)
            addView(it)
            indicator = it
        }
        return bar
    }

    open fun setSelect(position: Int) {
        selected = position
    }

    /** Marks the selected tab and puts the indicator under it. */
    protected fun updateSelectedTab(position: Int) {
        for (i in 0 until tabsContainer.childCount) {
            tabsContainer.getChildAt(i).isSelected = i == position
        }
        val tab = tabsContainer.getChildAt(position) ?: return
        val bar = getIndicator()
        bar.translationX = tab.left + (tab.width - bar.layoutParams.width) / 2f - tabScrollView.scrollX
    }
}
