package com.alibaba.android.dingtalkbase.widgets.views.chatapp

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * The add-app footer of the chat input: holds the app entry views it is given, at a set height.
 */
class ChatAppFooterContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setFooterViews(views: List<View>) {
        removeAllViews()
        for (view in views) {
            (view.parent as? ViewGroup)?.removeView(view)
            addView(view)
        }
    }

    fun setFooterHeight(height: Int) {
        if (height <= 0) {
            return
        }
        val lp = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        lp.height = height
        layoutParams = lp
    }
}
