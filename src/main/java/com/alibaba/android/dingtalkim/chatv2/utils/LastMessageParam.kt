package com.alibaba.android.dingtalkim.chatv2.utils

import android.content.Context
import android.widget.TextView

/**
 * 构建一条消息的参数
 */
data class LastMessageParam(
        val context: Context
) {
        // 关联在上面显示的textView
        var textView: TextView? = null
        // x偏移量
        val offsetX: Float = 0f
        // y偏移量
        val offsetY: Float = 0f
        // 是否可见
        var visible: Boolean = false
        // 是否显示末尾的…
        var flag: Boolean? = null
        // 是否生效
        var enabled: Boolean = false
}
