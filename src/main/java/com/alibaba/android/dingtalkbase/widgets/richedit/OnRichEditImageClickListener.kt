package com.alibaba.android.dingtalkbase.widgets.richedit

/**
 * Told of a tap on an image in a rich input, with the image's url.
 */
fun interface OnRichEditImageClickListener {
    fun onImageClick(curImageUrl: String?)
}
