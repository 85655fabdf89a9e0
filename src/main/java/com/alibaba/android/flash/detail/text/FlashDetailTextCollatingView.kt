package com.alibaba.android.flash.detail.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The row that tells the minutes text is still being collated; shown while the row is attached. */
class FlashDetailTextCollatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    var isAttached = false
        private set

    fun updateAttachState(attached: Boolean) {
        isAttached = attached
    }
}
