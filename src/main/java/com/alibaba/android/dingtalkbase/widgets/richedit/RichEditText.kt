package com.alibaba.android.dingtalkbase.widgets.richedit

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.EditText
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbar
import com.alibaba.android.dingtalkbase.widgets.views.input.OnDispatchKeyEventPreImeListener
import unnamed.ChatTarget

/**
 * The edit text of a rich input, bound to the toolbar whose buttons act on it. Its rich text is
 * the text as typed.
 */
class RichEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : EditText(context, attrs) {

    /** Told when a send starts and ends, so the input can show it is busy. */
    interface OnSendStatusListener {
        fun onSendStatusChanged(isLoading: Boolean)
    }

    private var toolbar: RichEditToolbar? = null
    private var preImeListener: OnDispatchKeyEventPreImeListener? = null

    fun getToolbar(): RichEditToolbar = toolbar ?: RichEditToolbar(context).also { bindToolbar(it) }

    fun bindToolbar(toolbar: RichEditToolbar) {
        this.toolbar = toolbar
        toolbar.setEditText(this)
    }

    fun setDispatchKeyEventPreImeListener(listener: OnDispatchKeyEventPreImeListener?) {
        preImeListener = listener
    }

    override fun dispatchKeyEventPreIme(event: KeyEvent): Boolean {
        if (preImeListener?.onDispatchKeyEventPreIme(event) == true) {
            return true
        }
        return super.dispatchKeyEventPreIme(event)
    }

    fun getRichText(): ChatTarget = ChatTarget(text?.toString() ?: "")

    fun setRichText(content: String?) {
        setText(content ?: "")
        setSelection(text?.length ?: 0)
    }
}
