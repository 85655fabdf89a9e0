@file:JvmName("DocLinkDisplayUtilsKt")

package com.alibaba.android.dingtalkim.chat.doclink

import android.text.Spannable
import android.text.style.URLSpan
import com.alibaba.wukong.im.Message

/**
 * A document link in a text message is shown as the document's title, marked by a leading '\b'
 * character; the message's extension "doc_title:" + title keeps the link it stands for. These
 * functions turn shown text back into text with the links, and strip the markers.
 */
private const val DOC_TITLE_MARK = '\b'
private const val DOC_TITLE_KEY = "doc_title:"

/** The text as shown elsewhere (copied or expanded): titles without their markers. */
fun toDisplayText(text: String, message: Message?): String {
    return formatDocLinkText(text)
}

/** Puts back the link of each marked title that the message knows; other titles stay as they are. */
fun restoreDocLinks(text: String, message: Message?): String {
    if (message == null || text.indexOf(DOC_TITLE_MARK) < 0) {
        return text
    }
    val out = StringBuilder()
    var i = 0
    while (i < text.length) {
        val c = text[i]
        if (c != DOC_TITLE_MARK) {
            out.append(c)
            i++
            continue
        }
        var end = i + 1
        while (end < text.length && !text[end].isWhitespace() && text[end] != DOC_TITLE_MARK) {
            end++
        }
        val title = text.substring(i + 1, end)
        out.append(message.extension(DOC_TITLE_KEY + title) ?: text.substring(i, end))
        i = end
    }
    return out.toString()
}

/** Puts back the link of each marked title that carries a link span in the shown text. */
fun restoreDocLinksFromSpans(text: String, spannable: Spannable): String {
    var result = text
    for (span in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        if (start < 0 || end <= start || spannable[start] != DOC_TITLE_MARK) {
            continue
        }
        result = result.replace(spannable.subSequence(start, end).toString(), span.url)
    }
    return result
}

/** Strips the title markers. */
fun formatDocLinkText(text: String): String {
    return text.replace(DOC_TITLE_MARK.toString(), "")
}
