package com.alibaba.android.dingtalkim.mdrender.layout

import com.alibaba.wukong.im.Message

/** The layout a message's markdown is shown with. */
object MarkdownLayoutUtils {
    @JvmStatic
    fun getLayoutConfig(message: Message?): MdLayoutConfig = MdLayoutConfig.create(message)
}
