package com.alibaba.android.flash.home.upload

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The minutes home title's entry to the uploads under way: it shows how many there are. */
class FlashUploadEntranceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setUploadCount(count: Int) {
        text = count.toString()
    }
}
