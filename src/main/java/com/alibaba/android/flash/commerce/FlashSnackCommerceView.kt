/*
 * Lays out a text beside a button in one row. bindData fills both and points the button at the
 * given address, and can be called again for new data.
 */
package com.alibaba.android.flash.commerce

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import unnamed.FlashLogger

/**
 * The paywall's one-line notice over a minutes sheet: its text, and a button that opens the
 * paywall's page.
 */
class FlashSnackCommerceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val textView = TextView(context)
    private val buttonView = TextView(context)

    init {
        orientation = HORIZONTAL
        // Width 0 with weight 1 lets the text take whatever width the button leaves.
        addView(textView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(buttonView)
    }

    fun bindData(text: String?, buttonText: String?, jumpUrl: String?) {
        textView.text = text
        buttonView.text = buttonText
        // A null or empty button text hides the button, so a notice with no action shows only its
        // text.
        buttonView.visibility = if (buttonText.isNullOrEmpty()) GONE else VISIBLE
        buttonView.setOnClickListener { FlashLogger.openUrl(context, jumpUrl) }
    }
}
