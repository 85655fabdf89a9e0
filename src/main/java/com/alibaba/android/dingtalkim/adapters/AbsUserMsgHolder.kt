package com.alibaba.android.dingtalkim.adapters

import android.content.res.Resources

/**
 * Sizes shared by the user message rows: the horizontal margin between a bubble and the content it
 * holds (12dp in pixels), under the names the rows read.
 */
object AbsUserMsgHolder {

    @JvmField
    val CONTENT_MARGIN: Int = Math.round(12 * Resources.getSystem().displayMetrics.density)

    @JvmField
    val BUBBLE_MARGIN: Int = CONTENT_MARGIN

    @JvmField
    val bubbleHorizontalMargin: Int = CONTENT_MARGIN
}
