package com.alibaba.android.dingtalkim.chat.toolbar.presenter

import android.app.Activity
import android.view.View
import com.alibaba.android.dingtalkim.chatv2.plugin.bottom.ToolbarCallback

/**
 * The app toolbar under a chat page's input bar.
 */
class ToolbarView(private val activity: Activity, private val view: View?, private val callback: ToolbarCallback) {
    private var presenter: ToolbarPresenter? = null

    fun setBackgroundColor(color: Int) {
        view?.setBackgroundColor(color)
    }

    fun setPresenter(presenter: ToolbarPresenter?) {
        this.presenter = presenter
    }

    fun setVisible(visible: Boolean) {
        val v = view ?: return
        val old = v.visibility == View.VISIBLE
        v.visibility = if (visible) View.VISIBLE else View.GONE
        if (old != visible) {
            callback.onVisibilityChanged(visible)
        }
    }
}
