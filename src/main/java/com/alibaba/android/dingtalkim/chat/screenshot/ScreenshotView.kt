package com.alibaba.android.dingtalkim.chat.screenshot

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import unnamed.AppendScreenshotHelper

/**
 * The preview over the chat page of a long screenshot of messages, to share or save. It covers
 * the page while shown; a tap on it closes it.
 */
class ScreenshotView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Told when the preview opens and when it closes. */
    interface Listener {
        fun onStart()

        fun onDestroy()
    }

    private var listener: Listener? = null
    var helper: AppendScreenshotHelper? = null
        private set
    var isShareAction = false
        private set

    init {
        isClickable = true
        setOnClickListener { dismiss() }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun show(helper: AppendScreenshotHelper, isShareAction: Boolean) {
        this.helper = helper
        this.isShareAction = isShareAction
        visibility = View.VISIBLE
        listener?.onStart()
    }

    fun dismiss() {
        if (visibility != View.VISIBLE) {
            return
        }
        visibility = View.GONE
        helper = null
        listener?.onDestroy()
    }
}
