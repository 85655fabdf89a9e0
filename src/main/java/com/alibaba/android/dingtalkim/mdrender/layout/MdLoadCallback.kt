package com.alibaba.android.dingtalkim.mdrender.layout

import android.text.SpannableStringBuilder
import android.widget.TextView

/** Told once a markdown text has been laid into its text view. */
interface MdLoadCallback {
    fun onComplete(tv: TextView, builder: SpannableStringBuilder)
}
