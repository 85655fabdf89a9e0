package com.alibaba.android.dingtalkbase.widgets.richedit.span

import android.text.style.ParagraphStyle

/**
 * A span of the rich-edit text that covers whole paragraphs and carries a value of type [V]. The
 * editor copies it with [createClone] when the paragraph it covers is split or copied.
 */
interface RTParagraphSpan<V> : ParagraphStyle {
    fun createClone(): RTParagraphSpan<V>
}
