/*
 * Finds its quote view and rich edit text among its children by id on every call and keeps no
 * reference to either. show and hide only toggle this view's own visibility.
 */
package com.alibaba.android.dingtalkbase.widgets.views.richinput

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.alibaba.android.dingtalkbase.widgets.richedit.RichEditText
import com.alibaba.android.rimet.R

/**
 * The active form of the chat input: the quote, the rich edit text and its toolbar.
 */
class RichInputEditView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var listener: OnRichInputClickListener? = null

    fun setOnRichInputClickListener(listener: OnRichInputClickListener?) {
        this.listener = listener
        // The quote view gets the same listener, so its Quote and CloseQuote taps reach it too.
        // With no child of that id, this step is skipped.
        findViewById<RichInputQuoteView>(R.id.quote_view)?.setOnRichInputClickListener(listener)
    }

    fun getRichEditText(): RichEditText = findViewById(R.id.rich_edit_text)

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}
