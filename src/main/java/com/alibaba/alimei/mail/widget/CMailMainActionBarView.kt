/*
 * Chooses one of two action bar implementations when `initActionBar` is called, adds it as a child
 * and forwards every `ICMailMainActionBar` call to it.
 */
package com.alibaba.alimei.mail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import unnamed.ColorRes6

class CMailMainActionBarView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle), ICMailMainActionBar {
    // Null until `initActionBar` runs. Until then, each forwarding method does nothing and returns
    // Unit.
    private var actionBarDelegate: ICMailMainActionBar? = null

    // Each call adds another child view, but only the latest delegate receives the forwarded
    // calls.
    fun initActionBar(isCMail: Boolean) {
        actionBarDelegate = if (isCMail) {
            CMailMainInnerActionBarView(context)
        } else {
            CMailMainTabActionBarView(context)
        }
        // The delegate must also be a View, since this cast throws otherwise.
        addView(actionBarDelegate as View)
        setBackgroundColor(resources.getColor(ColorRes6.ui_common_fg_color))
    }

    override fun setAction1ClickListener(listener: View.OnClickListener) = actionBarDelegate?.setAction1ClickListener(listener) ?: Unit
    override fun setAction1IconFont(iconFont: String) = actionBarDelegate?.setAction1IconFont(iconFont) ?: Unit
    override fun setArrowStatus(isScoll: Boolean) = actionBarDelegate?.setArrowStatus(isScoll) ?: Unit
    override fun setBackClickListener(listener: View.OnClickListener) = actionBarDelegate?.setBackClickListener(listener) ?: Unit
    override fun setSearchClickListener(listener: View.OnClickListener) = actionBarDelegate?.setSearchClickListener(listener) ?: Unit
    override fun setTitle(title: String) = actionBarDelegate?.setTitle(title) ?: Unit
    override fun setTitleClickListener(listener: View.OnClickListener) = actionBarDelegate?.setTitleClickListener(listener) ?: Unit
    override fun showSearch(visible: Boolean) = actionBarDelegate?.showSearch(visible) ?: Unit

}
