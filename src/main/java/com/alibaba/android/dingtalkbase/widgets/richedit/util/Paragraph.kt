package com.alibaba.android.dingtalkbase.widgets.richedit.util

/**
 * One paragraph of the rich-edit text: its range [start, end) and whether it is the text's last
 * paragraph.
 */
class Paragraph(val start: Int, val end: Int, val isLast: Boolean) {
    fun isEmpty(): Boolean = start == end
}
