package com.alibaba.android.dingtalkim.mdrender.layout

import android.view.Gravity
import com.alibaba.wukong.im.Message

/**
 * How a markdown message is laid out: the style of its text (size, colour, alignment).
 */
class MdLayoutConfig {

    /** The style of the text runs; a null colour keeps the text view's own. */
    class TextStyle {
        var gravity: Int = Gravity.START
        var textSizeSp: Float = DEFAULT_TEXT_SIZE_SP
        var textColor: Int? = null

        fun setGravity(gravity: Int): TextStyle {
            this.gravity = gravity
            return this
        }
    }

    private val textStyle = TextStyle()

    fun getTextStyle(): TextStyle = textStyle

    fun textStyle(): TextStyle = textStyle

    companion object {
        const val DEFAULT_TEXT_SIZE_SP = 16f

        /** The layout of a message's markdown: the default text style. */
        @JvmStatic
        fun create(message: Message?): MdLayoutConfig = MdLayoutConfig()
    }
}
