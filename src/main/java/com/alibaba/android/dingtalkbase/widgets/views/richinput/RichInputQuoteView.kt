package com.alibaba.android.dingtalkbase.widgets.views.richinput

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The quoted message above a rich input: tapping it is a [RichInputViewType.Quote] click, its
 * close button a [RichInputViewType.CloseQuote] click. Shown only while it has a text.
 */
class RichInputQuoteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val quoteText = TextView(context)
    private val closeButton = TextView(context)
    private var listener: OnRichInputClickListener? = null

    init {
        orientation = HORIZONTAL
        addView(quoteText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        closeButton.text = "x"
        addView(closeButton)
        quoteText.setOnClickListener { listener?.onRichInputClick(RichInputViewType.Quote, it) }
        closeButton.setOnClickListener { listener?.onRichInputClick(RichInputViewType.CloseQuote, it) }
        visibility = View.GONE
    }

    fun setOnRichInputClickListener(listener: OnRichInputClickListener?) {
        this.listener = listener
    }

    fun setQuoteText(text: CharSequence?) {
        quoteText.text = text
        visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
