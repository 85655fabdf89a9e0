/*
 * An inner main-screen action bar that inflates its layout once and binds the back, title, arrow,
 * search and more views into nullable fields. It implements `ICMailMainActionBar` by setting
 * listeners, text, rotation or visibility directly on those views, and each call does nothing when
 * its view was not found.
 */
package com.alibaba.alimei.mail.widget

import android.content.Context
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import unnamed.LayoutIds2
import unnamed.TitleTransition
import unnamed.ViewFinder
import unnamed.ViewIds2

class CMailMainInnerActionBarView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle), ICMailMainActionBar {

    private var menuBackView: View? = null
    private var titleLayout: ViewGroup? = null
    private var titleText: TextView? = null
    private var arrowIcon: TextView? = null
    private var searchIcon: View? = null
    // Serves as the "action 1" view: `setAction1ClickListener` and `setAction1IconFont` both act
    // on it.
    private var moreIcon: TextView? = null

    init {
        val actionBarView = View.inflate(context, LayoutIds2.cmail_main_inner_actionbar_layout, null)
        addView(actionBarView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        bindViews(actionBarView)
    }

    private fun bindViews(actionBarView: View) {
        menuBackView = ViewFinder.findView(actionBarView, ViewIds2.menu_back)
        titleLayout = ViewFinder.findView(actionBarView, ViewIds2.title_layout)
        titleText = ViewFinder.findView(actionBarView, ViewIds2.title)
        arrowIcon = ViewFinder.findView(actionBarView, ViewIds2.tv_icon_arrow)
        searchIcon = ViewFinder.findView(actionBarView, ViewIds2.tv_icon_search)
        moreIcon = ViewFinder.findView(actionBarView, ViewIds2.tv_icon_more)
    }


    // Setting the pivot to the icon's center before rotating makes it turn in place. True gives
    // 180 degrees and false gives 0, and the delayed transition animates the change within the
    // title layout.
    override fun setArrowStatus(isScoll: Boolean) {
        if (arrowIcon != null) {
            TransitionManager.beginDelayedTransition(titleLayout, TitleTransition())
            arrowIcon?.run {
                // Width and height are 0 before the first layout, which would leave the pivot at
                // the corner.
                pivotX = width / 2.0f
                pivotY = height / 2.0f
                rotation = if (isScoll) 180f else 0f
            }
        }
    }

    override fun setAction1ClickListener(listener: View.OnClickListener) {
        moreIcon?.setOnClickListener(listener)
    }

    override fun setAction1IconFont(iconFont: String) {
        if (moreIcon != null) {
            moreIcon?.text = iconFont
        }
    }

    override fun setBackClickListener(listener: View.OnClickListener) {
        menuBackView?.setOnClickListener(listener)
    }

    override fun setSearchClickListener(listener: View.OnClickListener) {
        searchIcon?.setOnClickListener(listener)
    }

    override fun setTitle(title: String) {
        titleText?.text = title
    }

    override fun setTitleClickListener(listener: View.OnClickListener) {
        titleLayout?.setOnClickListener(listener)
    }

    override fun showSearch(visible: Boolean) {
        if(searchIcon != null){
            // True maps to VISIBLE and false to GONE, so a hidden search icon gives up its space.
            searchIcon?.visibility = visible.takeIf { it }?.let { View.VISIBLE } ?: View.GONE
        }
    }
}
