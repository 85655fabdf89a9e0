package com.alibaba.android.flash.detail.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import unnamed.UiParagraph

/** A paragraph of the minutes text: the text shown, and the translation kept aside below it. */
class FlashDetailParagraphView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setData(data: UiParagraph) {
        text = if (data.backupText.isNullOrEmpty()) data.text else "${data.text}\n${data.backupText}"
    }
}
