package com.alibaba.android.dingtalkbase.widgets.richedit

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.EditText
import com.alibaba.android.dingtalkbase.widgets.richedit.model.RichTextModel
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbar
import com.alibaba.android.dingtalkbase.widgets.views.input.OnDispatchKeyEventPreImeListener
import unnamed.ChatTarget

/**
 * The edit text of a rich input, bound to the toolbar whose buttons act on it. Images and
 * mentions stand in its text as placeholder words marked with an [Annotation] (key "image" with
 * the url, or "at" with the user id), so the text reads back as a [RichTextModel]; a picture on the
 * device is drawn over its placeholder.
 */
class RichEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : EditText(context, attrs) {

    /** Told when a send starts and ends, so the input can show it is busy. */
    interface OnSendStatusListener {
        fun onSendStatusChanged(isLoading: Boolean)
    }

    private var toolbar: RichEditToolbar? = null
    private var preImeListener: OnDispatchKeyEventPreImeListener? = null

    fun getToolbar(): RichEditToolbar = toolbar ?: RichEditToolbar(context).also { bindToolbar(it) }

    fun bindToolbar(toolbar: RichEditToolbar) {
        this.toolbar = toolbar
        toolbar.setEditText(this)
    }

    fun setDispatchKeyEventPreImeListener(listener: OnDispatchKeyEventPreImeListener?) {
        preImeListener = listener
    }

    override fun dispatchKeyEventPreIme(event: KeyEvent): Boolean {
        if (preImeListener?.onDispatchKeyEventPreIme(event) == true) {
            return true
        }
        return super.dispatchKeyEventPreIme(event)
    }

    fun getRichText(): ChatTarget = toRichText(text ?: "")

    /** The rich text of a piece of this input's text. */
    fun toRichText(sequence: CharSequence): ChatTarget {
        val elements = ArrayList<RichTextModel.Element>()
        val spanned = sequence as? Spanned
        val marks = spanned?.getSpans(0, sequence.length, Annotation::class.java)
            ?.filter { it.key == KEY_IMAGE || it.key == KEY_AT }
            ?.sortedBy { spanned.getSpanStart(it) } ?: emptyList()
        var pos = 0
        for (mark in marks) {
            val start = spanned!!.getSpanStart(mark)
            val end = spanned.getSpanEnd(mark)
            if (start > pos) {
                elements.add(RichTextModel.Element(RichTextModel.TYPE_TEXT, sequence.subSequence(pos, start).toString()))
            }
            val piece = sequence.subSequence(start, end).toString()
            elements.add(
                if (mark.key == KEY_IMAGE) RichTextModel.Element(RichTextModel.TYPE_IMAGE, null, mark.value)
                else RichTextModel.Element(RichTextModel.TYPE_AT, piece, null, mark.value.toLongOrNull() ?: 0L)
            )
            pos = end
        }
        if (pos < sequence.length) {
            elements.add(RichTextModel.Element(RichTextModel.TYPE_TEXT, sequence.subSequence(pos, sequence.length).toString()))
        }
        return ChatTarget(RichTextModel(elements))
    }

    /** The size emoji are drawn at in this text, in px; 0 for the text's own size. */
    var emojiconSize: Int = 0

    /** Puts a plain text in place of the content, the cursor at its end when [cursorToEnd]. */
    fun setContentText(content: String, cursorToEnd: Boolean) {
        setText(content)
        if (cursorToEnd) {
            setSelection(text?.length ?: 0)
        }
    }

    fun setRichText(content: String?) {
        setText(toSpannable(RichTextModel.parse(content)))
        setSelection(text?.length ?: 0)
    }

    /** Inserts the rich text at [position] (the cursor when out of range). */
    fun insertRichText(model: RichTextModel?, position: Int) {
        if (model == null) {
            return
        }
        val editable = text ?: return
        val at = if (position in 0..editable.length) position else selectionStart.coerceAtLeast(0)
        val piece = toSpannable(model)
        editable.insert(at, piece)
        setSelection(at + piece.length)
    }

    fun insertImage(url: String, position: Int) {
        insertRichText(RichTextModel(listOf(RichTextModel.Element(RichTextModel.TYPE_IMAGE, null, url))), position)
    }

    private fun toSpannable(model: RichTextModel): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        for (e in model.getElements()) {
            val start = builder.length
            when (e.type) {
                RichTextModel.TYPE_IMAGE -> {
                    builder.append(IMAGE_TEXT)
                    builder.setSpan(Annotation(KEY_IMAGE, e.url ?: ""), start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    picture(e.url)?.let { builder.setSpan(ImageSpan(it), start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
                }
                RichTextModel.TYPE_AT -> {
                    builder.append(e.text ?: "")
                    builder.setSpan(Annotation(KEY_AT, e.uid.toString()), start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                else -> builder.append(e.text ?: "")
            }
        }
        return builder
    }

    /** The picture of a file on the device (a path or file url), at most as wide as the text; null for another. */
    private fun picture(url: String?): Drawable? {
        val path = url?.removePrefix("file://") ?: return null
        val room = (width - totalPaddingLeft - totalPaddingRight).takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= room) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return null
        val shownWidth = minOf(bitmap.width, room)
        return BitmapDrawable(resources, bitmap).apply { setBounds(0, 0, shownWidth, bitmap.height * shownWidth / bitmap.width) }
    }

    companion object {
        private const val KEY_IMAGE = "image"
        private const val KEY_AT = "at"
        private const val IMAGE_TEXT = "[image]"
    }
}
